/*
 * Builds randomized players, journalists and face lists for countries from database name lists and
 * country skill. A batch for a country creates players through generatePlayer, sorts the country's
 * list by skill and then lets edited stubs overwrite the strongest generated players. Each player
 * is derived in a fixed order: skill from country skill and tier, then experience, caps and goals,
 * then attributes, club, value and shape. Club choice widens from a preferred pool to the world,
 * and every chosen club's player count is raised, so clubs are shared state changed as a side
 * effect.
 */
package pl.telderix.truefootballnm.generators;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.enums.Faces;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Shape;
import pl.telderix.truefootballnm.enums.Skill;
import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.objects.Club;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.EditedData;
import pl.telderix.truefootballnm.objects.Journalist;
import pl.telderix.truefootballnm.objects.Name;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.PlayerStub;
import pl.telderix.truefootballnm.objects.Zone;

/**
 * Has only static methods and no fields; every method creates its own Random, so results cannot be
 * replayed from a seed.
 */
public class PlayerGenerator{

    /**
     * Appends count new players at the given tier to the country's list, then applies the edited
     * stubs. Stubs are applied only when the country is not the user's own and the tier is TOP, so
     * a country built from several tier batches gets its edited players once.
     */
    public static void generatePlayersForCountry(DataBaseHelper dbh, final Country country, final Context context, int count, Skill skill,
                                                 List<Zone> zones, boolean complete, EditedData ed, boolean yourCountry){
        // Name lists are loaded once here and passed to generatePlayer, so the database is read
        // once per batch, not once per player.
        List<Name> firstNames = dbh.getFirstNamesForCountry(country.getCode());
        List<String> lastNames = dbh.getLastNamesForCountry(country.getCode());
        List<PlayerStub> editedPlayers;

        // edited players only replace generated ones in the top skill batch
        if (!yourCountry && ed.getEditedPlayers().get(country.getCode()) != null) {
            if (skill == Skill.TOP) {
                // The stubs are copied into a new list, so the loops below never iterate the
                // edited data's own list.
                editedPlayers = new ArrayList<PlayerStub>(ed.getEditedPlayers().get(country.getCode()));
            } else {
                editedPlayers = new ArrayList<PlayerStub>();
            }
        } else {
            editedPlayers = new ArrayList<PlayerStub>();
        }
        // The country's list may already hold players from earlier batches, so the sort below
        // reorders those as well.
        for (int i = 0; i < count; i++) {
            Player player = generatePlayer(country, firstNames, lastNames, skill, zones, complete);
            country.getPlayers().add(player);
        }
        // Orders players from highest to lowest skill. Collections.sort is stable, so players with
        // equal skill keep their insertion order.
        Collections.sort(country.getPlayers(), new Comparator() {
            @Override
            public int compare(final Object o1, final Object o2) {
                Player p1 = (Player)o1;
                Player p2 = (Player)o2;
                if(p1.getSkill() > p2.getSkill()){
                    return -1;
                }
                else if(p1.getSkill() < p2.getSkill()){
                    return 1;
                }
                else{
                    return 0;
                }
            }
        });

        // Both branches are the same except for the complete flag passed to generateCustomPlayer,
        // which picks CompletePlayer or Player.
        if (complete) {
            for (PlayerStub stub : editedPlayers) {
                boolean added = false;
                // The list is sorted strongest first, so each stub overwrites the strongest player
                // not yet edited. Example: skills 80, 75, 70 with two stubs; the first stub
                // replaces 80, and the second skips that now edited slot and replaces 75.
                for (Player player2 : country.getPlayers()) {
                    if (player2.isEdited()) {
                        continue;
                    }
                    // The loop breaks right after the set, so the for-each iterator is not
                    // advanced after the list is changed.
                    country.getPlayers().set(country.getPlayers().indexOf(player2), generateCustomPlayer(stub, country, true, zones));
                    added = true;
                    break;
                }
                // If every player is already edited or the list is empty, the stub is appended, so
                // the list can grow past the generated count.
                if (!added) {
                    Player player2 = generateCustomPlayer(stub, country, true, zones);
                    country.getPlayers().add(player2);
                }
            }
        }
        else {
            // Same replacement as above, building plain Player objects.
            for (PlayerStub stub : editedPlayers) {
                boolean added = false;
                for (Player player2 : country.getPlayers()) {
                    if (player2.isEdited()) {
                        continue;
                    }
                    country.getPlayers().set(country.getPlayers().indexOf(player2), generateCustomPlayer(stub, country, false, zones));
                    added = true;
                    break;
                }
                if (!added) {
                    Player player2 = generateCustomPlayer(stub, country, false, zones);
                    country.getPlayers().add(player2);
                }
            }
        }

    }

    /**
     * Builds a player from an edited stub and flags it as edited. Skill, age, first position,
     * caps, goals and name come straight from the stub, and the second position is always cleared.
     * The complete form also gets experience, charisma and attributes, and it looks up its club by
     * the stub's team name instead of choosing one at random.
     */
    static Player generateCustomPlayer(PlayerStub player, Country country, boolean complete, List<Zone> zones) {
        Player result;
        // This one Random is passed to every attribute calculation of the complete player.
        Random rng = new Random();
        if (complete) {
            result = new CompletePlayer();

            // The edited flag is what generatePlayersForCountry checks so that a later stub does
            // not overwrite this player.
            result.setEdited(true);

            result.setNationality(country);
            result.setSkill(player.getSkill());
            result.setAge(player.getAge());
            result.setFirstPosition(player.getPosition());
            result.setSecondPosition(null);
            ((CompletePlayer)result).setExperience(calculateExperience(result.getAge(), result.getSkill(), country.getSkill()));

            result.setCaps(player.getCaps());
            result.setGoals(player.getGoals());

            result.setName(player.getName());

            ((CompletePlayer)result).setCharisma(calculateCharisma());
            ((CompletePlayer)result).setAgility(((CompletePlayer)result).calculateAgility(rng));
            ((CompletePlayer)result).setCrossing(((CompletePlayer)result).calculateCrossing(rng));
            ((CompletePlayer)result).setGoalkeeping(((CompletePlayer)result).calculateGoalkeeping(rng));
            ((CompletePlayer)result).setHeading(((CompletePlayer)result).calculateHeading(rng));
            ((CompletePlayer)result).setPassing(((CompletePlayer)result).calculatePassing(rng));
            ((CompletePlayer)result).setShooting(((CompletePlayer)result).calculateShooting(rng));
            ((CompletePlayer)result).setStrength(((CompletePlayer)result).calculateStrength(rng));
            ((CompletePlayer)result).setTackling(((CompletePlayer)result).calculateTackling(rng));
            ((CompletePlayer)result).setTechnique(((CompletePlayer)result).calculateTechnique(rng));
            ((CompletePlayer)result).setClub(findClub(player.getTeam(), zones));
            // findClub returns null when no club has the stub's team name; only a found club gets
            // its player count raised.
            if(((CompletePlayer)result).getClub() != null){
                ((CompletePlayer)result).getClub().setPlayerCount(((CompletePlayer)result).getClub().getPlayerCount()+1);
            }
            // Value depends on skill, so it is computed only after the skill has been set.
            result.calculateValue(result.getSkill());
            result.setShape(generateShape());
        }
        else {
            // A plain Player stores no experience, attributes or club, so only the stub's own
            // fields, value and shape are set.
            result = new Player();

            result.setEdited(true);

            result.setNationality(country);
            result.setSkill(player.getSkill());
            result.setAge(player.getAge());
            result.setFirstPosition(player.getPosition());
            result.setSecondPosition(null);

            result.setName(player.getName());

            result.setCaps(player.getCaps());
            result.setGoals(player.getGoals());
            result.calculateValue(result.getSkill());
            result.setShape(generateShape());
        }
        return result;
    }

