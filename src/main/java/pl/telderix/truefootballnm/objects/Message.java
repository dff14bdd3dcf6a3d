package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A message or press article. Title and content are string resource ids; ids at index i take the
 * parameters of list i.
 */
public class Message implements Serializable {

    String date;
    boolean pressArticle;
    boolean read;
    /**
     * A string resource id (e.g. "chairman"); null for press articles.
     */
    String authorId;
    List<String> titleIds = new ArrayList<>();
    List<String> contentIds = new ArrayList<>();
    List<List<String>> titleParams = new ArrayList<>();
    List<List<String>> contentParams = new ArrayList<>();

    public Message(String date, boolean pressArticle) {
        this.date = date;
        this.pressArticle = pressArticle;
    }

    public String getDate() {
        return date;
    }

    public boolean isPressArticle() {
        return pressArticle;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public List<String> getTitleIds() {
        return titleIds;
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public List<List<String>> getTitleParams() {
        return titleParams;
    }

    public List<List<String>> getContentParams() {
        return contentParams;
    }

}
