package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The texts of each language (src/main/res/values-code/): a text under a name that values/ lacks is never shown, and
 * other format arguments than the English ones make String.format throw in that language only.
 */
public class TranslationsTest {

    /** A format argument (%s, %2$s) or any other percent sign, with the character after it. */
    private static final Pattern PERCENT = Pattern.compile("%(\\d+\\$)?.?");

    @Test
    public void everyTranslatedTextHasAnEnglishNameAndTheSameFormatArguments() throws Exception {
        Map<String, List<String>> english = texts(new File("src/main/res/values"));
        File[] languages = new File("src/main/res").listFiles(f -> f.getName().startsWith("values-"));
        for (File language : languages) {
            for (Map.Entry<String, List<String>> text : texts(language).entrySet()) {
                String where = language.getName() + ": " + text.getKey();
                List<String> original = english.get(text.getKey());
                assertNotNull(where + " is not in values/", original);
                assertEquals(where, original.size(), text.getValue().size());
                for (int i = 0; i < original.size(); i++)
                    assertEquals(where, percents(original.get(i)), percents(text.getValue().get(i)));
            }
        }
    }

    /** The texts of the folder's files by kind and name ("string x", "string-array y"), an array's items in order. */
    private static Map<String, List<String>> texts(File folder) throws Exception {
        Map<String, List<String>> texts = new HashMap<>();
        for (File file : folder.listFiles(f -> f.getName().endsWith(".xml"))) {
            Element resources = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            for (Node node = resources.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (!(node instanceof Element))
                    continue;
                Element element = (Element) node;
                List<String> values = new ArrayList<>();
                if (element.getTagName().equals("string")) {
                    values.add(element.getTextContent());
                } else if (element.getTagName().equals("string-array")) {
                    NodeList items = element.getElementsByTagName("item");
                    for (int i = 0; i < items.getLength(); i++)
                        values.add(items.item(i).getTextContent());
                } else {
                    continue;
                }
                texts.put(element.getTagName() + " " + element.getAttribute("name"), values);
            }
        }
        return texts;
    }

    private static List<String> percents(String text) {
        List<String> found = new ArrayList<>();
        Matcher matcher = PERCENT.matcher(text);
        while (matcher.find())
            found.add(matcher.group());
        Collections.sort(found);
        return found;
    }
}
