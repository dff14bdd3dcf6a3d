package pl.telderix.truefootballnm.objects;

/**
 * A first name with its weight in the random draw.
 */
public class Name {

    String name;
    int chance;

    public Name(String name, int chance) {
        this.name = name;
        this.chance = chance;
    }

    public String getName() {
        return name;
    }

    public int getChance() {
        return chance;
    }

}