    /**
     * Creates one random player of the given country and tier. The steps depend on each other:
     * skill comes first, experience needs age and skill, caps need experience, goals need caps and
     * position, and value needs skill.
     */
    static Player generatePlayer(Country country, List<Name> firstNames, List<String> lastNames, Skill skill, List<Zone> zones, boolean complete) {
        String firstName = getRandomFirstName(firstNames);
        String lastName = getRandomLastName(lastNames);
        // The last name is drawn again until it differs from the first name.
        while (lastName.equals(firstName)) {
            lastName = getRandomLastName(lastNames);
        }
        Random rng = new Random();
        // nextInt(22) gives 0 to 21, so age is 16 to 37.
        byte age = (byte)(16 + rng.nextInt(22));

        // The flag picks the position table in getRandomPosition; codes "ENG" and "ITA" use the
        // table that has four CM slots in place of the DM and AM slots.
        boolean foreign = true;
        if (country.getCode().equals("ENG") || country.getCode().equals("ITA")) {
            foreign = false;
        }
        // Debug output to standard out only; it has no effect on the result.
        System.out.println("GENERATING PLAYER NATIONALITY " + country.getCode());

        if (complete) {
            CompletePlayer result = new CompletePlayer();

            // calculateSkill scales from the country's skill times ten, moved up or down by the
            // tier.
            result.setSkill(calculateSkill(country.getSkill(), skill));

            result.setAge(age);
            result.setFirstPosition(getRandomPosition(foreign));
            // The second position depends on the first, so it must be set afterwards.
            result.setSecondPosition(getRandomSecondPosition(result.getFirstPosition()));

            result.setNationality(country);
            // Experience is computed before caps because calculateCaps uses it to pick the caps
            // range.
            result.setExperience(calculateExperience(result.getAge(), result.getSkill(), country.getSkill()));
            result.setCaps(calculateCaps(result.getSkill(), country.getSkill(), result.getExperience()));

            // For the code "KOS" caps are reduced modulo 7 to 0 to 6; for example 23 caps becomes
            // 2.
            if(country.getCode().equals("KOS")){
                result.setCaps(result.getCaps() % 7);
            }
            // Goals are computed from the caps after any reduction, so goals scale with the final
            // cap count.
            result.setGoals(calculateGoals(result.getSkill(), result.getFirstPosition(), result.getCaps()));

            result.setName(firstName + " " + lastName);


            // All nine attributes share the one rng created above.
            result.setCharisma(calculateCharisma());
            result.setAgility(result.calculateAgility(rng));
            result.setCrossing(result.calculateCrossing(rng));
            result.setGoalkeeping(result.calculateGoalkeeping(rng));
            result.setHeading(result.calculateHeading(rng));
            result.setPassing(result.calculatePassing(rng));
            result.setShooting(result.calculateShooting(rng));
            result.setStrength(result.calculateStrength(rng));
            result.setTackling(result.calculateTackling(rng));
            result.setTechnique(result.calculateTechnique(rng));
            // chooseClub reads the player's skill, so the club is chosen only after skill is set;
            // the chosen club's count is then raised by one.
            result.setClub(chooseClub(country, result, zones));
            if(result.getClub() != null){
                result.getClub().setPlayerCount(result.getClub().getPlayerCount()+1);
            }

            result.calculateValue(result.getSkill());
            result.setShape(generateShape());
            return result;
        }
        else {
            // Plain players get no experience, attributes or club; caps and goals are still
            // derived as in the complete branch.
            Player result = new Player();

            result.setSkill(calculateSkill(country.getSkill(), skill));
            result.setAge(age);
            result.setFirstPosition(getRandomPosition(foreign));
            result.setSecondPosition(getRandomSecondPosition(result.getFirstPosition()));

            result.setName(firstName + " " + lastName);

            result.setNationality(country);
            result.setCaps(calculateCaps(result.getSkill(), country.getSkill(), result.getExperience()));
            result.setGoals(calculateGoals(result.getSkill(), result.getFirstPosition(), result.getCaps()));

            result.calculateValue(result.getSkill());
            result.setShape(generateShape());
            return result;
        }
    }

    /**
     * Picks one of five shapes with equal chance. nextInt(5) only yields 0 to 4 and each has a
     * case, so UNKNOWN is never returned.
     */
    static Shape generateShape() {
        Shape shape = Shape.UNKNOWN;
        Random rng = new Random();
        switch(rng.nextInt(5)) {
            case 0: shape = Shape.VERY_GOOD; break;
            case 1: shape = Shape.GOOD; break;
            case 2: shape = Shape.AVERAGE; break;
            case 3: shape = Shape.BAD; break;
            case 4: shape = Shape.VERY_BAD; break;
        }
        return shape;
    }

    /**
     * Adds to potentialClubs every club in all that can play the player and whose skill times ten
     * falls in a random window around the player's skill. Example: player 60, club 6.2 gives 62;
     * the upper bound is 65 to 76 and the lower bound 44 to 55, so the club is added. Returns
     * false when some playable club outside the window is weaker, under player+3 to player+7, and
     * true when every club outside the window is stronger or none was outside it.
     */
    static boolean addPotentialClubs(List<Club> potentialClubs, List<Club> all, Player player) {
        Random rng = new Random();
        boolean tooWeak = true;
        for (Club club : all) {
            if (club.canPlay(player)) {
                // Each bound draws its own random offset, and && skips the second draw when the
                // first test fails, so each club gets a new window.
                if (club.getSkill()*10f < player.getSkill()+5+rng.nextInt(12) && club.getSkill()*10f > player.getSkill()-5-rng.nextInt(12)) {
                    potentialClubs.add(club);
                }
                else {
                    // Example: player 40 and club 2.0 give 20, which is under the lower bound of
                    // 24 to 35, and 20 is less than 43 to 47, so the result becomes false. A club
                    // at 7.0 fails the upper bound and also this test, so it leaves the result
                    // unchanged.
                    if (club.getSkill()*10f < player.getSkill()+3+rng.nextInt(5)) {
                        tooWeak = false;
                    }
                }
            }
        }
        return tooWeak;
    }

