/*
 * Carries a player's name, age, nationality code, optional club, position, skill, caps and goals.
 * Every field except nationality has a setter, so an existing stub can be edited in place;
 * nationality is fixed by the constructor.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

import pl.telderix.truefootballnm.enums.Position;

/**
 * A player given by the data or the editor, from which a game player is made.
 */
public class PlayerStub implements Serializable {

    String name;
    /**
     * Age and skill are bytes, so each ranges up to 127; the code sets no tighter bound.
     */
    byte age;
    /**
     * Country code.
     */
    String nationality;
    /**
     * Club name, or null.
     */
    String team;
    Position position;
    byte skill;
    int caps;
    int goals;

    /**
     * Stores each value as given, with no range or null checks.
     */
    public PlayerStub(String name, byte age, String nationality, String team, Position position, byte skill, int caps, int goals) {
        this.name = name;
        this.age = age;
        this.nationality = nationality;
        this.team = team;
        this.position = position;
        this.skill = skill;
        this.caps = caps;
        this.goals = goals;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getAge() {
        return age;
    }

    public void setAge(byte age) {
        this.age = age;
    }

    public String getNationality() {
        return nationality;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public byte getSkill() {
        return skill;
    }

    public void setSkill(byte skill) {
        this.skill = skill;
    }

    public int getCaps() {
        return caps;
    }

    public void setCaps(int caps) {
        this.caps = caps;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

}