    /**
     * Linear search over all zones, countries and clubs for an exact name match. The first match
     * wins, so if two clubs share a name the one in the earlier zone and country is returned; null
     * when nothing matches.
     */
    static Club findClub(String team, List<Zone> zones) {
        for (Zone zone : zones) {
            for (Country c : zone.getCountries()) {
                for (Club club : c.getClubs()) {
                    if (club.getName().equals(team)) {
                        return club;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches three ever wider pools: the home country, then every country of the home continent,
     * then every country in zones. A wider pool is tried only while nothing was found and the
     * earlier stage reported a weaker playable club. The list is still empty when each later stage
     * begins, because any earlier hit has already returned.
     */
    public static Club chooseClubPreferringDomestic(Random rng, Country country, Player player, List<Zone> zones) {
        List<Club> potentialClubs = new ArrayList<Club>();

        // A true result means every playable home club outside the window is stronger, and then
        // the wider searches are skipped.
        boolean tooWeak = addPotentialClubs(potentialClubs, country.getClubs(), player);
        if (potentialClubs.size() > 0) {
            return potentialClubs.get(rng.nextInt(potentialClubs.size()));
        }
        if (!tooWeak) {
            // The continent list holds the home country too, so its clubs are scanned again with
            // new random windows and may match this time.
            for (Country c : country.getContinent().getCountries()) {
                // One country with a weaker playable club is enough to allow the world search.
                if (!addPotentialClubs(potentialClubs, c.getClubs(), player)) {
                    tooWeak = false;
                }
            }
        }
        if (potentialClubs.size() > 0) {
            return potentialClubs.get(rng.nextInt(potentialClubs.size()));
        }
        // This last pass ignores the returned flag, since no wider pool is left.
        if (!tooWeak) {
            for (Zone z : zones) {
                for (Country c : z.getCountries()) {
                    addPotentialClubs(potentialClubs, c.getClubs(), player);
                }
            }
        }
        if (potentialClubs.size() > 0) {
            return potentialClubs.get(rng.nextInt(potentialClubs.size()));
        }
        // Callers check the returned club for null before raising its player count.
        return null;
    }

    /**
     * Tries the countries of the zone with id 1 first, then the home country, then every zone. The
     * first pass does not use the flag, so it cannot stop the later passes. The world pass runs
     * only if the home pass reported a weaker playable club.
     */
    public static Club chooseClubPreferringEuropean(Random rng, Country country, Player player, List<Zone> zones) {
        List<Club> potentialClubs = new ArrayList<Club>();
        // Zone.getZoneWithId selects the zone with id 1 from the given list.
        Zone europe = Zone.getZoneWithId(1, zones);
        for (Country c : europe.getCountries()) {
            addPotentialClubs(potentialClubs, c.getClubs(), player);
        }
        if (potentialClubs.size() > 0) {
            return potentialClubs.get(rng.nextInt(potentialClubs.size()));
        }
        boolean tooWeak = addPotentialClubs(potentialClubs, country.getClubs(), player);
        if (potentialClubs.size() > 0) {
            return potentialClubs.get(rng.nextInt(potentialClubs.size()));
        }
        if (!tooWeak) {
            for (Zone z : zones) {
                for (Country c : z.getCountries()) {
                    addPotentialClubs(potentialClubs, c.getClubs(), player);
                }
            }
        }
        if (potentialClubs.size() > 0) {
            return potentialClubs.get(rng.nextInt(potentialClubs.size()));
        }
        return null;
    }

    /**
     * chance is 0 to 3. For continent id 2, chances 1 to 3 (three in four) prefer clubs in the
     * zone with id 1, and chance 0 prefers home. On any continent other than 1 or 2, only chance 0
     * (one in four) combined with country skill above 2.5 prefers the zone with id 1. Continent id
     * 1 always prefers home.
     */
    public static Club chooseClub(Country country, Player player, List<Zone> zones) {
        Random rng = new Random();
        int chance = rng.nextInt(4);

        if (country.getContinent().getId() == 2) {
            if (chance > 0) {
                // The same Random is passed on, so no new generator is created for the selection.
                return chooseClubPreferringEuropean(rng, country, player, zones);
            }
            else {
                return chooseClubPreferringDomestic(rng, country, player, zones);
            }
        }
        else if (country.getContinent().getId() != 1 && chance == 0 && country.getSkill() > 2.5d) {
            return chooseClubPreferringEuropean(rng, country, player, zones);
        }
        else {
            return chooseClubPreferringDomestic(rng, country, player, zones);
        }
    }

    /**
     * Goals are caps times a per-position rate, (skill - 10 + 0..19) divided by a divisor that
     * goes from 900 for LB, RB and DM down to 225 for CF, so attacking positions score more.
     * Example: CF, skill 70, roll 5 gives 65/225 = 0.289, times 30 caps = 8.67, truncated to 8. GK
     * and any position not listed keep 0, as does zero caps.
     */
    static int calculateGoals(byte skill, Position firstPosition, int caps) {
        int result = 0;
        if (caps > 0) {
            Random rng = new Random();
            if (firstPosition == Position.LB || firstPosition == Position.RB || firstPosition == Position.DM) {
                // The float division keeps the fraction; the int cast truncates only after
                // multiplying by caps.
                result = (int) (((skill - 10 + rng.nextInt(20)) / 900f)  * caps);
            }
            else if (firstPosition == Position.SW || firstPosition == Position.CB) {
                result = (int) (((skill - 10 + rng.nextInt(20)) / 750f) * caps);
            }
            else if (firstPosition == Position.LWB || firstPosition == Position.RWB) {
                result = (int) (((skill - 10 + rng.nextInt(20)) / 600f)  * caps);
            }
            else if (firstPosition == Position.CM || firstPosition == Position.LM || firstPosition == Position.RM) {
                result = (int)(((skill - 10 + rng.nextInt(20)) / 400f) * caps);
            }
            else if (firstPosition == Position.LW || firstPosition == Position.AM || firstPosition == Position.RW) {
                result = (int)(((skill - 10 + rng.nextInt(20)) / 300f) * caps);
            }
            else if (firstPosition == Position.CF) {
                result = (int)(((skill - 10 + rng.nextInt(20)) / 225f) * caps);
            }
        }
        // Skill under 10 with a low roll makes the rate negative, so the result is clamped to 0.
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    /**
     * Caps depend on how close the player's skill is to the team skill times ten, with experience
     * picking the range. Example: team 7.0 gives 70; skill 65 beats 63, so the top tier applies,
     * and experience 85 gives 15 to 34 caps. Players 7 to 15 points below get at most 9 caps.
     * Players 16 to 24 below can get 0 or 1 only when team skill is above 4 and experience above
     * 50; all others get 0.
     */
    static int calculateCaps(byte skill, float teamSkill, byte experience) {
        int result = 0;
        Random rng = new Random();
        // The byte casts on the thresholds below drop the fraction of the scaled team skill.
        float teamSkillF = teamSkill * 10f;

        if (skill > (byte) (teamSkillF - 7)) {
            // The branches are checked from highest experience down, so each value falls into the
            // first range it exceeds; experience of 5 or less in this tier leaves 0 caps.
            if (experience > 95) {
                result = 50 + rng.nextInt(30);
            }
            else if (experience > 90) {
                result = 40 + rng.nextInt(20);
            }
            else if (experience > 80) {
                result = 15+rng.nextInt(20);
            }
            else if (experience > 70) {
                result = 15+rng.nextInt(15);
            }
            else if (experience > 60) {
                result = 10+rng.nextInt(15);
            }
            else if (experience > 40) {
                result = 10+rng.nextInt(10);
            }
            else if (experience > 30) {
                result = 5+rng.nextInt(10);
            }
            else if (experience > 20) {
                result = 5+rng.nextInt(5);
            }
            else if (experience > 10) {
                result = rng.nextInt(10);
            }
            else if (experience > 5) {
                result = rng.nextInt(5);
            }
        }
        else if (skill > (byte) (teamSkillF - 16)) {
            if (experience > 80) {
                result = rng.nextInt(10);
            }
            else if (experience > 60) {
                result = rng.nextInt(5);
            }
            else if (experience > 40) {
                result = rng.nextInt(2);
            }
        }
        else if (skill > (byte) (teamSkillF - 25) && teamSkill > 4d && experience > 50) {
            result = rng.nextInt(2);
        }
        return result;
    }

    /**
     * The base is team skill times ten, and one roll from 0 to 99 picks an offset within the tier.
     * TOP: roll over 90 adds 20 to 29, 81 to 90 adds 0 to 29, 61 to 80 adds 0 to 9, 41 to 60 adds
     * 0 to 4, 16 to 40 gives -5 to -1, and the rest give -4 to 0. Example: team 6.5 and roll 70
     * give 65 to 74.
     */
    static byte calculateSkill(float teamSkill, Skill skill) {
        Random rng = new Random();


        byte result;
        // nextInt(100) fits in a byte, so the cast keeps the roll unchanged.
        byte roll = (byte)rng.nextInt(100);

        System.out.println("SKILL: " + skill);

        if (skill == Skill.TOP) {

            if (roll > 90) {
                result = (byte)(20+(teamSkill*10f+rng.nextInt(10)));
            }
            else if (roll > 90) {
                result = (byte)(10+(teamSkill*10f+rng.nextInt(20)));
            }
            else if (roll > 80) {
                result = (byte)((teamSkill*10f+rng.nextInt(30)));
            }
            else if (roll > 60) {
                result = (byte)(teamSkill*10f+rng.nextInt(10));
            }
            else if (roll > 40) {
                result = (byte)(teamSkill*10f+rng.nextInt(5));
            }
            else if (roll > 15) {
                result = (byte)(teamSkill*10f-5+rng.nextInt(5));
            }
            else {
                result = (byte)(teamSkill*10f-rng.nextInt(5));
            }
        }
        else if (skill == Skill.MEDIUM) {
            // MEDIUM: roll 96 to 99 adds 0 to 4; the other rolls subtract between 5 and 24, with
            // lower rolls subtracting more.
            if (roll > 95) {
                result = (byte)(teamSkill*10f+rng.nextInt(5));
            }
            else if (roll > 85) {
                result = (byte)(teamSkill*10f-15+rng.nextInt(10));
            }
            else if (roll > 50) {
                result = (byte)(teamSkill*10f-5-rng.nextInt(10));
            }
            else if (roll > 25) {
                result = (byte)(teamSkill*10f-10-rng.nextInt(10));
            }
            else {
                result = (byte)(teamSkill*10f-15-rng.nextInt(10));
            }
        }
        else if (skill == Skill.WEAK) {
            // WEAK always sits below the base: 10 to 19 under it for rolls above 75, down to 25 to
            // 34 under it for rolls 25 and lower.
            if (roll > 75) {
                result = (byte)(teamSkill*10f-10-rng.nextInt(10));
            }
            else if (roll > 50) {
                result = (byte)(teamSkill*10f-15-rng.nextInt(10));
            }
            else if (roll > 25) {
                result = (byte)(teamSkill*10f-20-rng.nextInt(10));
            }
            else {
                result = (byte)(teamSkill*10f-25-rng.nextInt(10));
            }
        }
        else {
            // Any other tier gives 0, which the floor below raises and then rerolls to 1 to 5.
            result = 0;
        }
        // Capped at 99 first, so the reroll below only ever starts from 96 to 99.
        if (result > 99) {
            result = 99;
        }
        // values above 95 are rerolled so that top ratings stay rare
        if (result > 95) {
            // New roll: 1 in 100 gives 99, 4 give 98, 10 give 97, 25 give 96 and 60 give 95. Any
            // value above 95 is replaced this way, so its original height does not matter.
            roll = (byte)rng.nextInt(100);
            if (roll == 0) {
                result = 99;
            }
            else if (roll < 5) {
                result = 98;
            }
            else if (roll < 15) {
                result = 97;
            }
            else if (roll < 40) {
                result = 96;
            }
            else {
                result = 95;
            }
        }
        // Floored at 1 so that the reroll below starts from 1 to 5.
        if (result < 1) {
            result = 1;
        }
        // values below 6 are rerolled so that bottom ratings stay rare
        if (result < 6) {
            // Example: team 2.0, WEAK, roll 10 gives -5 to -14, which is floored to 1 and then
            // rerolled, so 5 comes out 60 times in 100.
            roll = (byte)rng.nextInt(100);
            if (roll == 0) {
                result = 1;
            }
            else if (roll < 5) {
                result = 2;
            }
            else if (roll < 15) {
                result = 3;
            }
            else if (roll < 40) {
                result = 4;
            }
            else {
                result = 5;
            }
        }
        // Debug output only.
        System.out.println("RETURNING SKILL: " + result);
        return result;
    }

    /**
     * GK never gets a second position. For any other first position, rolls 0 to 2 of 0 to 4 (three
     * in five) give one, picked evenly from positions next to the first. SW always gets CB when it
     * gets one.
     */
    static Position getRandomSecondPosition(Position first) {
        Random rng = new Random();
        // no is drawn before any position check, so the three-in-five chance is the same for every
        // first position.
        int no = rng.nextInt(5);

        if (no > 2 || first == Position.GK) {
            return null;
        }

        Position[] positions = null;
        if (first == Position.SW) {
            return Position.CB;
        }
        else if (first == Position.LWB) {
            positions = new Position[2];
            positions[0] = Position.LB;
            positions[1] = Position.CB;
        }
        else if (first == Position.LB) {
            positions = new Position[2];
            positions[0] = Position.LWB;
            positions[1] = Position.CB;
        }
        else if (first == Position.CB) {
            positions = new Position[3];
            positions[0] = Position.SW;
            positions[1] = Position.LB;
            positions[2] = Position.RB;
        }
        else if (first == Position.RB) {
            positions = new Position[2];
            positions[0] = Position.RWB;
            positions[1] = Position.CB;
        }
        else if (first == Position.RWB) {
            positions = new Position[2];
            positions[0] = Position.RB;
            positions[1] = Position.CB;
        }
        else if (first == Position.DM) {
            positions = new Position[2];
            positions[0] = Position.CB;
            positions[1] = Position.CM;
        }
        else if (first == Position.LM) {
            positions = new Position[3];
            positions[0] = Position.LWB;
            positions[1] = Position.LW;
            positions[2] = Position.RM;
        }
        else if (first == Position.CM) {
            positions = new Position[2];
            positions[0] = Position.DM;
            positions[1] = Position.AM;
        }
        else if (first == Position.RM) {
            positions = new Position[3];
            positions[0] = Position.RWB;
            positions[1] = Position.RW;
            positions[2] = Position.LM;
        }
        else if (first == Position.AM) {
            positions = new Position[4];
            positions[0] = Position.CM;
            positions[1] = Position.CF;
            positions[2] = Position.LW;
            positions[3] = Position.RW;
        }
        else if (first == Position.LW) {
            positions = new Position[4];
            positions[0] = Position.LM;
            positions[1] = Position.CF;
            positions[2] = Position.AM;
            positions[3] = Position.RW;
        }
        else if (first == Position.CF) {
            positions = new Position[3];
            positions[0] = Position.AM;
            positions[1] = Position.LW;
            positions[2] = Position.RW;
        }
        else if (first == Position.RW) {
            positions = new Position[4];
            positions[0] = Position.RM;
            positions[1] = Position.CF;
            positions[2] = Position.AM;
            positions[3] = Position.LW;
        }
        // The pick is uniform over the table, so AM, LW and RW, with four neighbours each, give
        // each neighbour a 1 in 4 chance.
        return positions[rng.nextInt(positions.length)];
    }

    /**
     * Picks a position from 27 equally likely slots. Twenty-three slots are fixed and four are
     * filled from a second table, so positions found only there appear less often. The fixed slots
     * give GK 3/27 and CF 4/27 in both tables.
     */
    static Position getRandomPosition(boolean foreign) {
        Position[] positions = null;
        Position[] highLevel = null;
        Random rng = new Random();
        if (foreign) {
            // In the foreign table SW, LWB, RWB, LM, RM and CM appear only through the four extra
            // slots, while DM and AM have two fixed slots each.
            highLevel = new Position[6];
            highLevel[0] = Position.SW;
            highLevel[1] = Position.LWB;
            highLevel[2] = Position.RWB;
            highLevel[3] = Position.LM;
            highLevel[4] = Position.RM;
            highLevel[5] = Position.CM;

            // Each extra slot draws on its own, so the same position can fill several of them and
            // raise its chance up to 4/27.
            Position lev1 = highLevel[rng.nextInt(6)];
            Position lev2 = highLevel[rng.nextInt(6)];
            Position lev3 = highLevel[rng.nextInt(6)];
            Position lev4 = highLevel[rng.nextInt(6)];
            positions = new Position[27];
            positions[0] = Position.GK;
            positions[1] = Position.GK;
            positions[2] = Position.GK;
            positions[3] = Position.LB;
            positions[4] = Position.LB;
            positions[5] = Position.CB;
            positions[6] = Position.CB;
            positions[7] = Position.CB;
            positions[8] = Position.CB;
            positions[9] = Position.RB;
            positions[10] = Position.RB;
            positions[11] = Position.DM;
            positions[12] = Position.DM;
            positions[13] = Position.AM;
            positions[14] = Position.AM;
            positions[15] = Position.LW;
            positions[16] = Position.LW;
            positions[17] = Position.RW;
            positions[18] = Position.RW;
            positions[19] = Position.CF;
            positions[20] = Position.CF;
            positions[21] = Position.CF;
            positions[22] = Position.CF;
            positions[23] = lev1;
            positions[24] = lev2;
            positions[25] = lev3;
            positions[26] = lev4;
            return positions[rng.nextInt(27)];
        }
        else {
            // The non-foreign table gives CM four fixed slots, and DM and AM are moved among the
            // drawable positions.
            highLevel = new Position[7];
            highLevel[0] = Position.SW;
            highLevel[1] = Position.LWB;
            highLevel[2] = Position.RWB;
            highLevel[3] = Position.LM;
            highLevel[4] = Position.RM;
            highLevel[5] = Position.DM;
            highLevel[6] = Position.AM;

            Position lev1 = highLevel[rng.nextInt(7)];
            Position lev2 = highLevel[rng.nextInt(7)];
            Position lev3 = highLevel[rng.nextInt(7)];
            Position lev4 = highLevel[rng.nextInt(7)];
            positions = new Position[27];
            positions[0] = Position.GK;
            positions[1] = Position.GK;
            positions[2] = Position.GK;
            positions[3] = Position.LB;
            positions[4] = Position.LB;
            positions[5] = Position.CB;
            positions[6] = Position.CB;
            positions[7] = Position.CB;
            positions[8] = Position.CB;
            positions[9] = Position.RB;
            positions[10] = Position.RB;
            positions[11] = Position.CM;
            positions[12] = Position.CM;
            positions[13] = Position.CM;
            positions[14] = Position.CM;
            positions[15] = Position.LW;
            positions[16] = Position.LW;
            positions[17] = Position.RW;
            positions[18] = Position.RW;
            positions[19] = Position.CF;
            positions[20] = Position.CF;
            positions[21] = Position.CF;
            positions[22] = Position.CF;
            positions[23] = lev1;
            positions[24] = lev2;
            positions[25] = lev3;
            positions[26] = lev4;
            return positions[rng.nextInt(27)];
        }
    }

    /**
     * Weighted pick in which each name's chance value is its weight. Example: chances 3 and 1 give
     * a total of 4; rolls 0 to 2 pick the first name and roll 3 the second. An empty list, or one
     * whose chances sum to 0 or less, returns "".
     */
    static String getRandomFirstName(List<Name> firstNames) {
        int totalChances = 0;
        for (Name name : firstNames) {
            totalChances += name.getChance();
        }
        if (totalChances > 0) {
            Random rng = new Random();
            // nextInt needs a positive bound, which the total > 0 check above guarantees.
            int roll = rng.nextInt(totalChances);
            int current = 0;
            for (Name name : firstNames) {
                current += name.getChance();
                if (roll < current) {
                    return name.getName();
                }
            }
        }
        return "";
    }

    /**
     * Uniform pick: the loop walks the list until its running count passes the random index, so it
     * returns the element at that index. An empty list returns "".
     */
    static String getRandomLastName(List<String> lastNames) {
        int count = lastNames.size();
        if (count > 0) {
            Random rng = new Random();
            int name = rng.nextInt(count);
            int current = 0;
            for (String n : lastNames) {
                current++;
                if (name < current) {
                    return n;
                }
            }
        }
        return "";
    }

    /**
     * Returns a new list of face resource names for the country's face group, so callers may
     * remove entries without affecting later calls. Some groups mix entries from other groups; for
     * example EUROPEAN has european 1 to 13 plus british 3. A face group not listed here gives an
     * empty list.
     */
    public static List<String> getFaces(Country country) {
        List<String> faces = new ArrayList<String>();

        if (country.getFaces() == Faces.AFRICAN) {
            // The loop runs for i = 1 to 10, giving ten names.
            for (int i=1; i<11; i++) {
                faces.add("face_african_" + i);
            }
        }
        else if (country.getFaces() == Faces.ARABIC) {
            for (int i=1; i<11; i++) {
                faces.add("face_arabic_" + i);
            }
        }
        else if (country.getFaces() == Faces.EUROPEAN) {
            // Upper bound 14 gives european 1 to 13.
            for (int i=1; i<14; i++) {
                faces.add("face_european_" + i);
            }
            faces.add("face_european_british_3");
        }
        else if (country.getFaces() == Faces.EUROPEAN_BRITISH) {
            faces.add("face_european_1");
            faces.add("face_european_2");
            faces.add("face_european_3");
            faces.add("face_european_8");
            faces.add("face_european_9");
            faces.add("face_european_12");
            for (int i=1; i<7; i++) {
                faces.add("face_european_british_" + i);
            }
        }
        else if (country.getFaces() == Faces.EUROPEAN_NORTHERN) {
            faces.add("face_european_2");
            faces.add("face_european_5");
            faces.add("face_european_6");
            faces.add("face_european_7");
            faces.add("face_european_8");
            faces.add("face_european_10");
            faces.add("face_european_11");
            faces.add("face_european_british_3");
            faces.add("face_european_british_5");
            for (int i=1; i<3; i++) {
                faces.add("face_european_northern_" + i);
            }
        }
        else if (country.getFaces() == Faces.EUROPEAN_SOUTHERN) {
            faces.add("face_european_3");
            faces.add("face_european_5");
            faces.add("face_european_8");
            faces.add("face_european_10");
            faces.add("face_latin_1");
            faces.add("face_latin_2");
            faces.add("face_latin_5");
            faces.add("face_latin_6");
            faces.add("face_latin_7");
            faces.add("face_latin_8");
            for (int i=1; i<5; i++) {
                faces.add("face_european_southern_" + i);
            }
        }
        else if (country.getFaces() == Faces.ORIENTAL) {
            for (int i=1; i<11; i++) {
                faces.add("face_oriental_" + i);
            }
        }
        else if (country.getFaces() == Faces.LATIN) {
            // Upper bound 13 gives latin 1 to 12.
            for (int i=1; i<13; i++) {
                faces.add("face_latin_" + i);
            }
        }
        else if (country.getFaces() == Faces.AMERICAN) {
            faces.add("face_african_1");
            faces.add("face_european_1");
            faces.add("face_european_2");
            faces.add("face_european_3");
            faces.add("face_european_7");
            faces.add("face_european_8");
            faces.add("face_european_9");
            faces.add("face_european_10");
            faces.add("face_european_11");
            faces.add("face_european_12");
            faces.add("face_european_british_1");
            faces.add("face_latin_6");
            faces.add("face_european_british_3");
            faces.add("face_european_british_5");
            faces.add("face_african_10");
        }
        else if (country.getFaces() == Faces.OCEANIAN) {
            faces.add("face_african_1");
            faces.add("face_african_3");
            faces.add("face_african_5");
            faces.add("face_african_7");
            faces.add("face_african_9");
            faces.add("face_african_10");
            faces.add("face_arabic_5");
            faces.add("face_arabic_10");
            faces.add("face_latin_3");
            faces.add("face_latin_4");
            faces.add("face_latin_8");
            faces.add("face_carribean_1");
        }
        else if (country.getFaces() == Faces.CARRIBEAN) {
            faces.add("face_african_1");
            faces.add("face_african_3");
            faces.add("face_african_4");
            faces.add("face_african_5");
            faces.add("face_african_6");
            faces.add("face_african_9");
            faces.add("face_african_10");
            faces.add("face_latin_3");
            faces.add("face_carribean_1");
        }
        else if (country.getFaces() == Faces.CAUCASIAN) {
            faces.add("face_arabic_1");
            faces.add("face_arabic_3");
            faces.add("face_arabic_5");
            faces.add("face_arabic_6");
            faces.add("face_arabic_8");
            faces.add("face_arabic_9");
            faces.add("face_arabic_10");
            faces.add("face_european_3");
            faces.add("face_latin_5");
            faces.add("face_latin_6");
            faces.add("face_latin_7");
            faces.add("face_latin_8");
            faces.add("face_latin_9");
            faces.add("face_european_southern_3");
            faces.add("face_european_southern_4");
        }
        else if (country.getFaces() == Faces.INDIAN) {
            faces.add("face_arabic_4");
            faces.add("face_arabic_6");
            faces.add("face_arabic_7");
            faces.add("face_arabic_8");
            faces.add("face_arabic_9");
            faces.add("face_arabic_10");
            faces.add("face_latin_3");
            faces.add("face_latin_7");
            faces.add("face_carribean_1");
        }
        return faces;
    }

    /**
     * Builds one journalist with a name from the country's lists and a random face from its face
     * group; the third constructor argument is passed as 50. The face list needs at least one
     * entry, since nextInt(0) throws.
     */
    public static Journalist generateJournalist(DataBaseHelper dbh, Country country, Context context) {
        List<Name> firstNames = dbh.getFirstNamesForCountry(country.getCode());
        List<String> lastNames = dbh.getLastNamesForCountry(country.getCode());
        List<String> faces = getFaces(country);
        Random rng = new Random();

        String firstName = getRandomFirstName(firstNames);
        String lastName = getRandomLastName(lastNames);

        while (lastName.equals(firstName)) {
            lastName = getRandomLastName(lastNames);
        }

        // remove returns the picked face; the list is local, so removing from it only serves to
        // return the entry.
        Journalist result = new Journalist(firstName + " " + lastName, faces.remove(rng.nextInt(faces.size())), 50);
        return result;
    }

    /**
     * Builds amount journalists from one shared face list. Each face taken is removed, so no two
     * journalists in one call share a face, and amount must not exceed the number of faces, since
     * nextInt(0) throws once the list is empty.
     */
    public static List<Journalist> generateJournalists(DataBaseHelper dbh, Country country, Context context, int amount) {
        List <Journalist> result = new ArrayList<Journalist>();
        List<Name> firstNames = dbh.getFirstNamesForCountry(country.getCode());
        List<String> lastNames = dbh.getLastNamesForCountry(country.getCode());
        List<String> faces = getFaces(country);
        Random rng = new Random();
        for (int i=0; i<amount; i++) {
            String firstName = getRandomFirstName(firstNames);
            String lastName = getRandomLastName(lastNames);

            while (lastName.equals(firstName)) {
                lastName = getRandomLastName(lastNames);
            }

            Journalist journalist = new Journalist(firstName + " " + lastName, faces.remove(rng.nextInt(faces.size())), 50);
            result.add(journalist);
        }
        return result;
    }

    /**
     * Creates a player with the given country's nationality but the skill, experience and club of
     * another country, and returns a two-element list: the player at index 0 and that other
     * country at index 1. Callers must cast by index. Caps and goals start at 0 and the player is
     * flagged as naturalized.
     */
    public static List<Object> generatePlayerToNaturalize(DataBaseHelper dbh, Country country, List<Country> countries, List<Zone> zones) {
        Random rng = new Random();
        Country naturalizingCountry;
        // One in six picks a country with skill above 5 from a zone whose id differs from the home
        // continent's id; at least one such country must exist, since nextInt(0) throws. Otherwise
        // any country from countries is picked.
        if (rng.nextInt(6) == 0) {
            List<Country> naturalizingCountries = new ArrayList<Country>();
            for (Zone zone : zones) {
                if (zone.getId() != country.getContinent().getId()) {
                    for (Country c : zone.getCountries()) {
                        if (c.getSkill() > 5d) {
                            naturalizingCountries.add(c);
                        }
                    }
                }
            }
            naturalizingCountry = naturalizingCountries.get(rng.nextInt(naturalizingCountries.size()));
        }
        else {
            naturalizingCountry = countries.get(rng.nextInt(countries.size()));
            // The check is by identity, and it redraws until the pick is not the home country, so
            // countries must hold some other country or the loop never ends.
            while (naturalizingCountry == country) {
                naturalizingCountry = countries.get(rng.nextInt(countries.size()));
            }
        }

        List<Name> firstNamesCountry = dbh.getFirstNamesForCountry(country.getCode());
        List<Name> firstNamesNaturalizingCountry = dbh.getFirstNamesForCountry(naturalizingCountry.getCode());
        List<String> lastNamesCountry = dbh.getLastNamesForCountry(country.getCode());
        List<String> lastNamesNaturalizingCountry = dbh.getLastNamesForCountry(naturalizingCountry.getCode());

        String firstName;
        String lastName;

        // A true value takes the first name from the home country and the last name from the other
        // country; false does the reverse.
        boolean fromCountry = rng.nextBoolean();

        if (fromCountry) {
            firstName = getRandomFirstName(firstNamesCountry);
        }
        else {
            firstName = getRandomFirstName(firstNamesNaturalizingCountry);
        }
        if (fromCountry) {
            lastName = getRandomLastName(lastNamesNaturalizingCountry);
        }
        else {
            lastName = getRandomLastName(lastNamesCountry);
        }

        // The last name is redrawn from the same source list until it differs from the first name.
        while (lastName.equals(firstName)) {
            if (fromCountry) {
                lastName = getRandomLastName(lastNamesNaturalizingCountry);
            }
            else {
                lastName = getRandomLastName(lastNamesCountry);
            }
        }

        // Age 16 to 25, younger than the 16 to 37 of generatePlayer.
        byte age = (byte)(16 + rng.nextInt(10));

        CompletePlayer result = new CompletePlayer();
        Skill skill = null;
        // chance 0 to 2 gives TOP (30 percent), 3 to 6 gives MEDIUM (40 percent), and 7 to 9 gives
        // WEAK (30 percent).
        int chance = rng.nextInt(10);

        if (chance <=2) {
            skill = Skill.TOP;
        }
        else if (chance <=6) {
            skill = Skill.MEDIUM;
        }
        else {
            skill = Skill.WEAK;
        }

        // The position table is chosen by the home country's code, not by the other country's.
        boolean foreign = false;

        if (!country.getCode().equals("ENG") && !country.getCode().equals("ITA")) {
            foreign = true;
        }


        // Skill is scaled from the other country's skill, so a strong source country gives a
        // stronger player.
        result.setSkill(calculateSkill(naturalizingCountry.getSkill(), skill));

        result.setAge(age);
        result.setFirstPosition(getRandomPosition(foreign));
        result.setSecondPosition(getRandomSecondPosition(result.getFirstPosition()));

        result.setNationality(country);
        // Experience is also measured against the other country's skill, matching how the skill
        // was drawn.
        result.setExperience(calculateExperience(result.getAge(), result.getSkill(), naturalizingCountry.getSkill()));
        result.setCaps(0);

        result.setGoals(0);

        result.setName(firstName + " " + lastName);

        result.setCharisma(calculateCharisma());
        result.setAgility(result.calculateAgility(rng));
        result.setCrossing(result.calculateCrossing(rng));
        result.setGoalkeeping(result.calculateGoalkeeping(rng));
        result.setHeading(result.calculateHeading(rng));
        result.setPassing(result.calculatePassing(rng));
        result.setShooting(result.calculateShooting(rng));
        result.setStrength(result.calculateStrength(rng));
        result.setTackling(result.calculateTackling(rng));
        result.setTechnique(result.calculateTechnique(rng));
        // The club is drawn from the other country's pools, and that club's count is raised.
        result.setClub(chooseClub(naturalizingCountry, result, zones));
        if(result.getClub() != null){
            result.getClub().setPlayerCount(result.getClub().getPlayerCount()+1);
        }
        result.calculateValue(result.getSkill());
        result.setShape(generateShape());
        result.setNaturalized(true);

        List<Object> returned = new ArrayList<Object>();
        returned.add(result);
        returned.add(naturalizingCountry);
        return returned;
    }

    /**
     * Creates a complete player with a caller-given position, age and skill; only the names,
     * second position, experience, attributes, club and shape are random. Caps and goals start at
     * 0.
     */
    public static Player generateU21Player(DataBaseHelper dbh, Position position, Country country, byte age, byte skill, List<Zone> zones) {
        Random rng = new Random();

        List<Name> firstNamesCountry = dbh.getFirstNamesForCountry(country.getCode());
        List<String> lastNamesCountry = dbh.getLastNamesForCountry(country.getCode());

        String firstName;
        String lastName;

        firstName = getRandomFirstName(firstNamesCountry);
        lastName = getRandomLastName(lastNamesCountry);

        while (lastName.equals(firstName)) {
            lastName = getRandomLastName(lastNamesCountry);
        }

        CompletePlayer result = new CompletePlayer();

        // Skill is used as given, without calculateSkill, so its rerolling and 1 to 99 range are
        // not applied here.
        result.setSkill(skill);

        result.setAge(age);
        result.setFirstPosition(position);
        result.setSecondPosition(getRandomSecondPosition(result.getFirstPosition()));

        result.setNationality(country);
        // Experience is measured against the home country's skill like generated players.
        result.setExperience(calculateExperience(result.getAge(), result.getSkill(), country.getSkill()));
        result.setCaps(0);

        result.setGoals(0);

        result.setName(firstName + " " + lastName);

        result.setCharisma(calculateCharisma());
        result.setAgility(result.calculateAgility(rng));
        result.setCrossing(result.calculateCrossing(rng));
        result.setGoalkeeping(result.calculateGoalkeeping(rng));
        result.setHeading(result.calculateHeading(rng));
        result.setPassing(result.calculatePassing(rng));
        result.setShooting(result.calculateShooting(rng));
        result.setStrength(result.calculateStrength(rng));
        result.setTackling(result.calculateTackling(rng));
        result.setTechnique(result.calculateTechnique(rng));
        result.setClub(chooseClub(country, result, zones));
        if(result.getClub() != null){
            result.getClub().setPlayerCount(result.getClub().getPlayerCount()+1);
        }
        result.calculateValue(result.getSkill());
        result.setShape(generateShape());
        result.setNaturalized(true);

        return result;
    }

    /**
     * Builds a newcomer with the removed player's nationality and first position, a random name
     * and a fresh tier. Age is baseAge plus 0 to bound-1, so bound must be positive. Caps and
     * goals start at 0.
     */
    public static Player replaceWithPlayer(DataBaseHelper dbh, Player player, List<Zone> zones, boolean complete, int baseAge, int bound) {
        List<Name> firstNames = dbh.getFirstNamesForCountry(player.getNationality().getCode());
        List<String> lastNames = dbh.getLastNamesForCountry(player.getNationality().getCode());

        String firstName = getRandomFirstName(firstNames);
        String lastName = getRandomLastName(lastNames);

        while (lastName.equals(firstName)) {
            lastName = getRandomLastName(lastNames);
        }

        Random rng = new Random();
        byte age = (byte)(baseAge + rng.nextInt(bound));

        Skill skill = null;
        // chance 0 to 14: only 0 gives TOP (1 in 15), 1 to 8 give MEDIUM (8 in 15), and 9 to 14
        // give WEAK (6 in 15).
        int chance = rng.nextInt(15);
        if (chance <= 0) {
            skill = Skill.TOP;
        }
        else if (chance <= 8) {
            skill = Skill.MEDIUM;
        }
        else {
            skill = Skill.WEAK;
        }

        boolean foreign = false;
        if (!player.getNationality().getCode().equals("ENG") && !player.getNationality().getCode().equals("ITA")) {
            foreign = false;
        }

        // Debug output only.
        System.out.println("GENERATING PLAYER NATIONALITY " + player.getNationality().getCode());

        if (complete) {
            CompletePlayer result = new CompletePlayer();

            result.setSkill(calculateSkill(player.getNationality().getSkill(), skill));

            result.setAge(age);
            // the replacement takes over the position of the removed player
            result.setFirstPosition(player.getFirstPosition());
            result.setSecondPosition(getRandomSecondPosition(result.getFirstPosition()));

            result.setNationality(player.getNationality());
            // Experience comes from the new age and skill; nothing is carried over from the
            // removed player.
            result.setExperience(calculateExperience(result.getAge(), result.getSkill(), player.getNationality().getSkill()));
            result.setCaps(0);

            result.setGoals(0);

            result.setName(firstName + " " + lastName);

            result.setCharisma(calculateCharisma());
            result.setAgility(result.calculateAgility(rng));
            result.setCrossing(result.calculateCrossing(rng));
            result.setGoalkeeping(result.calculateGoalkeeping(rng));
            result.setHeading(result.calculateHeading(rng));
            result.setPassing(result.calculatePassing(rng));
            result.setShooting(result.calculateShooting(rng));
            result.setStrength(result.calculateStrength(rng));
            result.setTackling(result.calculateTackling(rng));
            result.setTechnique(result.calculateTechnique(rng));
            // The club is chosen fresh for the newcomer, and its count is raised.
            result.setClub(chooseClub(player.getNationality(), result, zones));
            if(result.getClub() != null){
                result.getClub().setPlayerCount(result.getClub().getPlayerCount()+1);
            }
            result.calculateValue(result.getSkill());
            result.setShape(generateShape());

            return result;
        }
        else {
            Player result = new Player();

            result.setSkill(calculateSkill(player.getNationality().getSkill(), skill));
            result.setAge(age);
            // The plain branch keeps the removed player's position too, but stores no experience,
            // attributes or club.
            result.setFirstPosition(player.getFirstPosition());
            result.setSecondPosition(getRandomSecondPosition(result.getFirstPosition()));

            result.setName(firstName + " " + lastName);

            result.setNationality(player.getNationality());
            result.setCaps(0);
            result.setGoals(0);

            result.calculateValue(result.getSkill());
            result.setShape(generateShape());
            return result;
        }
    }

    /**
     * Upgrades a plain player to a complete one. Shared fields are copied over, while experience,
     * charisma, attributes and club are generated new, so converting the same player twice gives
     * different results.
     */
    public static CompletePlayer convertToCompletePlayer(Player player, List<Zone> zones) {
        Random rng = new Random();
        CompletePlayer cp = new CompletePlayer();

        cp.setName(player.getName());
        cp.setNationality(player.getNationality());
        cp.setAge(player.getAge());
        cp.setCondition(player.getCondition());
        cp.setSkill(player.getSkill());
        cp.setCaps(player.getCaps());
        cp.setGoals(player.getGoals());
        cp.setFirstPosition(player.getFirstPosition());
        cp.setSecondPosition(player.getSecondPosition());
        cp.setShape(player.getShape());
        cp.setSelection(player.getSelection());
        cp.setInjury(player.getInjury());
        cp.setSuspension(player.getSuspension());
        cp.setUnavailable(player.isUnavailable());
        cp.setEdited(player.isEdited());

        // Experience is derived from the copied age and skill against the nationality's skill, the
        // same as at creation.
        cp.setExperience(calculateExperience(player.getAge(), player.getSkill(), player.getNationality().getSkill()));

        cp.setCharisma(calculateCharisma());
        // The attributes are computed on cp after its fields are copied.
        cp.setAgility(cp.calculateAgility(rng));
        cp.setCrossing(cp.calculateCrossing(rng));
        cp.setGoalkeeping(cp.calculateGoalkeeping(rng));
        cp.setHeading(cp.calculateHeading(rng));
        cp.setPassing(cp.calculatePassing(rng));
        cp.setShooting(cp.calculateShooting(rng));
        cp.setStrength(cp.calculateStrength(rng));
        cp.setTackling(cp.calculateTackling(rng));
        cp.setTechnique(cp.calculateTechnique(rng));

        // chooseClub is given the source player; its skill equals cp's, so the club windows are
        // the same.
        cp.setClub(chooseClub(player.getNationality(), player, zones));
        if(cp.getClub() != null){
            cp.getClub().setPlayerCount(cp.getClub().getPlayerCount()+1);
        }
        // Value is recomputed from the copied skill.
        cp.calculateValue(player.getSkill());

        return cp;
    }

    /**
     * Copies only the fields shared with Player. Experience, attributes and club are not carried
     * over, so converting back with convertToCompletePlayer generates them again.
     */
    public static Player convertToPlayer(CompletePlayer cp) {
        Player player = new Player();

        player.setName(cp.getName());
        player.setNationality(cp.getNationality());
        player.setAge(cp.getAge());
        player.setCondition(cp.getCondition());
        player.setSkill(cp.getSkill());
        player.setCaps(cp.getCaps());
        player.setGoals(cp.getGoals());
        player.setFirstPosition(cp.getFirstPosition());
        player.setSecondPosition(cp.getSecondPosition());
        player.setShape(cp.getShape());
        player.setSelection(cp.getSelection());
        player.setInjury(cp.getInjury());
        player.setSuspension(cp.getSuspension());
        player.setUnavailable(cp.isUnavailable());
        player.setEdited(cp.isEdited());

        return player;
    }

    /**
     * Base experience is (age - 16) * 3 - 5 plus 0 to 9, then scaled by how the player's skill
     * compares with team skill times ten: times 2 at or above it, falling in steps of 5 points to
     * times 0.2 at 40 below. Example: age 26 with roll 5 gives 30; skill 72 against a 7.0 team
     * gives times 2, so 60. The result is clamped to 1 to 99.
     */
    static byte calculateExperience(byte age, byte playerSkill, float teamSkill) {
        // nextInt(10) is at most 9 and age sets the rest, so the byte cast holds the base in range
        // for ages up to the 37 that generatePlayer produces.
        int ageExperience = (byte)((age-16)*3-5+(new Random().nextInt(10)));

        float teamSkillF = teamSkill * 10f;
        if (playerSkill >= (byte) (teamSkillF)) {
            ageExperience *= 2;
        }
        else if (playerSkill >= (byte) (teamSkillF-5)) {
            // Compound assignment multiplies as double and truncates back to int; for example 30 *
            // 1.8 = 54.0 gives 54, and 25 * 1.8 = 45.0 gives 45.
            ageExperience *= 1.8;
        }
        else if (playerSkill >= (byte) (teamSkillF-10)) {
            ageExperience *= 1.6;
        }
        else if (playerSkill >= (byte) (teamSkillF-15)) {
            ageExperience *= 1.2;
        }
        else if (playerSkill >= (byte) (teamSkillF-20)) {
            ageExperience *= 1;
        }
        else if (playerSkill >= (byte) (teamSkillF-25)) {
            ageExperience *= 0.8;
        }
        else if (playerSkill >= (byte) (teamSkillF-30)) {
            ageExperience *= 0.6;
        }
        else if (playerSkill >= (byte) (teamSkillF-35)) {
            ageExperience *= 0.4;
        }
        else if (playerSkill >= (byte) (teamSkillF-40)) {
            ageExperience *= 0.2;
        }
        // Example: age 37 with roll 9 gives 67, and times 2 gives 134, so it is capped at 99.
        if (ageExperience > 99) {
            ageExperience = 99;
        }
        // A 16-year-old with a low roll starts at -5 to -1, and scaling keeps it at or below 0, so
        // the floor lifts it to 1.
        if (ageExperience < 1) {
            ageExperience = 1;
        }
        return (byte) ageExperience;
    }
    /**
     * A base of 35 to 64 is moved by a second roll: 4 in 100 add 35, 15 add 20, 30 add 10, 30
     * subtract 10, 15 subtract 20, and 6 subtract 35. The sum ranges from 0 to 99, so the floor
     * below only turns 0 into 1.
     */
    static byte calculateCharisma() {
        Random rng = new Random();
        int charisma = 35;
        charisma += rng.nextInt(30);
        // The two rolls are independent, so extreme charisma needs both a high base and a high
        // bonus roll. Example: base 60 and roll 97 give 95.
        int roll = rng.nextInt(100);
        if (roll > 95) {
            charisma += 35;
        }
        else if (roll > 80) {
            charisma += 20;
        }
        else if (roll > 50) {
            charisma += 10;
        }
        else if (roll > 20) {
            charisma -= 10;
        }
        else if (roll > 5) {
            charisma -= 20;
        }
        else {
            charisma -= 35;
        }

        if (charisma > 99) {
            charisma = 99;
        }
        if (charisma < 1) {
            charisma = 1;
        }
        return (byte) charisma;
    }
}
