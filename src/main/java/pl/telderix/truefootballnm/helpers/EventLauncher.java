/*
 * Applies each scheduled calendar Event to the shared UserData. executeEvent matches the event
 * name, then the save's version string, then the EventType and event number, and calls the
 * competition class that version uses. DRAW builds, draws and registers a competition in
 * UserData's list, UPDATE_COMPETITION advances its stages, and MOVE_TO_HISTORY removes it; some
 * cups first choose Intercontinental Cup entrants. MAKE_CALL_UPS and FINISH_COMPETITION mostly
 * check whether the user's chosen national team takes part. Competitions are looked up by id, so
 * each must be drawn before the events that use it. Friendly events run arrangeFriendlies, which
 * groups ranked zone countries, and addFriendlies, which pairs them into dated matches.
 */
package pl.telderix.truefootballnm.helpers;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import pl.telderix.truefootballnm.enums.EventType;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Event;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.competitions.AfricaCup;
import pl.telderix.truefootballnm.objects.competitions.AfricaCup2018;
import pl.telderix.truefootballnm.objects.competitions.AfricaCup2021;
import pl.telderix.truefootballnm.objects.competitions.AfricaCup2022;
import pl.telderix.truefootballnm.objects.competitions.AfricaCupQ;
import pl.telderix.truefootballnm.objects.competitions.AfricaCupQ2016;
import pl.telderix.truefootballnm.objects.competitions.AfricaCupQ2018;
import pl.telderix.truefootballnm.objects.competitions.AfricaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.AfricaCupQ2022;
import pl.telderix.truefootballnm.objects.competitions.AmericaCenturyCup;
import pl.telderix.truefootballnm.objects.competitions.AmericaCup;
import pl.telderix.truefootballnm.objects.competitions.AmericaCup2021;
import pl.telderix.truefootballnm.objects.competitions.AmericaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.AmericaNationsCup2021;
import pl.telderix.truefootballnm.objects.competitions.AmericaNationsCup2022;
import pl.telderix.truefootballnm.objects.competitions.AsianChallengeCup;
import pl.telderix.truefootballnm.objects.competitions.AsianChallengeCupQ;
import pl.telderix.truefootballnm.objects.competitions.AsianCommunityCup;
import pl.telderix.truefootballnm.objects.competitions.AsianCup;
import pl.telderix.truefootballnm.objects.competitions.AsianCup2016;
import pl.telderix.truefootballnm.objects.competitions.AsianCup2021;
import pl.telderix.truefootballnm.objects.competitions.AsianCupQ;
import pl.telderix.truefootballnm.objects.competitions.AsianCupQ2016;
import pl.telderix.truefootballnm.objects.competitions.AsianCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.CarribeanCup;
import pl.telderix.truefootballnm.objects.competitions.CarribeanCupQ;
import pl.telderix.truefootballnm.objects.competitions.CentralAmericaCup;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCup;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCup2021;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCup2022;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCupQ;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.EastCentralAfricaCup;
import pl.telderix.truefootballnm.objects.competitions.EuropaCup;
import pl.telderix.truefootballnm.objects.competitions.EuropaCup2016;
import pl.telderix.truefootballnm.objects.competitions.EuropaCup2020;
import pl.telderix.truefootballnm.objects.competitions.EuropaCupQ;
import pl.telderix.truefootballnm.objects.competitions.EuropaCupQ2016;
import pl.telderix.truefootballnm.objects.competitions.EuropaCupQ2018;
import pl.telderix.truefootballnm.objects.competitions.EuropaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.EuropaCupQ2022;
import pl.telderix.truefootballnm.objects.competitions.IntercontinentalCup;
import pl.telderix.truefootballnm.objects.competitions.IntercontinentalCup2018;
import pl.telderix.truefootballnm.objects.competitions.IntercontinentalCup2022;
import pl.telderix.truefootballnm.objects.competitions.NationsCup;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2021;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2022;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2024;
import pl.telderix.truefootballnm.objects.competitions.OceaniaCup;
import pl.telderix.truefootballnm.objects.competitions.OceaniaCup2016;
import pl.telderix.truefootballnm.objects.competitions.OceaniaCup2021;
import pl.telderix.truefootballnm.objects.competitions.OceaniaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.SouthAfricaCup;
import pl.telderix.truefootballnm.objects.competitions.SouthAfricaCup2018;
import pl.telderix.truefootballnm.objects.competitions.SouthAfricaCup2022;
import pl.telderix.truefootballnm.objects.competitions.SouthAmericaCup;
import pl.telderix.truefootballnm.objects.competitions.SouthAmericaCup2021;
import pl.telderix.truefootballnm.objects.competitions.SouthAsiaCup;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCup;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCup2018;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCup2021;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCup2022;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2018;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2022;
import pl.telderix.truefootballnm.objects.competitions.WestAfricaCup;
import pl.telderix.truefootballnm.objects.competitions.WestAfricaCup2018;
import pl.telderix.truefootballnm.objects.competitions.WestAsiaCup;
import pl.telderix.truefootballnm.objects.competitions.WorldCup;
import pl.telderix.truefootballnm.objects.competitions.WorldCup2021;
import pl.telderix.truefootballnm.objects.competitions.WorldCup2022;
import pl.telderix.truefootballnm.objects.competitions.WorldCup2026;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQAfrica;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQAfrica2016;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQAfrica2021;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQAfrica2026;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQAsia;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQAsia2016;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQAsia2021;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQAsia2026;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQEurope;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQEurope2016;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQEurope2018;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQEurope2021;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQEurope2026;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQNorthAmerica;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQNorthAmerica2016;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQNorthAmerica2021;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQNorthAmerica2026;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQOceania;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQOceania2016;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQOceania2021;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQOceania2026;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQPlayoffs;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQPlayoffs2021;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQPlayoffs2026;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQSouthAmerica;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQSouthAmerica2021;
import pl.telderix.truefootballnm.objects.competitions.WorldCupQSouthAmerica2026;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;



/**
 * Runs calendar events: competition draws, round updates, call-ups, archiving and friendlies.
 */
public class EventLauncher {

    /**
     * Returns what the caller should act on. That is the Draw from most DRAW branches, the
     * competition itself from MAKE_CALL_UPS when the chosen national team plays in it, or the
     * object some qualification steps return from a group phase or draw. Every other path falls
     * through to the final null. Only the first branch whose name equals event.getName() runs.
     * Versions are compared with String.equals, so in most competitions a version not named
     * explicitly lands in the last else branch.
     */
    public static Object executeEvent(Event event, UserData ud, Context context)
    {
        // Prints a trace line to standard output with the game date string, the event name and the
        // event number cast to int. It runs before any dispatch, so every event is printed,
        // including those whose name or number matches no branch.
        System.out.println("Jest " + ud.getTime().getDateString() + ". Wykonuj\ufffd event: " + event.getName() + ", " + (int) event.getNumber());
        // World Cup events. Versions 5.0 and 4.0 share one numbering: update numbers 0 to 3 drive
        // the earlier edition and 4 to 8 drive WorldCup2026. Any other version uses the plain
        // WorldCup class with update numbers 0 to 3 only.
        if(event.getName().equals("WORLD_CUP")) {
            // The 5.0 branch pairs WorldCup2022 with WorldCup2026. Only the earlier edition class
            // differs from the 4.0 branch below, which uses WorldCup2021.
            if (ud.getVersion().equals("5.0")) {
                // Update numbers map to one knockout step each: 0 round of 16, 1 quarter-finals, 2
                // semi-finals, 3 third-place match and final. A number not listed does nothing and
                // ends in the final return null.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        // The cast requires the stored WORLD_CUP competition to be a WorldCup2022.
                        // Any other class throws ClassCastException. If no cup is stored, the cast
                        // yields null and the following call throws NullPointerException.
                        WorldCup2022 cup = (WorldCup2022) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initRoundOf16();
                    } else if (event.getNumber() == 1) {
                        WorldCup2022 cup = (WorldCup2022) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 2) {
                        WorldCup2022 cup = (WorldCup2022) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 3) {
                        WorldCup2022 cup = (WorldCup2022) ud.getCurrentCompetitionById("WORLD_CUP");
                        // The third-place match and the final are both created by the same event,
                        // the third-place match first.
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                    else if (event.getNumber() == 4) {
                        // Numbers 4 to 8 address the 2026-format cup. It has a round of 32 before
                        // the round of 16, so its steps sit one number further on than the 0-to-3
                        // sequence: 4 round of 32, 5 round of 16, 6 quarter-finals, 7 semi-finals,
                        // 8 third-place match and final.
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initRoundOf32();
                    }else if (event.getNumber() == 5) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initRoundOf16();
                    }else if (event.getNumber() == 6) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initQuarterFinals();
                    }else if (event.getNumber() == 7) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initSemiFinals();
                    }else if (event.getNumber() == 8) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        // Same pairing as number 3 for the 2026 format: the third-place match is
                        // set up first, then the final.
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // A negative number selects the cup to draw. -1 creates the earlier edition
                    // for the current year. -2 creates the 2026-format cup for the following year.
                    // Any other draw number builds nothing and returns null.
                    if (event.getNumber() == -1) {
                        // The host is fetched for the same year that is passed to the constructor,
                        // so edition year and host stay consistent. For example, a -1 draw in year
                        // Y asks getHost for WORLD_CUP in Y and builds the Y edition.
                        WorldCup2022 cup = new WorldCup2022(ud.getTime().getYear(),
                                ud.getHost("WORLD_CUP", ud.getTime().getYear()));
                        // draw receives UserData and the tournament year. Its Draw result is kept
                        // and returned only after the cup has been added to the competition list.
                        Draw draw = cup.draw(ud, ud.getTime().getYear());
                        // Registering the cup in UserData's competitions is what lets later
                        // update, call-up, finish and archive events reach it through
                        // getCurrentCompetitionById.
                        ud.getCompetitions().add(cup);
                        return draw;
                    } else if (event.getNumber() == -2) {
                        // Year + 1 is used three times, for the edition, its host lookup and the
                        // draw. A -2 event fired in year Y therefore prepares the Y + 1
                        // tournament.
                        WorldCup2026 cup = new WorldCup2026(ud.getTime().getYear() + 1,
                                ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1));
                        Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                        ud.getCompetitions().add(cup);
                        return draw;
                    }
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // Archive number 0 removes the earlier edition and number 1 the 2026-format
                    // cup. The null check skips removal when no World Cup is stored, so a repeated
                    // archive event is harmless.
                    if (event.getNumber() == 0) {
                        if(ud.getCurrentCompetitionById("WORLD_CUP") != null) {
                            WorldCup2022 cup = (WorldCup2022) ud.getCurrentCompetitionById("WORLD_CUP");
                            // In 5.0 and 4.0, archiving is only the removal; no Intercontinental
                            // Cup qualifier is derived here, unlike the branch for other versions.
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getNumber() == 1) {
                        if(ud.getCurrentCompetitionById("WORLD_CUP")!=null) {
                            WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS)
                {
                    // Call-up number 0 refers to the earlier edition and 1 to the 2026 cup. The
                    // cup is returned to the caller only when the chosen country's national team
                    // competes; otherwise execution continues to the final return null.
                    if(event.getNumber() == 0) {
                        WorldCup2022 cup = (WorldCup2022) ud.getCurrentCompetitionById("WORLD_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            return cup;
                    }else if (event.getNumber() == 1) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            return cup;
                    }
                }
                else if (event.getType() == EventType.FINISH_COMPETITION)
                {
                    // When the user's national team took part, the finish event clears UserData's
                    // selections-made flag. Saves whose team did not play keep their flag
                    // unchanged.
                    if(event.getNumber() == 0) {
                        WorldCup2022 cup = (WorldCup2022) ud.getCurrentCompetitionById("WORLD_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            ud.setSelectionsMade(false);
                    }else if (event.getNumber() == 1) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            ud.setSelectionsMade(false);
                    }
                }
            }
            else if (ud.getVersion().equals("4.0")) {
                // Version 4.0 uses WorldCup2021 for numbers 0 to 3 and the same WorldCup2026 steps
                // for 4 to 8 as version 5.0.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        // Cast to WorldCup2021. The stored cup must have been drawn by a 4.0 -1
                        // draw event for this cast to succeed.
                        WorldCup2021 cup = (WorldCup2021) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initRoundOf16();
                    } else if (event.getNumber() == 1) {
                        WorldCup2021 cup = (WorldCup2021) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 2) {
                        WorldCup2021 cup = (WorldCup2021) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 3) {
                        WorldCup2021 cup = (WorldCup2021) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                    else if (event.getNumber() == 4) {
                        // 2026-format steps are shared unchanged with the 5.0 branch; only the
                        // numbers 0 to 3 depend on the version.
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initRoundOf32();
                    }else if (event.getNumber() == 5) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initRoundOf16();
                    }else if (event.getNumber() == 6) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initQuarterFinals();
                    }else if (event.getNumber() == 7) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.initSemiFinals();
                    }else if (event.getNumber() == 8) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // Draw -1 builds WorldCup2021 for the current year. Draw -2 matches the 5.0
                    // branch and prepares the 2026-format cup for year + 1.
                    if (event.getNumber() == -1) {
                        WorldCup2021 cup = new WorldCup2021(ud.getTime().getYear(),
                                ud.getHost("WORLD_CUP", ud.getTime().getYear()));
                        Draw draw = cup.draw(ud, ud.getTime().getYear());
                        ud.getCompetitions().add(cup);
                        return draw;
                    } else if (event.getNumber() == -2) {
                        // The next year's edition, host and draw year all use year + 1, exactly as
                        // in 5.0.
                        WorldCup2026 cup = new WorldCup2026(ud.getTime().getYear() + 1,
                                ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1));
                        Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                        ud.getCompetitions().add(cup);
                        return draw;
                    }
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (event.getNumber() == 0) {
                        if(ud.getCurrentCompetitionById("WORLD_CUP") != null) {
                            // Archive number 0 expects the stored cup to be a WorldCup2021; the
                            // null test above skips removal when nothing is stored.
                            WorldCup2021 cup = (WorldCup2021) ud.getCurrentCompetitionById("WORLD_CUP");
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getNumber() == 1) {
                        if(ud.getCurrentCompetitionById("WORLD_CUP")!=null) {
                            WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS)
                {
                    if(event.getNumber() == 0) {
                        // Participation test on the WorldCup2021 edition; the cup is returned for
                        // the call-up only if the chosen national team is in it.
                        WorldCup2021 cup = (WorldCup2021) ud.getCurrentCompetitionById("WORLD_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            return cup;
                    }else if (event.getNumber() == 1) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            return cup;
                    }
                }
                else if (event.getType() == EventType.FINISH_COMPETITION)
                {
                    if(event.getNumber() == 0) {
                        // The finish event for the earlier edition resets the selections flag only
                        // for a competing user team.
                        WorldCup2021 cup = (WorldCup2021) ud.getCurrentCompetitionById("WORLD_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            ud.setSelectionsMade(false);
                    }else if (event.getNumber() == 1) {
                        WorldCup2026 cup = (WorldCup2026) ud.getCurrentCompetitionById("WORLD_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            ud.setSelectionsMade(false);
                    }
                }
            }
            else {
                // Other versions use one WorldCup class. Updates use numbers 0 to 3, and draws,
                // archives, call-ups and finishes ignore the number entirely.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // The cup is fetched before the number is tested. For a number outside 0 to 3
                    // it is cast but never used, so a missing cup causes no error in that case.
                    WorldCup cup = (WorldCup) ud.getCurrentCompetitionById("WORLD_CUP");
                    if (event.getNumber() == 0) {
                        cup.initRoundOf16();
                    } else if (event.getNumber() == 1) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 2) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 3) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Every World Cup draw in these versions prepares next year's edition,
                    // whatever the event number.
                    WorldCup cup = new WorldCup(ud.getTime().getYear() + 1,
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1));
                    Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // The archive step also decides which team the World Cup sends to the
                    // Intercontinental Cup, and it runs only while a World Cup is stored.
                    if(ud.getCurrentCompetitionById("WORLD_CUP") != null) {
                        WorldCup cup = (WorldCup) ud.getCurrentCompetitionById("WORLD_CUP");
                        // The advanced team of the first match in knockout stage 4 is computed
                        // with that stage's own rule. This is the preferred Intercontinental Cup
                        // qualifier.
                        Team team = cup.getKnockoutPhase1().get(4).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(4).getRule());
                        // The losing side of the same match, used as the fallback qualifier.
                        Team team2 = cup.getKnockoutPhase1().get(4).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(4).getRule());
                        // The advanced team qualifies unless its country is the World Cup host
                        // four years after the archive year; then the losing side qualifies
                        // instead. Countries are compared by reference. Example: archived in year
                        // Y with the Y + 4 host equal to the winner's country, team2 is stored.
                        if(team.getCountry() == ud.getHost("WORLD_CUP", ud.getTime().getYear() + 4))
                            ud.setIntercontinentalCupQualifiedTeamFromWorldCup(team2);
                        else
                            ud.setIntercontinentalCupQualifiedTeamFromWorldCup(team);
                        // The cup leaves the list only after the qualifier has been stored,
                        // because the knockout results are read from the cup object itself.
                        ud.getCompetitions().remove(cup);
                    }
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS)
                {
                    // This branch requires a stored World Cup; without one, doesTeamCompete is
                    // called on null and throws NullPointerException.
                    WorldCup cup = (WorldCup) ud.getCurrentCompetitionById("WORLD_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                }
                else if (event.getType() == EventType.FINISH_COMPETITION)
                {
                    // Clears the selections flag after the tournament when the chosen national
                    // team took part.
                    WorldCup cup = (WorldCup) ud.getCurrentCompetitionById("WORLD_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("EUROPA_CUP")){
            // Europa Cup events branch on the event type first and the version second. Versions
            // 4.0 and 5.0 use EuropaCup2020, 2.0 and 3.0 use EuropaCup2016, and any other version
            // uses EuropaCup.
            if (event.getType() == EventType.UPDATE_COMPETITION) {
                // The three update branches share one numbering: 0 round of 16, 1 quarter-finals,
                // 2 semi-finals, 3 final. There is no third-place step in any Europa Cup class
                // here.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    // The cup is fetched once before the number test. An unknown number leaves it
                    // unused, so a missing cup only matters for numbers 0 to 3.
                    EuropaCup2020 cup = (EuropaCup2020) ud.getCurrentCompetitionById("EUROPA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initRoundOf16();
                    } else if (event.getNumber() == 1) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 2) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 3) {
                        cup.initFinalMatch();
                    }
                }
                else if (ud.getVersion().equals("2.0") || ud.getVersion().equals("3.0")) {
                    // 2.0 and 3.0 share EuropaCup2016 for updates, even though they draw it in
                    // different years.
                    EuropaCup2016 cup = (EuropaCup2016) ud.getCurrentCompetitionById("EUROPA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initRoundOf16();
                    } else if (event.getNumber() == 1) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 2) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 3) {
                        cup.initFinalMatch();
                    }
                }
                else {
                    // Fallback class for versions not named above, with the same four update
                    // steps.
                    EuropaCup cup = (EuropaCup) ud.getCurrentCompetitionById("EUROPA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initRoundOf16();
                    } else if (event.getNumber() == 1) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 2) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 3) {
                        cup.initFinalMatch();
                    }
                }
            }
            else if (event.getType() == EventType.DRAW) {
                // The Europa Cup is drawn for the current year in 3.0, 4.0 and 5.0, but for the
                // following year in 2.0 and in unnamed versions.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    EuropaCup2020 cup = new EuropaCup2020(ud.getTime().getYear(),
                            ud.getHost("EUROPA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (ud.getVersion().equals("3.0")) {
                    // 3.0 draws EuropaCup2016 for the current year with that year's host.
                    EuropaCup2016 cup = new EuropaCup2016(ud.getTime().getYear(),
                            ud.getHost("EUROPA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (ud.getVersion().equals("2.0")) {
                    // 2.0 uses the same class as 3.0 but works one year ahead. An event in year Y
                    // yields the Y + 1 edition, the Y + 1 host and a Y + 1 draw.
                    EuropaCup2016 cup = new EuropaCup2016(ud.getTime().getYear() + 1,
                            ud.getHost("EUROPA_CUP", ud.getTime().getYear() + 1));
                    Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else {
                    // Unnamed versions also draw next year's edition, with the plain EuropaCup
                    // class.
                    EuropaCup cup = new EuropaCup(ud.getTime().getYear() + 1,
                            ud.getHost("EUROPA_CUP", ud.getTime().getYear() + 1));
                    Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                    ud.getCompetitions().add(cup);
                    return draw;
                }
            }
            else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                // Archiving chooses Europe's Intercontinental Cup entrant from knockout stage 3,
                // read as the final, and stage 2, before removing the cup.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    // The cup is read before the null check below, so the knockout lookups here
                    // need a stored Europa Cup of the 2020 class.
                    EuropaCup2020 cup = (EuropaCup2020) ud.getCurrentCompetitionById("EUROPA_CUP");

                    // First candidate: the advanced team of the first match in stage 3, under that
                    // stage's rule.
                    Team finalWinner = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                    // Second candidate: the team that lost the same stage 3 match.
                    Team finalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(3).getRule());

                    // Third candidate: the loser of the first match in stage 2. It is used when
                    // both stage 3 teams are excluded. Only that one stage 2 match is consulted.
                    Team semifinalLooser = cup.getKnockoutPhase1().get(2).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule());

                    // The qualifier is assigned only while a Europa Cup is still registered under
                    // this id.
                    if (ud.getCurrentCompetitionById("EUROPA_CUP") != null) {
                        // In 4.0 each candidate is tested in turn: its country must not be the
                        // World Cup host two years after the archive year, and it must not already
                        // be the World Cup's Intercontinental Cup qualifier. In 5.0 the stage 3
                        // winner is taken without these tests.
                        if(ud.getVersion().equals("4.0")){
                            // Example: if the winner's country hosts the World Cup in year + 2,
                            // the runner-up is tried under the same two tests. If it also fails,
                            // the stage 2 loser qualifies without any test.
                            if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedEuropeanTeam(finalWinner);
                            else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedEuropeanTeam(finalLooser);
                            else
                                ud.setIntercontinentalCupQualifiedEuropeanTeam(semifinalLooser);
                        }
                        else
                            ud.setIntercontinentalCupQualifiedEuropeanTeam(finalWinner);
                    }
                    // Removal runs after all three teams were read, since the results live inside
                    // the cup object.
                    ud.getCompetitions().remove(cup);
                }
                else if (ud.getVersion().equals("2.0") || ud.getVersion().equals("3.0")) {
                    // 2.0 and 3.0 apply the host and duplicate tests on every archive, using
                    // EuropaCup2016.
                    EuropaCup2016 cup = (EuropaCup2016) ud.getCurrentCompetitionById("EUROPA_CUP");

                    // Same stage 3 winner lookup as in the newer classes, so EuropaCup2016 keeps
                    // the final at the same stage index.
                    Team finalWinner = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                    Team finalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(3).getRule());

                    Team semifinalLooser = cup.getKnockoutPhase1().get(2).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule());

                    if (ud.getCurrentCompetitionById("EUROPA_CUP") != null) {
                        // Fallback order: winner, runner-up, then the stage 2 loser. Only the
                        // first two are tested against the World Cup host two years ahead and the
                        // World Cup qualifier.
                        if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedEuropeanTeam(finalWinner);
                        else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedEuropeanTeam(finalLooser);
                        else
                            ud.setIntercontinentalCupQualifiedEuropeanTeam(semifinalLooser);
                    }
                    // The cup is removed whether or not the qualifier assignment ran.
                    ud.getCompetitions().remove(cup);
                }
                else {
                    // Unnamed versions repeat the same three-step choice with the plain EuropaCup
                    // class.
                    EuropaCup cup = (EuropaCup) ud.getCurrentCompetitionById("EUROPA_CUP");

                    Team finalWinner = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                    Team finalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(3).getRule());

                    Team semifinalLooser = cup.getKnockoutPhase1().get(2).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule());

                    if (ud.getCurrentCompetitionById("EUROPA_CUP") != null) {
                        // Host checked is again the World Cup of year + 2, although these versions
                        // draw the Europa Cup a year ahead.
                        if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedEuropeanTeam(finalWinner);
                        else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedEuropeanTeam(finalLooser);
                        else
                            ud.setIntercontinentalCupQualifiedEuropeanTeam(semifinalLooser);
                    }
                    // Removes the oldest-format cup from UserData's competitions.
                    ud.getCompetitions().remove(cup);
                }
            }
            else if (event.getType() == EventType.MAKE_CALL_UPS) {
                // Only the 4.0 and 5.0 call-up branch tolerates a missing cup and then returns
                // null; the other two expect a stored Europa Cup.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    EuropaCup2020 cup = (EuropaCup2020) ud.getCurrentCompetitionById("EUROPA_CUP");
                    // Short-circuit evaluation means doesTeamCompete is reached only for a
                    // non-null cup.
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                }
                else if(ud.getVersion().equals("2.0")||ud.getVersion().equals("3.0")) {
                    // Call-ups for 2.0 and 3.0 return the EuropaCup2016 when the user's national
                    // team is drawn into it.
                    EuropaCup2016 cup = (EuropaCup2016) ud.getCurrentCompetitionById("EUROPA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                }
                else {
                    EuropaCup cup = (EuropaCup) ud.getCurrentCompetitionById("EUROPA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                }
            }
            else if (event.getType() == EventType.FINISH_COMPETITION)
            {
                // The finish event resets UserData's selections flag only for a participating user
                // team, with one cast per version family.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    EuropaCup2020 cup = (EuropaCup2020) ud.getCurrentCompetitionById("EUROPA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
                else if (ud.getVersion().equals("2.0")||ud.getVersion().equals("3.0")) {
                EuropaCup2016 cup = (EuropaCup2016) ud.getCurrentCompetitionById("EUROPA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
                else {
                    EuropaCup cup = (EuropaCup) ud.getCurrentCompetitionById("EUROPA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("SOUTH_AMERICA_CUP")){
            // South America Cup: 4.0 and 5.0 share SouthAmericaCup2021 and other versions use
            // SouthAmericaCup. Updates are 0 quarter-finals, 1 semi-finals, 2 third-place match
            // plus final.
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                // Within the newer class, dispatch is by event type; each type fetches the cup on
                // its own.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // The cup is fetched before the number test, so an unknown number does nothing
                    // even if no cup is stored.
                    SouthAmericaCup2021 cup = (SouthAmericaCup2021) ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 2) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // The cup is drawn one year ahead in every version, with edition, host and
                    // draw all using year + 1.
                    SouthAmericaCup2021 cup = new SouthAmericaCup2021(ud.getTime().getYear() + 1,
                            ud.getHost("SOUTH_AMERICA_CUP", ud.getTime().getYear() + 1));
                    Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // Archiving ranks five candidates for South America's Intercontinental Cup
                    // entrant, assigns one, then removes the cup; all of it is skipped when no cup
                    // is stored.
                    if(ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP") != null) {
                        SouthAmericaCup2021 cup = (SouthAmericaCup2021) ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP");
                        // The candidate list is ordered by preference and is checked from index 0
                        // upward.
                        List<Team> teams = new ArrayList<>();
                        // Index 0 and 1: the advanced and losing teams of the first match in stage
                        // 3.
                        teams.add(cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule()));
                        teams.add(cup.getKnockoutPhase1().get(3).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(3).getRule()));
                        // Index 2 and 3: the advanced and losing teams of the first match in stage
                        // 2.
                        teams.add(cup.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(2).getRule()));
                        teams.add(cup.getKnockoutPhase1().get(2).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule()));
                        // Index 4: the losing team of the first match in stage 0, the last
                        // fallback.
                        teams.add(cup.getKnockoutPhase1().get(0).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule()));
                        // In 4.0 the first candidate passing three tests qualifies. Its country
                        // must not host the World Cup two years ahead, it must not be the World
                        // Cup qualifier, and its country must belong to zone 2, the zone the South
                        // American World Cup qualifying draws from. If none passes, nothing is
                        // set. 5.0 takes index 0 unchecked.
                        if(ud.getVersion().equals("4.0")){
                            // Example: if the stage 3 winner's country is outside zone 2, the
                            // stage 3 loser is tested next, then the two stage 2 teams, and
                            // finally the stage 0 loser.
                            if (teams.get(0).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    teams.get(0) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                    Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(0).getCountry()))
                                ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(0));
                            else if (teams.get(1).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    teams.get(1) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                    Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(1).getCountry()))
                                ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(1));
                            else if (teams.get(2).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    teams.get(2) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                    Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(2).getCountry()))
                                ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(2));
                            else if (teams.get(3).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    teams.get(3) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                    Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(3).getCountry()))
                                ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(3));
                            else if (teams.get(4).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    teams.get(4) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                    Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(4).getCountry()))
                                ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(4));
                        }
                        else
                            ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(0));
                        // Removal sits inside the null check, after the qualifier choice, whether
                        // or not any candidate passed.
                        ud.getCompetitions().remove(cup);
                    }
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS)
                {
                    // The competition is returned for the call-up only when the user's national
                    // team is among its teams.
                    SouthAmericaCup2021 cup = (SouthAmericaCup2021) ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                }
                else if (event.getType() == EventType.FINISH_COMPETITION)
                {
                    // The finish step clears the selections flag for a participating user team; no
                    // qualifier is computed here.
                    SouthAmericaCup2021 cup = (SouthAmericaCup2021) ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
            else {
                // Other versions use SouthAmericaCup with the same update numbers and the same
                // five-candidate choice. They test the World Cup host three years ahead instead of
                // two, and they have no unchecked shortcut.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    SouthAmericaCup cup = (SouthAmericaCup) ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 2) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // The older class is drawn one year ahead as well.
                    SouthAmericaCup cup = new SouthAmericaCup(ud.getTime().getYear() + 1,
                            ud.getHost("SOUTH_AMERICA_CUP", ud.getTime().getYear() + 1));
                    Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // Archiving runs only while a cup is registered under this id.
                    if(ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP") != null) {
                        SouthAmericaCup cup = (SouthAmericaCup) ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP");
                        // Candidates are collected in the same order as in the 2021 class: stage 3
                        // winner and loser, stage 2 winner and loser, stage 0 loser.
                        List<Team> teams = new ArrayList<>();
                        teams.add(cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule()));
                        teams.add(cup.getKnockoutPhase1().get(3).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(3).getRule()));
                        teams.add(cup.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(2).getRule()));
                        teams.add(cup.getKnockoutPhase1().get(2).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule()));
                        teams.add(cup.getKnockoutPhase1().get(0).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule()));
                        // Each candidate faces the same three tests, but with the host of year +
                        // 3. Example: archived in year Y, each country is compared by reference
                        // with the World Cup host for Y + 3. If all five fail, no South American
                        // team is stored.
                        if (teams.get(0).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                teams.get(0) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(0).getCountry()))
                            ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(0));
                        else if (teams.get(1).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                teams.get(1) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(1).getCountry()))
                            ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(1));
                        else if (teams.get(2).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                teams.get(2) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(2).getCountry()))
                            ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(2));
                        else if (teams.get(3).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                teams.get(3) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(3).getCountry()))
                            ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(3));
                        else if (teams.get(4).getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                teams.get(4) != ud.getIntercontinentalCupQualifiedTeamFromWorldCup() &&
                                Zone.getZoneWithId(2, ud.getZones()).getCountries().contains(teams.get(4).getCountry()))
                            ud.setIntercontinentalCupQualifiedSouthAmericanTeam(teams.get(4));
                        // The cup is removed after the qualifier choice.
                        ud.getCompetitions().remove(cup);
                    }
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS)
                {
                    SouthAmericaCup cup = (SouthAmericaCup) ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                }
                else if (event.getType() == EventType.FINISH_COMPETITION)
                {
                    SouthAmericaCup cup = (SouthAmericaCup) ud.getCurrentCompetitionById("SOUTH_AMERICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("AFRICA_CUP")){
            // Africa Cup: 5.0 uses AfricaCup2022, 4.0 AfricaCup2021, 3.0 AfricaCup2018 and other
            // versions AfricaCup. Every update step first checks that a cup is stored.
            if (ud.getVersion().equals("5.0")) {
                // Updates 0 to 3 are round of 16, quarter-finals, semi-finals, then third-place
                // match and final. Number 4 chooses an Intercontinental Cup entrant.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // A missing cup turns every update number into a no-op, because each condition
                    // starts with the null test.
                    AfricaCup2022 cup = (AfricaCup2022) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && event.getNumber() == 0) {
                        cup.initRoundOf16();
                    } else if (cup != null && event.getNumber() == 1) {
                        cup.initQuarterFinals();
                    } else if (cup != null && event.getNumber() == 2) {
                        cup.initSemiFinals();
                    } else if (cup != null && event.getNumber() == 3) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    } else if (cup != null && event.getNumber() == 4 && ud.getTime().getYear() % 4 == 3) {
                        // Number 4 acts only in years where year % 4 == 3. It chooses Africa's
                        // Intercontinental Cup entrant during an update rather than at archive
                        // time. For example, 2014 % 4 == 2, so nothing happens in 2014. The first
                        // candidate is the advanced team of stage 4's first match.
                        Team finalWinner = cup.getKnockoutPhase1().get(4).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(4).getRule());

                        // Second candidate: the loser of that same stage 4 match.
                        Team finalLooser = cup.getKnockoutPhase1().get(4).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(4).getRule());

                        // Third candidate: the advanced team, not the loser, of the first match in
                        // stage 3, under stage 3's rule.
                        Team semifinalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                        // The tests use the World Cup host one year after the update year. A
                        // finalist is skipped when its country hosts or when it is already the
                        // World Cup qualifier; the third candidate is taken untested.
                        if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1) &&
                                !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAfricanTeam(finalWinner);
                        else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1) &&
                                !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAfricanTeam(finalLooser);
                        else
                            ud.setIntercontinentalCupQualifiedAfricanTeam(semifinalLooser);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // 5.0, 4.0 and 3.0 draw the Africa Cup for the current year; other versions
                    // draw it for the next year.
                    AfricaCup2022 cup = new AfricaCup2022(ud.getTime().getYear(),
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // Archiving here only removes the cup, because the African qualifier was
                    // already chosen by update number 4.
                    if(ud.getCurrentCompetitionById("AFRICA_CUP") != null) {
                        AfricaCup2022 cup = (AfricaCup2022) ud.getCurrentCompetitionById("AFRICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    // Call-ups tolerate a missing cup and then return null.
                    AfricaCup2022 cup = (AfricaCup2022) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    // Finish handling is null-safe as well and clears the selections flag for a
                    // participating user team.
                    AfricaCup2022 cup = (AfricaCup2022) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
            else if (ud.getVersion().equals("4.0")) {
                // 4.0 repeats the 5.0 numbering and qualifier rule with AfricaCup2021.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AfricaCup2021 cup = (AfricaCup2021) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && event.getNumber() == 0) {
                        cup.initRoundOf16();
                    } else if (cup != null && event.getNumber() == 1) {
                        cup.initQuarterFinals();
                    } else if (cup != null && event.getNumber() == 2) {
                        cup.initSemiFinals();
                    } else if (cup != null && event.getNumber() == 3) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    } else if (cup != null && event.getNumber() == 4 && ud.getTime().getYear() % 4 == 3) {
                        // Stage 4 is again read as the deciding round; candidate order matches the
                        // 5.0 branch.
                        Team finalWinner = cup.getKnockoutPhase1().get(4).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(4).getRule());

                        Team finalLooser = cup.getKnockoutPhase1().get(4).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(4).getRule());

                        Team semifinalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                        // Same two tests with the host of year + 1.
                        if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1) &&
                                !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAfricanTeam(finalWinner);
                        else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1) &&
                                !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAfricanTeam(finalLooser);
                        else
                            ud.setIntercontinentalCupQualifiedAfricanTeam(semifinalLooser);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // AfricaCup2021 is drawn for the current year and returned to the caller.
                    AfricaCup2021 cup = new AfricaCup2021(ud.getTime().getYear(),
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // Removal is guarded by the null check.
                    if(ud.getCurrentCompetitionById("AFRICA_CUP") != null) {
                        AfricaCup2021 cup = (AfricaCup2021) ud.getCurrentCompetitionById("AFRICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    AfricaCup2021 cup = (AfricaCup2021) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AfricaCup2021 cup = (AfricaCup2021) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
            else if (ud.getVersion().equals("3.0")) {
                // 3.0 uses AfricaCup2018 with the same five update numbers and the year % 4 == 3
                // condition.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AfricaCup2018 cup = (AfricaCup2018) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && event.getNumber() == 0) {
                        cup.initRoundOf16();
                    } else if (cup != null && event.getNumber() == 1) {
                        cup.initQuarterFinals();
                    } else if (cup != null && event.getNumber() == 2) {
                        cup.initSemiFinals();
                    } else if (cup != null && event.getNumber() == 3) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    } else if (cup != null && event.getNumber() == 4 && ud.getTime().getYear() % 4 == 3) {
                        // Candidate lookup reads stage 4 exactly as the newer classes do.
                        Team finalWinner = cup.getKnockoutPhase1().get(4).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(4).getRule());

                        Team finalLooser = cup.getKnockoutPhase1().get(4).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(4).getRule());

                        Team semifinalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                        // Same fallback chain: winner, runner-up, then the stage 3 advanced team.
                        if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1) &&
                                !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAfricanTeam(finalWinner);
                        else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1) &&
                                !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAfricanTeam(finalLooser);
                        else
                            ud.setIntercontinentalCupQualifiedAfricanTeam(semifinalLooser);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // The 3.0 draw is for the current year.
                    AfricaCup2018 cup = new AfricaCup2018(ud.getTime().getYear(),
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AFRICA_CUP") != null) {
                        AfricaCup2018 cup = (AfricaCup2018) ud.getCurrentCompetitionById("AFRICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    AfricaCup2018 cup = (AfricaCup2018) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AfricaCup2018 cup = (AfricaCup2018) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
            else {
                // The plain AfricaCup has no round of 16. Numbers 0 to 2 are quarter-finals,
                // semi-finals, and third-place match plus final; number 3 picks the qualifier.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // Every branch below repeats the cup != null test, so no step runs without a
                    // stored cup.
                    AfricaCup cup = (AfricaCup) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && event.getNumber() == 0) {
                        cup.initQuarterFinals();
                    } else if (cup != null && event.getNumber() == 1) {
                        cup.initSemiFinals();
                    } else if (cup != null && event.getNumber() == 2) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    } else if (cup != null && event.getNumber() == 3 && ud.getTime().getYear() % 4 == 1) {
                        // Number 3 acts only in years where year % 4 == 1; for example, 2021 % 4
                        // == 1. The first candidate comes from stage 3, one stage earlier than in
                        // the newer classes.
                        Team finalWinner = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                        Team finalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(3).getRule());

                        // Third candidate: the advanced team of stage 2's first match.
                        Team semifinalLooser = cup.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(2).getRule());

                        // Tests again use the World Cup host one year after the update year.
                        if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1) &&
                                !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAfricanTeam(finalWinner);
                        else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1) &&
                                !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAfricanTeam(finalLooser);
                        else
                            ud.setIntercontinentalCupQualifiedAfricanTeam(semifinalLooser);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // The oldest class is drawn for next year, with host and draw year both year +
                    // 1.
                    AfricaCup cup = new AfricaCup(ud.getTime().getYear() + 1,
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 1));
                    Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AFRICA_CUP") != null) {
                        AfricaCup cup = (AfricaCup) ud.getCurrentCompetitionById("AFRICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    // The call-up returns the cup only when it exists and the user's national team
                    // competes.
                    AfricaCup cup = (AfricaCup) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AfricaCup cup = (AfricaCup) ud.getCurrentCompetitionById("AFRICA_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("WC_QUALIFICATION_EUROPE")) {
            // European World Cup qualifying handles updates, draws and archiving only. Call-up and
            // finish events with this name reach no branch and return null.
            if (event.getType() == EventType.UPDATE_COMPETITION) {
                // In 4.0 and 5.0, numbers 0 to 2 drive WorldCupQEurope2021 and 3 to 4 drive
                // WorldCupQEurope2026.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    if (event.getNumber() == 0) {
                        // Each number fetches and casts the cup itself, because the class depends
                        // on the number.
                        WorldCupQEurope2021 cup = (WorldCupQEurope2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                        // The first play-off round receives the result of UserData's
                        // getNationsCupGroupWinners for all of this qualifier's teams. The Nations
                        // Cup data held in UserData therefore has to be current when this event
                        // fires.
                        cup.initPlayOffFirstRound(ud.getNationsCupGroupWinners(cup.getAllTeams()));
                    } else if (event.getNumber() == 1) {
                        WorldCupQEurope2021 cup = (WorldCupQEurope2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                        cup.initFinalMatches();
                    } else if (event.getNumber() == 2) {
                        WorldCupQEurope2021 cup = (WorldCupQEurope2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                        // Number 2 finishes the 2021 format by qualifying teams through UserData.
                        cup.qualifyTeams(ud);
                    } else if (event.getNumber() == 3) {
                        // The 2026 format has no separate final-match step: number 3 seeds the
                        // first play-off round and number 4 qualifies.
                        WorldCupQEurope2026 cup = (WorldCupQEurope2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                        cup.initPlayOffFirstRound(ud.getNationsCupGroupWinners(cup.getAllTeams()));
                    } else if (event.getNumber() == 4) {
                        WorldCupQEurope2026 cup = (WorldCupQEurope2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                        cup.qualifyTeams(ud);
                    }
                }
                else if (ud.getVersion().equals("3.0")) {
                    // 3.0 uses WorldCupQEurope2018 with two steps: 0 play-offs and 1
                    // qualification.
                    WorldCupQEurope2018 cup = (WorldCupQEurope2018) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                    if (event.getNumber() == 0) {
                        cup.initPlayOffs();
                    } else if (event.getNumber() == 1) {
                        cup.qualifyTeams(ud);
                    }
                }
                else if (ud.getVersion().equals("2.0")) {
                    // 2.0 uses WorldCupQEurope2016 with the same two steps.
                    WorldCupQEurope2016 cup = (WorldCupQEurope2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                    if (event.getNumber() == 0) {
                        cup.initPlayOffs();
                    } else if (event.getNumber() == 1) {
                        cup.qualifyTeams(ud);
                    }
                }
                else {
                    // Other versions use WorldCupQEurope with the same two steps.
                    WorldCupQEurope cup = (WorldCupQEurope) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                    if (event.getNumber() == 0) {
                        cup.initPlayOffs();
                    } else if (event.getNumber() == 1) {
                        cup.qualifyTeams(ud);
                    }
                }
            }
            else if (event.getType() == EventType.DRAW) {
                // Every version creates the qualifier for year + 1 from zone 1 countries. 4.0 and
                // 5.0 pass the World Cup host two years after the draw year and build the 2026
                // class. Other versions pass the host three years after.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    WorldCupQEurope2026 cup = new WorldCupQEurope2026(ud.getTime().getYear() + 1);
                    // Example: drawn in year Y on a 5.0 save, the Y + 1 qualifier receives zone
                    // 1's countries and the host for Y + 2.
                    Draw draw = cup.draw(Zone.getZoneWithId(1, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2));
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (ud.getVersion().equals("3.0")) {
                    // 3.0 builds the 2018 class and passes the host of year + 3.
                    WorldCupQEurope2018 cup = new WorldCupQEurope2018(ud.getTime().getYear() + 1);
                    Draw draw = cup.draw(Zone.getZoneWithId(1, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (ud.getVersion().equals("2.0")) {
                    WorldCupQEurope2016 cup = new WorldCupQEurope2016(ud.getTime().getYear() + 1);
                    Draw draw = cup.draw(Zone.getZoneWithId(1, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else {
                    WorldCupQEurope cup = new WorldCupQEurope(ud.getTime().getYear() + 1);
                    Draw draw = cup.draw(Zone.getZoneWithId(1, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                    return draw;
                }
            }
            else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                // In 4.0 and 5.0, archive number 0 removes a 2021-format qualifier and 1 a
                // 2026-format one, both inside one shared null check.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    if(ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE") != null) {
                        if (event.getNumber() == 0) {
                            WorldCupQEurope2021 cup = (WorldCupQEurope2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                            ud.getCompetitions().remove(cup);
                        } else if (event.getNumber() == 1) {
                            WorldCupQEurope2026 cup = (WorldCupQEurope2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
                else if (ud.getVersion().equals("3.0")) {
                    // Older versions remove their own class when a qualifier is stored.
                    if(ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE") != null) {
                        WorldCupQEurope2018 cup = (WorldCupQEurope2018) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                        ud.getCompetitions().remove(cup);
                    }
                }
                else if (ud.getVersion().equals("2.0")) {
                    if(ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE") != null) {
                        WorldCupQEurope2016 cup = (WorldCupQEurope2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                        ud.getCompetitions().remove(cup);
                    }
                }
                else {
                    if(ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE") != null) {
                        WorldCupQEurope cup = (WorldCupQEurope) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("WC_QUALIFICATION_ASIA")){
            // Asian World Cup qualifying. Its group-phase steps return their result, which ends
            // executeEvent at once and reaches the caller.
            if (event.getType() == EventType.UPDATE_COMPETITION) {
                // In 4.0 and 5.0, numbers 0 to 3 use WorldCupQAsia2021 and 4 to 6 use
                // WorldCupQAsia2026.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    if (event.getNumber() == 0) {
                        WorldCupQAsia2021 cup = (WorldCupQAsia2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        // The object returned by initFirstGroupPhase becomes executeEvent's result
                        // in place of null.
                        return cup.initFirstGroupPhase(ud);
                    } else if (event.getNumber() == 1) {
                        WorldCupQAsia2021 cup = (WorldCupQAsia2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        // The second group phase is returned the same way.
                        return cup.initSecondGroupPhase(ud);
                    }
                    else if (event.getNumber() == 2) {
                        WorldCupQAsia2021 cup = (WorldCupQAsia2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        // Play-offs are set up and qualification resolved in the same event, in
                        // that order.
                        cup.initPlayOffs();
                        cup.qualifyTeams(ud);
                    } else if (event.getNumber() == 3) {
                        WorldCupQAsia2021 cup = (WorldCupQAsia2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        // Stores the Asian playoff team in UserData. The 2021 play-off draw later
                        // reads it again from this qualifier.
                        ud.setAsiaWCQPlayoffTeam(cup.getTeamForPlayoff());
                    }
                    else if (event.getNumber() == 4) {
                        WorldCupQAsia2026 cup = (WorldCupQAsia2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        // The 2026 class repeats the two returned group phases at numbers 4 and 5.
                        return cup.initFirstGroupPhase(ud);
                    }else if (event.getNumber() == 5) {
                        WorldCupQAsia2026 cup = (WorldCupQAsia2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        return cup.initSecondGroupPhase(ud);
                    }else if (event.getNumber() == 6) {
                        WorldCupQAsia2026 cup = (WorldCupQAsia2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        // In the 2026 format qualification runs first; then the first entry of
                        // getTeamsForPlayoff is stored. That list must contain at least one team.
                        cup.qualifyTeams(ud);
                        ud.setAsiaWCQPlayoffTeam(cup.getTeamsForPlayoff().get(0));
                    }
                }
                else if (ud.getVersion().equals("3.0")||ud.getVersion().equals("2.0")) {
                    // 2.0 and 3.0 share WorldCupQAsia2016 with the 2021 numbering.
                    WorldCupQAsia2016 cup = (WorldCupQAsia2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                    // Every step is skipped when no qualifier is stored.
                    if (cup!=null) {
                        if (event.getNumber() == 0) {
                            return cup.initFirstGroupPhase(ud);
                        } else if (event.getNumber() == 1) {
                            return cup.initSecondGroupPhase(ud);
                        }
                        else if (event.getNumber() == 2) {
                            cup.initPlayOffs();
                            cup.qualifyTeams(ud);
                        } else if (event.getNumber() == 3) {
                            ud.setAsiaWCQPlayoffTeam(cup.getTeamForPlayoff());
                        }
                    }
                }
                else {
                    // Other versions use WorldCupQAsia, which has an extra second-round step at 0.
                    // The group phases move to 1 and 2, play-offs with qualification to 3, and the
                    // playoff team to 4.
                    WorldCupQAsia cup = (WorldCupQAsia) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                    if (cup != null){
                        if (event.getNumber() == 0) {
                            // The second round returns nothing; only the group-phase steps return
                            // a value.
                            cup.initSecoundRound();
                        } else if (event.getNumber() == 1) {
                            return cup.initFirstGroupPhase();
                        } else if (event.getNumber() == 2) {
                            return cup.initSecondGroupPhase();
                        }
                        else if (event.getNumber() == 3) {
                            // Play-offs and qualification run back to back, as in the newer
                            // classes.
                            cup.initPlayOffs();
                            cup.qualifyTeams(ud);
                        } else if (event.getNumber() == 4) {
                            // The playoff team is stored in UserData for the later play-off draw.
                            ud.setAsiaWCQPlayoffTeam(cup.getTeamForPlayoff());
                        }
                    }
                }
            }
            else if (event.getType() == EventType.DRAW) {
                // Every version draws from zone 4 with the World Cup host three years ahead. The
                // draw result is discarded, so executeEvent returns null.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    // 4.0 and 5.0 create the 2026 class here for the current year; the 2021 class
                    // is never built by this draw.
                    WorldCupQAsia2026 cup = new WorldCupQAsia2026(ud.getTime().getYear());
                    // Example: drawn in year Y, the qualifier for Y receives zone 4's countries
                    // and the host for Y + 3.
                    cup.draw(Zone.getZoneWithId(4, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    // Registration makes the qualifier visible to the update steps and to the
                    // Asian Cup qualification draw.
                    ud.getCompetitions().add(cup);
                }
                else if (ud.getVersion().equals("3.0")||ud.getVersion().equals("2.0")) {
                    WorldCupQAsia2016 cup = new WorldCupQAsia2016(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(4, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                }
                else {
                    WorldCupQAsia cup = new WorldCupQAsia(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(4, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                }
            }
            else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                // Archive numbers 0 and 1 remove the 2021 and 2026 editions, each after its own
                // null test.
                if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                    if (event.getNumber() == 0) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA") != null) {
                            WorldCupQAsia2021 cup = (WorldCupQAsia2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getNumber() == 1) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA")!=null) {
                            WorldCupQAsia2026 cup = (WorldCupQAsia2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
                else if (ud.getVersion().equals("2.0")||ud.getVersion().equals("3.0")) {
                    if (ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA") != null) {
                        WorldCupQAsia2016 cup = (WorldCupQAsia2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        ud.getCompetitions().remove(cup);
                    }
                }
                else {
                    if(ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA") != null) {
                        WorldCupQAsia cup = (WorldCupQAsia) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("WC_QUALIFICATION_AFRICA")){
            // African World Cup qualifying. In 4.0 and 5.0, numbers 0 to 2 belong to
            // WorldCupQAfrica2021 (group phase, knockout phase, qualification) and 3 to 4 to
            // WorldCupQAfrica2026 (group phase, qualification).
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                // Dispatch is by type inside the version branch, the reverse of the European
                // qualifier.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        WorldCupQAfrica2021 cup = (WorldCupQAfrica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                        // The group phase result is returned straight to the caller.
                        return cup.initGroupPhase();
                    } else if (event.getNumber() == 1) {
                        WorldCupQAfrica2021 cup = (WorldCupQAfrica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                        // The knockout phase exists only in the 2021 format.
                        cup.initKnockoutPhase();
                    } else if (event.getNumber() == 2) {
                        WorldCupQAfrica2021 cup = (WorldCupQAfrica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                        cup.qualifyTeams(ud);
                    }
                    else if (event.getNumber() == 3) {
                        // The 2026 format goes from group phase straight to qualification.
                        WorldCupQAfrica2026 cup = (WorldCupQAfrica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                        return cup.initGroupPhase();
                    } else if (event.getNumber() == 4) {
                        WorldCupQAfrica2026 cup = (WorldCupQAfrica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                        cup.qualifyTeams(ud);
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // Drawn from zone 5 for the current year, with the World Cup host two years
                    // ahead. No Draw is returned.
                    WorldCupQAfrica2026 cup = new WorldCupQAfrica2026(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(5, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2));
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // Archive number 0 removes the 2021 edition and 1 the 2026 edition, each only
                    // if stored.
                    if (event.getNumber() == 0) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA") != null) {
                            WorldCupQAfrica2021 cup = (WorldCupQAfrica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getNumber() == 1) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA")!=null) {
                            WorldCupQAfrica2026 cup = (WorldCupQAfrica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
            }
            else if (ud.getVersion().equals("3.0")||ud.getVersion().equals("2.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // 2.0 and 3.0 use WorldCupQAfrica2016: second round, then group phase
                    // (returned), then qualification.
                    WorldCupQAfrica2016 cup = (WorldCupQAfrica2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                    if (cup != null) {
                        if (event.getNumber() == 0) {
                            // All steps are skipped when no qualifier is stored.
                            cup.initSecoundRound();
                        } else if (event.getNumber() == 1) {
                            return cup.initGroupPhase();
                        } else if (event.getNumber() == 2) {
                            cup.qualifyTeams(ud);
                        }
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // The host is three years ahead here, one year more than in 4.0 and 5.0.
                    WorldCupQAfrica2016 cup = new WorldCupQAfrica2016(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(5, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // Casting null is allowed, so the test after the cast is enough to skip
                    // removal.
                    WorldCupQAfrica2016 cup = (WorldCupQAfrica2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                    if(cup != null)
                        ud.getCompetitions().remove(cup);
                }
            }
            else {
                // Other versions use WorldCupQAfrica: group phase (returned), knockout phase,
                // qualification.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    WorldCupQAfrica cup = (WorldCupQAfrica) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                    if (cup != null) {
                        if (event.getNumber() == 0) {
                            return cup.initGroupPhase();
                        } else if (event.getNumber() == 1) {
                            cup.initKnockoutPhase();
                        } else if (event.getNumber() == 2) {
                            cup.qualifyTeams(ud);
                        }
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // The oldest class also uses the host of year + 3.
                    WorldCupQAfrica cup = new WorldCupQAfrica(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(5, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA") != null) {
                        WorldCupQAfrica cup = (WorldCupQAfrica) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("WC_QUALIFICATION_NORTH_AMERICA")){
            // North American World Cup qualifying. In 4.0 and 5.0, numbers 0 to 2 use the 2021
            // class and 3 to 4 the 2026 class.
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        WorldCupQNorthAmerica2021 cup = (WorldCupQNorthAmerica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                        // Number 0 starts the knockout phase of the 2021 format.
                        cup.initKnockoutPhase();
                    } else if (event.getNumber() == 1) {
                        WorldCupQNorthAmerica2021 cup = (WorldCupQNorthAmerica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                        // The second group phase follows the knockout phase.
                        cup.initSecondGroupPhase();
                    } else if (event.getNumber() == 2) {
                        WorldCupQNorthAmerica2021 cup = (WorldCupQNorthAmerica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                        // The playoff team is stored in UserData before qualifyTeams runs. The
                        // Asian 2026 step uses the opposite order.
                        ud.setNorthAmericaWCQPlayoffTeam(cup.getTeamForPlayoff());
                        cup.qualifyTeams(ud);
                    }
                    else if (event.getNumber() == 3) {
                        WorldCupQNorthAmerica2026 cup = (WorldCupQNorthAmerica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                        // The 2026 format starts at the second group phase; its first group phase
                        // was drawn by the draw event.
                        cup.initSecondGroupPhase();
                    } else if (event.getNumber() == 4) {
                        WorldCupQNorthAmerica2026 cup = (WorldCupQNorthAmerica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                        // Stores the first team from getTeamsForPlayoff, so that list must not be
                        // empty, then qualifies.
                        ud.setNorthAmericaWCQPlayoffTeam(cup.getTeamsForPlayoff().get(0));
                        cup.qualifyTeams(ud);
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // In 4.0 and 5.0 only the first group phase is drawn, from zone 3, with the
                    // host two years ahead. The Draw is returned.
                    WorldCupQNorthAmerica2026 cup = new WorldCupQNorthAmerica2026(ud.getTime().getYear());
                    Draw draw = cup.drawFirstGroupPhase(Zone.getZoneWithId(3, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2));
                    // The cup is registered before the Draw is returned.
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (event.getNumber() == 0) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA") != null) {
                            WorldCupQNorthAmerica2021 cup = (WorldCupQNorthAmerica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getNumber() == 1) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA")!=null) {
                            WorldCupQNorthAmerica2026 cup = (WorldCupQNorthAmerica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
            }
            else if (ud.getVersion().equals("3.0")||ud.getVersion().equals("2.0")) {
                // 2.0 and 3.0 use WorldCupQNorthAmerica2016 in five steps: second round, third
                // round, second and third group phases, then playoff team and qualification.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    WorldCupQNorthAmerica2016 cup = (WorldCupQNorthAmerica2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                    if (cup != null) {
                        if (event.getNumber() == 0) {
                            // None of these steps returns a value, so the caller receives null.
                            cup.initSecondRound();
                        } else if (event.getNumber() == 1) {
                            cup.initThirdRound();
                        } else if (event.getNumber() == 2) {
                            cup.initSecondGroupPhase();
                        } else if (event.getNumber() == 3) {
                            cup.initThirdGroupPhase();
                        } else if (event.getNumber() == 4) {
                            // The playoff team is stored before qualification, as in the newer
                            // format.
                            ud.setNorthAmericaWCQPlayoffTeam(cup.getTeamForPlayoff());
                            cup.qualifyTeams(ud);
                        }
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // Drawn from zone 3 with the host three years ahead; the result is discarded.
                    WorldCupQNorthAmerica2016 cup = new WorldCupQNorthAmerica2016(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(3, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    WorldCupQNorthAmerica2016 cup = (WorldCupQNorthAmerica2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                    if(cup != null)
                        ud.getCompetitions().remove(cup);
                }
            }
            else {
                // Other versions: the first and second group phases return their results; the
                // third does not.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    WorldCupQNorthAmerica cup = (WorldCupQNorthAmerica) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                    if (cup != null) {
                        if (event.getNumber() == 0) {
                            return cup.initFirstGroupPhase();
                        } else if (event.getNumber() == 1) {
                            return cup.initSecondGroupPhase();
                        } else if (event.getNumber() == 2) {
                            cup.initThirdGroupPhase();
                        } else if (event.getNumber() == 3) {
                            // The playoff team is stored, then qualification runs.
                            ud.setNorthAmericaWCQPlayoffTeam(cup.getTeamForPlayoff());
                            cup.qualifyTeams(ud);
                        }
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // The oldest class is drawn for the current year with the host of year + 3.
                    WorldCupQNorthAmerica cup = new WorldCupQNorthAmerica(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(3, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA") != null) {
                        WorldCupQNorthAmerica cup = (WorldCupQNorthAmerica) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("WC_QUALIFICATION_SOUTH_AMERICA")){
            // South American World Cup qualifying has one update per edition: store the playoff
            // team, then qualify.
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        // The number 0 update assumes a stored 2021 edition.
                        WorldCupQSouthAmerica2021 cup = (WorldCupQSouthAmerica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA");
                        // UserData receives the playoff team before qualifyTeams changes anything.
                        ud.setSouthAmericaWCQPlayoffTeam(cup.getTeamForPlayoff());
                        cup.qualifyTeams(ud);
                    }
                    else if (event.getNumber() == 1) {
                        WorldCupQSouthAmerica2026 cup = (WorldCupQSouthAmerica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA");
                        // The 2026 format stores the first team of getTeamsForPlayoff instead of a
                        // single team.
                        ud.setSouthAmericaWCQPlayoffTeam(cup.getTeamsForPlayoff().get(0));
                        cup.qualifyTeams(ud);
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // Zone 2 countries and the host two years ahead; no Draw is returned.
                    WorldCupQSouthAmerica2026 cup = new WorldCupQSouthAmerica2026(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(2, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2));
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (event.getNumber() == 0) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA") != null) {
                            WorldCupQSouthAmerica2021 cup = (WorldCupQSouthAmerica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA");
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getNumber() == 1) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA")!=null) {
                            WorldCupQSouthAmerica2026 cup = (WorldCupQSouthAmerica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
            }
            else {
                // Other versions use WorldCupQSouthAmerica with only update number 0.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        WorldCupQSouthAmerica cup = (WorldCupQSouthAmerica) ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA");
                        // Same store-then-qualify order as the newer classes.
                        ud.setSouthAmericaWCQPlayoffTeam(cup.getTeamForPlayoff());
                        cup.qualifyTeams(ud);
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // The oldest draw passes the host three years ahead.
                    WorldCupQSouthAmerica cup = new WorldCupQSouthAmerica(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(2, ud.getZones()).getCountries(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3));
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA") != null) {
                        WorldCupQSouthAmerica cup = (WorldCupQSouthAmerica) ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("WC_QUALIFICATION_PLAYOFFS")){
            // The inter-confederation play-off collects teams from the other qualifiers. Those
            // qualifiers must still be stored, with the expected classes, when its draw event
            // fires.
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        // Number 0 resolves the 2021-format play-off.
                        WorldCupQPlayoffs2021 cup = (WorldCupQPlayoffs2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_PLAYOFFS");
                        // qualifyTeams also receives the Android Context.
                        cup.qualifyTeams(ud, context);
                    }
                    else if (event.getNumber() == 1) {
                        WorldCupQPlayoffs2026 cup = (WorldCupQPlayoffs2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_PLAYOFFS");
                        cup.qualifyTeams(ud, context);
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // Draw -1 builds the 2021 play-off and -2 the 2026 play-off; other numbers
                    // draw nothing.
                    if(event.getNumber() == -1) {
                        // The 2021-format play-off for the current year.
                        WorldCupQPlayoffs2021 cup = new WorldCupQPlayoffs2021(ud.getTime().getYear());
                        // Four countries are gathered, one each from the Asian, North American,
                        // South American and Oceanian qualifiers, in that order.
                        List<Country> teams = new ArrayList<>();
                        // Each lookup casts to its 2021 class and reads getTeamForPlayoff from the
                        // qualifier directly, not from the copy stored in UserData.
                        teams.add(((WorldCupQAsia2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA")).getTeamForPlayoff().getCountry());
                        teams.add(((WorldCupQNorthAmerica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA")).getTeamForPlayoff().getCountry());
                        teams.add(((WorldCupQSouthAmerica2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA")).getTeamForPlayoff().getCountry());
                        teams.add(((WorldCupQOceania2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA")).getTeamForPlayoff().getCountry());
                        // draw receives the four countries in the order they were added.
                        cup.draw(teams);
                        ud.getCompetitions().add(cup);
                    }
                    else if (event.getNumber() == -2) {
                        // The 2026 format gathers Team objects. It takes every playoff team listed
                        // by the European, Asian, African, North American and South American
                        // qualifiers.
                        WorldCupQPlayoffs2026 cup = new WorldCupQPlayoffs2026(ud.getTime().getYear());
                        // This list holds Team objects, while the 2021 format uses Country.
                        List<Team> teams = new ArrayList<>();
                        teams.addAll(((WorldCupQEurope2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_EUROPE")).getTeamsForPlayoff());
                        teams.addAll(((WorldCupQAsia2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA")).getTeamsForPlayoff());
                        teams.addAll(((WorldCupQAfrica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_AFRICA")).getTeamsForPlayoff());
                        teams.addAll(((WorldCupQNorthAmerica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_NORTH_AMERICA")).getTeamsForPlayoff());
                        teams.addAll(((WorldCupQSouthAmerica2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_SOUTH_AMERICA")).getTeamsForPlayoff());
                        // Oceania contributes exactly one team through getTeamForPlayoff, unlike
                        // the list getters above.
                        teams.add(((WorldCupQOceania2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA")).getTeamForPlayoff());
                        // draw receives the combined list in the order it was built.
                        cup.draw(teams);
                        ud.getCompetitions().add(cup);
                    }
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (event.getNumber() == 0) {
                        // Archive number 0 removes the 2021 play-off; there is no null test here.
                        WorldCupQPlayoffs2021 cup = (WorldCupQPlayoffs2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_PLAYOFFS");
                        ud.getCompetitions().remove(cup);
                    } else if (event.getNumber() == 1) {
                        WorldCupQPlayoffs2026 cup = (WorldCupQPlayoffs2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_PLAYOFFS");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else {
                // Other versions use WorldCupQPlayoffs with a single update step.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        WorldCupQPlayoffs cup = (WorldCupQPlayoffs) ud.getCurrentCompetitionById("WC_QUALIFICATION_PLAYOFFS");
                        cup.qualifyTeams(ud, context);
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // Older versions let UserData supply the play-off teams through
                    // getTeamsForWCQPlayoffs.
                    WorldCupQPlayoffs cup = new WorldCupQPlayoffs(ud.getTime().getYear());
                    // The draw result is not returned.
                    cup.draw(ud.getTeamsForWCQPlayoffs());
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("WC_QUALIFICATION_PLAYOFFS") != null) {
                        WorldCupQPlayoffs cup = (WorldCupQPlayoffs) ud.getCurrentCompetitionById("WC_QUALIFICATION_PLAYOFFS");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("EC_QUALIFICATION")){
            // European Championship qualifying. 5.0 uses EuropaCupQ2022, 4.0 EuropaCupQ2021 and
            // 3.0 EuropaCupQ2018, each with three update steps; 2.0 and unnamed versions have two.
            if(ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // The cup is fetched before the number test; each update number needs a stored
                    // qualifier.
                    EuropaCupQ2022 cup = (EuropaCupQ2022) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        // Play-offs are seeded from UserData's order of the last Nations Cup. The
                        // NATIONS_CUP update events refresh that order through
                        // updateNationsCupOrder.
                        cup.initPlayOffs(ud.getOrderFromLastNationsCup(), ud);
                    } else if (event.getNumber() == 1) {
                        // Number 1 sets up the play-off final matches.
                        cup.initFinalMatches();
                    }
                    else if (event.getNumber() == 2) {
                        // qualifyTeamsFromPlayOffs completes the qualifier's list of qualified
                        // teams using UserData and the Context.
                        cup.qualifyTeamsFromPlayOffs(ud, context);
                        // A new list replaces UserData's qualified teams, so entries from an
                        // earlier qualification do not remain.
                        ud.setECQualifiedTeams(new ArrayList<>());
                        // The qualifier's teams are copied into UserData's new list.
                        ud.getECQualifiedTeams().addAll(cup.getQualifiedTeams());
                        // The qualifier's own list is replaced with an empty one, so its teams now
                        // sit only in UserData's list.
                        cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Drawn for the current year; the Draw is returned after registration.
                    EuropaCupQ2022 cup = new EuropaCupQ2022(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("EC_QUALIFICATION") != null) {
                        EuropaCupQ2022 cup = (EuropaCupQ2022) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else if(ud.getVersion().equals("4.0")) {
                // 4.0 repeats the 5.0 steps with EuropaCupQ2021.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    EuropaCupQ2021 cup = (EuropaCupQ2021) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        cup.initPlayOffs(ud.getOrderFromLastNationsCup(), ud);
                    } else if (event.getNumber() == 1) {
                        cup.initFinalMatches();
                    }
                    else if (event.getNumber() == 2) {
                        cup.qualifyTeamsFromPlayOffs(ud, context);
                        ud.setECQualifiedTeams(new ArrayList<>());
                        ud.getECQualifiedTeams().addAll(cup.getQualifiedTeams());
                        cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    EuropaCupQ2021 cup = new EuropaCupQ2021(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("EC_QUALIFICATION") != null) {
                        EuropaCupQ2021 cup = (EuropaCupQ2021) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else if(ud.getVersion().equals("3.0")) {
                // 3.0 repeats them with EuropaCupQ2018.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    EuropaCupQ2018 cup = (EuropaCupQ2018) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        cup.initPlayOffs(ud.getOrderFromLastNationsCup(), ud);
                    } else if (event.getNumber() == 1) {
                        cup.initFinalMatches();
                    }
                    else if (event.getNumber() == 2) {
                        cup.qualifyTeamsFromPlayOffs(ud, context);
                        ud.setECQualifiedTeams(new ArrayList<>());
                        ud.getECQualifiedTeams().addAll(cup.getQualifiedTeams());
                        cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    EuropaCupQ2018 cup = new EuropaCupQ2018(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("EC_QUALIFICATION") != null) {
                        EuropaCupQ2018 cup = (EuropaCupQ2018) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else if(ud.getVersion().equals("2.0")) {
                // 2.0 has no final-match step: 0 starts the play-offs and 1 qualifies and copies.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    EuropaCupQ2016 cup = (EuropaCupQ2016) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        // These play-offs take no arguments, so they do not depend on the Nations
                        // Cup order.
                        cup.initPlayOffs();
                    }else if (event.getNumber() == 1) {
                        // Same copy-and-clear sequence as the newer classes.
                        cup.qualifyTeamsFromPlayOffs(ud, context);
                        ud.setECQualifiedTeams(new ArrayList<>());
                        ud.getECQualifiedTeams().addAll(cup.getQualifiedTeams());
                        cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    EuropaCupQ2016 cup = new EuropaCupQ2016(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("EC_QUALIFICATION") != null) {
                        EuropaCupQ2016 cup = (EuropaCupQ2016) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else {
                // Unnamed versions use EuropaCupQ with the same two steps as 2.0.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    EuropaCupQ cup = (EuropaCupQ) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                       // Play-offs without seeding arguments.
                       cup.initPlayOffs();
                    }else if (event.getNumber() == 1) {
                        cup.qualifyTeamsFromPlayOffs(ud, context);
                        ud.setECQualifiedTeams(new ArrayList<>());
                        ud.getECQualifiedTeams().addAll(cup.getQualifiedTeams());
                        cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    EuropaCupQ cup = new EuropaCupQ(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("EC_QUALIFICATION") != null) {
                        EuropaCupQ cup = (EuropaCupQ) ud.getCurrentCompetitionById("EC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("NATIONS_CUP")){
            // In 5.0 two Nations Cup editions share this name by number range. Updates 0 to 2
            // drive NationsCup2024 and 10 to 12 drive NationsCup2022; draws use -1 and -11, and
            // archives use 0 and 10.
            if(ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    if (event.getNumber() == 0) {
                        // Number 0 is the stage after the group phase of NationsCup2024.
                        NationsCup2024 cup = (NationsCup2024) ud.getCurrentCompetitionById("NATIONS_CUP");
                        // Play-offs and semi-finals are both set up here, then the teams are
                        // ordered.
                        cup.initPlayoffs(context);
                        cup.initSemiFinals(context);
                        // The teams are ordered after the knockout pairings exist.
                        cup.orderTeams(ud, context);
                        // UserData takes over this cup's order; EC_QUALIFICATION reads an order
                        // from UserData through getOrderFromLastNationsCup.
                        ud.updateNationsCupOrder(cup);
                    } else if (event.getNumber() == 1) {
                        // Number 1 creates the third-place match and the final together.
                        NationsCup2024 cup = (NationsCup2024) ud.getCurrentCompetitionById("NATIONS_CUP");
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }else if (event.getNumber() == 2) {
                        // Number 2 orders the teams a second time, after the last matches, and
                        // refreshes UserData's copy.
                        NationsCup2024 cup = (NationsCup2024) ud.getCurrentCompetitionById("NATIONS_CUP");
                        cup.orderTeams(ud, context);
                        ud.updateNationsCupOrder(cup);
                    }
                    else if (event.getNumber() == 10) {
                        // Numbers 10 to 12 repeat the same three steps for NationsCup2022.
                        NationsCup2022 cup = (NationsCup2022) ud.getCurrentCompetitionById("NATIONS_CUP");
                        cup.initPlayoffs(context);
                        cup.initSemiFinals(context);
                        cup.orderTeams(ud, context);
                        ud.updateNationsCupOrder(cup);
                    }else if (event.getNumber() == 11) {
                        NationsCup2022 cup = (NationsCup2022) ud.getCurrentCompetitionById("NATIONS_CUP");
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }else if (event.getNumber() == 12) {
                        NationsCup2022 cup = (NationsCup2022) ud.getCurrentCompetitionById("NATIONS_CUP");
                        cup.orderTeams(ud, context);
                        ud.updateNationsCupOrder(cup);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Draw -1 builds NationsCup2024 and -11 NationsCup2022, both for the current
                    // year and both returned.
                    if (event.getNumber() == -1) {
                        NationsCup2024 cup = new NationsCup2024(ud.getTime().getYear());
                        Draw draw = cup.draw(ud, ud.getTime().getYear());
                        ud.getCompetitions().add(cup);
                        return draw;
                    } else if (event.getNumber() == -11) {
                        NationsCup2022 cup = new NationsCup2022(ud.getTime().getYear());
                        Draw draw = cup.draw(ud, ud.getTime().getYear());
                        ud.getCompetitions().add(cup);
                        return draw;
                    }
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    // Archive 0 removes NationsCup2024 and 10 removes NationsCup2022, each only if
                    // one is stored.
                    if (event.getNumber() == 0) {
                        if(ud.getCurrentCompetitionById("NATIONS_CUP") != null) {
                            NationsCup2024 cup = (NationsCup2024) ud.getCurrentCompetitionById("NATIONS_CUP");
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getNumber() == 10) {
                        if(ud.getCurrentCompetitionById("NATIONS_CUP")!=null) {
                            NationsCup2022 cup = (NationsCup2022) ud.getCurrentCompetitionById("NATIONS_CUP");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
            }
            else if(ud.getVersion().equals("3.0")) {
                // 3.0 uses NationsCup without play-offs or Context: semi-finals, then third-place
                // match and final, then ordering.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    NationsCup cup = (NationsCup) ud.getCurrentCompetitionById("NATIONS_CUP");
                    if (event.getNumber() == 0) {
                        // The semi-finals are created without a Context argument in this class.
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }else if (event.getNumber() == 2) {
                        // Ordering after the final is copied into UserData, as in the newer
                        // editions.
                        cup.orderTeams(ud, context);
                        ud.updateNationsCupOrder(cup);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    NationsCup cup = new NationsCup(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("NATIONS_CUP") != null) {
                        NationsCup cup = (NationsCup) ud.getCurrentCompetitionById("NATIONS_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else {
                // Every version except 5.0 and 3.0 uses NationsCup2021, including 2.0 and 4.0.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // Fetched before the number test and used by all three steps.
                    NationsCup2021 cup = (NationsCup2021) ud.getCurrentCompetitionById("NATIONS_CUP");
                    // Number 0 acts only when the cup's year is greater than 2021. For a 2021 cup,
                    // play-offs, semi-finals and ordering are all skipped at this step.
                    if (event.getNumber() == 0 && cup.getYear() > 2021) {
                        cup.initPlayoffs(context);
                        cup.initSemiFinals(context);
                        cup.orderTeams(ud, context);
                        ud.updateNationsCupOrder(cup);
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }else if (event.getNumber() == 2) {
                        cup.orderTeams(ud, context);
                        ud.updateNationsCupOrder(cup);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Drawn for the current year and returned.
                    NationsCup2021 cup = new NationsCup2021(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("NATIONS_CUP") != null) {
                        NationsCup2021 cup = (NationsCup2021) ud.getCurrentCompetitionById("NATIONS_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("AMERICA_NATIONS_CUP")){
            // America Nations Cup: 5.0 uses AmericaNationsCup2022 and every other version
            // AmericaNationsCup2021. The steps are 0 semi-finals, 1 third-place match and final, 2
            // ordering.
            if(ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // The cup is fetched once for all update numbers.
                    AmericaNationsCup2022 cup = (AmericaNationsCup2022) ud.getCurrentCompetitionById("AMERICA_NATIONS_CUP");
                    if (event.getNumber() == 0) {
                        // The semi-finals take the Context, like the newer Nations Cup classes.
                        cup.initSemiFinals(context);
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }else if (event.getNumber() == 2) {
                        cup.orderTeams(ud, context);
                        // UserData stores this order; the America Cup qualification draw reads it
                        // back through getOrderFromLastAmericaNationsCup.
                        ud.updateAmericaNationsCupOrder(cup);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Drawn for the current year; the Draw is returned.
                    AmericaNationsCup2022 cup = new AmericaNationsCup2022(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AMERICA_NATIONS_CUP") != null) {
                        AmericaNationsCup2022 cup = (AmericaNationsCup2022) ud.getCurrentCompetitionById("AMERICA_NATIONS_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else {
                // All other versions follow the same steps with the 2021 class.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AmericaNationsCup2021 cup = (AmericaNationsCup2021) ud.getCurrentCompetitionById("AMERICA_NATIONS_CUP");
                    if (event.getNumber() == 0) {
                        cup.initSemiFinals(context);
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }else if (event.getNumber() == 2) {
                        cup.orderTeams(ud, context);
                        ud.updateAmericaNationsCupOrder(cup);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    AmericaNationsCup2021 cup = new AmericaNationsCup2021(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AMERICA_NATIONS_CUP") != null) {
                        AmericaNationsCup2021 cup = (AmericaNationsCup2021) ud.getCurrentCompetitionById("AMERICA_NATIONS_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("AC_QUALIFICATION")) {
            // Africa Cup qualifying. In 5.0, 4.0 and 3.0 the draw event draws only the first
            // phase; update number 0 draws the next stage and returns that Draw.
            if (ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // The cup is fetched before the number test.
                    AfricaCupQ2022 cup = (AfricaCupQ2022) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        // The next stage is drawn against the Africa Cup host two years ahead; 5.0
                        // also passes UserData.
                        return cup.draw(ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 2), ud);
                    }
                    else if (event.getNumber() == 1) {
                        // Qualification uses UserData and the Context.
                        cup.qualifyTeams(ud, context);
                        // UserData's Africa Cup qualified list is replaced, filled from the
                        // qualifier, and the qualifier's own list is emptied.
                        ud.setACQualifiedTeams(new ArrayList<>());
                        ud.getACQualifiedTeams().addAll(cup.getQualifiedTeams());
                        cup.setQualifiedTeams(new ArrayList<>());
                   }
                } else if (event.getType() == EventType.DRAW) {
                    // 5.0 gives the host, two years ahead, to the constructor, while 4.0 and 3.0
                    // pass it to drawFirstPhase.
                    AfricaCupQ2022 cup = new AfricaCupQ2022(ud.getTime().getYear(),
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 2));
                    // The first phase draws from zone 5 and returns nothing to the caller.
                    cup.drawFirstPhase(Zone.getZoneWithId(5, ud.getZones()).getCountries());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AC_QUALIFICATION") != null) {
                        AfricaCupQ2022 cup = (AfricaCupQ2022) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else if (ud.getVersion().equals("4.0")) {
                // 4.0 uses AfricaCupQ2021 with the same two update steps.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AfricaCupQ2021 cup = (AfricaCupQ2021) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        // The returned Draw ends executeEvent.
                        return cup.draw(ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 2));
                    }
                    else if (event.getNumber() == 1) {
                        cup.qualifyTeams(ud, context);
                        ud.setACQualifiedTeams(new ArrayList<>());
                        ud.getACQualifiedTeams().addAll(cup.getQualifiedTeams());
                        cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // The constructor takes only the year here.
                    AfricaCupQ2021 cup = new AfricaCupQ2021(ud.getTime().getYear());
                    // The host is passed with zone 5's countries.
                    cup.drawFirstPhase(Zone.getZoneWithId(5, ud.getZones()).getCountries(),
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 2));
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AC_QUALIFICATION") != null) {
                        AfricaCupQ2021 cup = (AfricaCupQ2021) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else if (ud.getVersion().equals("3.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AfricaCupQ2018 cup = (AfricaCupQ2018) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        return cup.draw(ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 2));
                    }
                    else if (event.getNumber() == 1) {
                        cup.qualifyTeams(ud, context);
                        ud.setACQualifiedTeams(new ArrayList<>());
                        ud.getACQualifiedTeams().addAll(cup.getQualifiedTeams());
                       cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    AfricaCupQ2018 cup = new AfricaCupQ2018(ud.getTime().getYear());
                    cup.drawFirstPhase(Zone.getZoneWithId(5, ud.getZones()).getCountries(),
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 2));
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AC_QUALIFICATION") != null) {
                        AfricaCupQ2018 cup = (AfricaCupQ2018) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else if (ud.getVersion().equals("2.0")) {
                // 2.0 has a single update step, qualification with copy and clear.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AfricaCupQ2016 cup = (AfricaCupQ2016) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        // Qualifies and moves the teams into UserData.
                        cup.qualifyTeams(ud, context);
                        ud.setACQualifiedTeams(new ArrayList<>());
                        ud.getACQualifiedTeams().addAll(cup.getQualifiedTeams());
                        cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // 2.0 draws in one go and returns the Draw, using the Africa Cup host two
                    // years ahead.
                    AfricaCupQ2016 cup = new AfricaCupQ2016(ud.getTime().getYear());
                    Draw draw = cup.draw(Zone.getZoneWithId(5, ud.getZones()).getCountries(),
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 2));
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AC_QUALIFICATION") != null) {
                        AfricaCupQ2016 cup = (AfricaCupQ2016) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else {
                // Other versions use AfricaCupQ: second round, third round, group phase
                // (returned), then qualification.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AfricaCupQ cup = (AfricaCupQ) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        // Second and third rounds return nothing.
                        cup.initSecoundRound();
                    }
                    else if (event.getNumber() == 1) {
                        cup.initThirdRound();
                    }
                    else if (event.getNumber() == 2) {
                        // The group phase result is returned to the caller.
                        return cup.initGroupPhase();
                    } else if (event.getNumber() == 3) {
                        cup.qualifyTeams(ud, context);
                        ud.setACQualifiedTeams(new ArrayList<>());
                        ud.getACQualifiedTeams().addAll(cup.getQualifiedTeams());
                        cup.setQualifiedTeams(new ArrayList<>());
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // The oldest draw uses the Africa Cup host one year ahead, unlike the two
                    // years of the newer classes.
                    AfricaCupQ cup = new AfricaCupQ(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(5, ud.getZones()).getCountries(),
                            ud.getHost("AFRICA_CUP", ud.getTime().getYear() + 1));
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("AC_QUALIFICATION") != null) {
                        AfricaCupQ cup = (AfricaCupQ) ud.getCurrentCompetitionById("AC_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("CARRIBEAN_CUP_QUALIFICATION")) {
            // CARRIBEAN_CUP qualifying has no version split. Update 0 starts and returns the
            // second group phase; update 1 qualifies and hands the teams to UserData.
            if (event.getType() == EventType.UPDATE_COMPETITION) {
                // The qualifier is fetched before the number test.
                CarribeanCupQ cup = (CarribeanCupQ) ud.getCurrentCompetitionById("CARRIBEAN_CUP_QUALIFICATION");

                if (event.getNumber() == 0) {
                    // The second group phase is returned straight to the caller.
                    return cup.initSecondGroupPhase();
                }
                else if (event.getNumber() == 1) {
                    // qualifyTeams takes no arguments in this class.
                    cup.qualifyTeams();
                    // UserData's list is replaced, then filled; the qualifier keeps an empty list
                    // afterwards.
                    ud.setCarribeanCupQualifiedTeams(new ArrayList<>());
                    ud.getCarribeanCupQualifiedTeams().addAll(cup.getQualifiedTeams());
                    cup.setQualifiedTeams(new ArrayList<>());
                }
            } else if (event.getType() == EventType.DRAW) {
                // Built for the current year.
                CarribeanCupQ cup = new CarribeanCupQ(ud.getTime().getYear());

                // Title holders are forced in three cases. 2014 in any version and 2016 in 2.0 use
                // zone 11's country with code JAM; 2018 in 3.0 uses code CUW. In every other case
                // the holders already stored in UserData are reused, so they must be set.
                if(ud.getTime().getYear() == 2014)
                    ud.setCarribeanCupTitleHolders(Zone.getZoneWithId(11, ud.getZones()).getCountry("JAM").getNationalTeam());
                else if(ud.getTime().getYear() == 2016 && ud.getVersion().equals("2.0"))
                    ud.setCarribeanCupTitleHolders(Zone.getZoneWithId(11, ud.getZones()).getCountry("JAM").getNationalTeam());
                else if(ud.getTime().getYear() == 2018 && ud.getVersion().equals("3.0"))
                    ud.setCarribeanCupTitleHolders(Zone.getZoneWithId(11, ud.getZones()).getCountry("CUW").getNationalTeam());

                // The draw takes zone 11's countries, the CARRIBEAN_CUP host for the current year
                // and the holders' country.
                Draw draw = cup.draw(Zone.getZoneWithId(11, ud.getZones()).getCountries(),
                        ud.getHost("CARRIBEAN_CUP", ud.getTime().getYear()), ud.getCarribeanCupTitleHolders().getCountry());
                ud.getCompetitions().add(cup);
                return draw;
            }
            else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                // Removal only when a qualifier is stored.
                if(ud.getCurrentCompetitionById("CARRIBEAN_CUP_QUALIFICATION") != null) {
                    CarribeanCupQ cup = (CarribeanCupQ) ud.getCurrentCompetitionById("CARRIBEAN_CUP_QUALIFICATION");
                    ud.getCompetitions().remove(cup);
                }
            }
        }
        else if(event.getName().equals("CARRIBEAN_CUP")){
            // CARRIBEAN_CUP: update 0 creates the semi-finals and releases America Cup qualifiers;
            // update 1 creates the third-place match and final.
            if (event.getType() == EventType.UPDATE_COMPETITION) {
                CarribeanCup cup = (CarribeanCup) ud.getCurrentCompetitionById("CARRIBEAN_CUP");
                // The cup is fetched once for both numbers.
                if (event.getNumber() == 0) {
                    cup.initSemiFinals();
                    // The cup's America Cup qualifiers are appended to UserData's list rather than
                    // replacing it. Teams from this cup and from CENTRAL_AMERICA_CUP therefore
                    // accumulate in the same list.
                    ud.getAmericaCupQualifiedTeams().addAll(cup.getAmericaCupQualifiedTeams());
                    // The cup's own list is emptied after the copy.
                    cup.setAmericaCupQualifiedTeams(new ArrayList<>());
                } else if (event.getNumber() == 1) {
                    cup.init3rdPlaceMatch();
                    cup.initFinalMatch();
                }
            } else if (event.getType() == EventType.DRAW) {
                // Drawn for the current year with that year's CARRIBEAN_CUP host.
                CarribeanCup cup = new CarribeanCup(ud.getTime().getYear(),
                        ud.getHost("CARRIBEAN_CUP", ud.getTime().getYear()));
                Draw draw = cup.draw(ud, ud.getTime().getYear());
                ud.getCompetitions().add(cup);
                return draw;
            } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                if(ud.getCurrentCompetitionById("CARRIBEAN_CUP") != null) {
                    CarribeanCup cup = (CarribeanCup) ud.getCurrentCompetitionById("CARRIBEAN_CUP");
                    ud.getCompetitions().remove(cup);
                }
            }
            else if (event.getType() == EventType.MAKE_CALL_UPS) {
                // The call-up requires a stored cup; its participation test decides whether the
                // cup is returned.
                CarribeanCup cup = (CarribeanCup) ud.getCurrentCompetitionById("CARRIBEAN_CUP");
                if(cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    return cup;
                }
            }
            else if (event.getType() == EventType.FINISH_COMPETITION)
            {
                // Clears the selections flag for a participating user team.
                CarribeanCup cup = (CarribeanCup) ud.getCurrentCompetitionById("CARRIBEAN_CUP");
                if(cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("CENTRAL_AMERICA_CUP")) {
            // Central America Cup, no version split. Update 0 creates the fifth-place match and
            // semi-finals; update 1 creates the last two matches and releases America Cup
            // qualifiers.
            if (event.getType() == EventType.UPDATE_COMPETITION) {
                CentralAmericaCup cup = (CentralAmericaCup) ud.getCurrentCompetitionById("CENTRAL_AMERICA_CUP");
                if (event.getNumber() == 0) {
                    // The fifth-place match is created in the same event as the semi-finals,
                    // before them.
                    cup.init5thPlaceMatch();
                    cup.initSemiFinals();
                } else if (event.getNumber() == 1) {
                    cup.init3rdPlaceMatch();
                    cup.initFinalMatch();
                    // After the final is set up, the qualifiers are appended to UserData's list,
                    // the same list CARRIBEAN_CUP adds to, and the cup's list is cleared.
                    ud.getAmericaCupQualifiedTeams().addAll(cup.getAmericaCupQualifiedTeams());
                    cup.setAmericaCupQualifiedTeams(new ArrayList<>());
                }
            } else if (event.getType() == EventType.DRAW) {
                // Built for the current year and host.
                CentralAmericaCup cup = new CentralAmericaCup(ud.getTime().getYear(),
                        ud.getHost("CENTRAL_AMERICA_CUP", ud.getTime().getYear()));
                // The participants come from UserData for the current year; the draw result is not
                // returned.
                cup.draw(ud.getTeamsForCentralAmericaCup(ud.getTime().getYear()));
                ud.getCompetitions().add(cup);
            } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                if (ud.getCurrentCompetitionById("CENTRAL_AMERICA_CUP") != null) {
                    CentralAmericaCup cup = (CentralAmericaCup) ud.getCurrentCompetitionById("CENTRAL_AMERICA_CUP");
                    ud.getCompetitions().remove(cup);
                }
            } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                // Returns the cup for call-ups only when the user's national team plays.
                CentralAmericaCup cup = (CentralAmericaCup) ud.getCurrentCompetitionById("CENTRAL_AMERICA_CUP");
                if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    return cup;
                }
            } else if (event.getType() == EventType.FINISH_COMPETITION) {
                CentralAmericaCup cup = (CentralAmericaCup) ud.getCurrentCompetitionById("CENTRAL_AMERICA_CUP");
                if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("AMERICA_CUP")) {
            // America Cup: 4.0 and 5.0 use AmericaCup2021 and other versions AmericaCup. Updates
            // are 0 quarter-finals, 1 semi-finals, 2 final, with no third-place match.
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // The cup is fetched once for all three numbers.
                    AmericaCup2021 cup = (AmericaCup2021) ud.getCurrentCompetitionById("AMERICA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 2) {
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Both classes are drawn for the current year and the Draw is returned.
                    AmericaCup2021 cup = new AmericaCup2021(ud.getTime().getYear(),
                            ud.getHost("AMERICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("AMERICA_CUP") != null) {
                        AmericaCup2021 cup = (AmericaCup2021) ud.getCurrentCompetitionById("AMERICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    AmericaCup2021 cup = (AmericaCup2021) ud.getCurrentCompetitionById("AMERICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AmericaCup2021 cup = (AmericaCup2021) ud.getCurrentCompetitionById("AMERICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // The older class shares the update numbering.
                    AmericaCup cup = (AmericaCup) ud.getCurrentCompetitionById("AMERICA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 2) {
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Current-year draw for the older class too.
                    AmericaCup cup = new AmericaCup(ud.getTime().getYear(),
                            ud.getHost("AMERICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("AMERICA_CUP") != null) {
                        AmericaCup cup = (AmericaCup) ud.getCurrentCompetitionById("AMERICA_CUP");
                        // Only archives in years where year % 4 == 3 choose North America's
                        // Intercontinental Cup entrant; in other years the cup is just removed.
                        if(ud.getTime().getYear()%4 == 3) {
                            // The final is stage 2 here. The first candidate is the advanced team
                            // of its first match.
                            Team finalWinner = cup.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(2).getRule());

                            Team finalLooser = cup.getKnockoutPhase1().get(2).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule());

                            // The last fallback is the loser of stage 1's first match.
                            Team semifinalLooser = cup.getKnockoutPhase1().get(1).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(1).getRule());

                            // Finalists are tested against the World Cup host three years ahead
                            // and against the World Cup qualifier; the stage 1 loser is accepted
                            // untested.
                            if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                    !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedNorthAmericanTeam(finalWinner);
                            else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                    !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedNorthAmericanTeam(finalLooser);
                            else
                                ud.setIntercontinentalCupQualifiedNorthAmericanTeam(semifinalLooser);
                        }
                        // Removal follows the optional qualifier choice in every year.
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    AmericaCup cup = (AmericaCup) ud.getCurrentCompetitionById("AMERICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AmericaCup cup = (AmericaCup) ud.getCurrentCompetitionById("AMERICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
        }
        else if(event.getName().equals("AMERICA_CUP_QUALIFICATION")) {
            // America Cup qualifying exists only in 4.0 and 5.0; other versions do nothing for
            // this name.
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AmericaCupQ2021 cup = (AmericaCupQ2021) ud.getCurrentCompetitionById("AMERICA_CUP_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        // The only update step starts the final round.
                        cup.initFinalRound();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // The qualifier takes the current year and the America Cup host of that year.
                    AmericaCupQ2021 cup = new AmericaCupQ2021(ud.getTime().getYear(),
                            ud.getHost("AMERICA_CUP", ud.getTime().getYear()));

                    // Teams are taken by position in the last America Nations Cup order, so that
                    // list must have at least 32 entries.
                    List<Country> countryOrder = ud.getOrderFromLastAmericaNationsCup();
                    List<Team> firstDrawTeams = new ArrayList<>();
                    List<Team> secondDrawTeams = new ArrayList<>();

                    // Positions 8 to 11 always go to the first draw pot.
                    for(int i=8;i<12;i++)
                        firstDrawTeams.add(countryOrder.get(i).getNationalTeam());

                    // Positions 16 and 17 join the first pot only in 2021. In 2021 the pots hold 6
                    // and 6 teams; in other years they hold 4 and 8.
                    if(ud.getTime().getYear() == 2021) {
                        for(int i=16;i<18;i++)
                            firstDrawTeams.add(countryOrder.get(i).getNationalTeam());
                    }
                    else {
                        // Outside 2021 the same two positions go to the second pot.
                        for(int i=16;i<18;i++)
                            secondDrawTeams.add(countryOrder.get(i).getNationalTeam());
                    }
                    // Positions 18 and 19 always go to the second pot.
                    for(int i=18;i<20;i++)
                        secondDrawTeams.add(countryOrder.get(i).getNationalTeam());

                    // Positions 28 to 31 complete the second pot.
                    for(int i=28;i<32;i++)
                        secondDrawTeams.add(countryOrder.get(i).getNationalTeam());

                    // The draw result is not returned, so the caller receives null.
                    cup.draw(firstDrawTeams, secondDrawTeams, ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("AMERICA_CUP_QUALIFICATION") != null) {
                        AmericaCupQ2021 cup = (AmericaCupQ2021) ud.getCurrentCompetitionById("AMERICA_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    AmericaCupQ2021 cup = (AmericaCupQ2021) ud.getCurrentCompetitionById("AMERICA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AmericaCupQ2021 cup = (AmericaCupQ2021) ud.getCurrentCompetitionById("AMERICA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                    // Qualification runs on the finish event after the selections handling,
                    // whether or not the user's team took part.
                    cup.qualifyTeams(ud, context);
                }
            }
        }
        else if(event.getName().equals("ASIAN_CHALLENGE_CUP")) {
            // ASIAN_CHALLENGE_CUP runs for every version except 2.0 and 3.0, including 4.0 and
            // 5.0, with a single class.
            if (!ud.getVersion().equals("3.0")&&!ud.getVersion().equals("2.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // Updates are 0 semi-finals, 1 third-place match and final, 2 qualification.
                    AsianChallengeCup cup = (AsianChallengeCup) ud.getCurrentCompetitionById("ASIAN_CHALLENGE_CUP");
                    if (event.getNumber() == 0) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }else if (event.getNumber() == 2) {
                        // Number 2 qualifies teams through UserData after the final.
                        cup.qualifyTeams(ud);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Drawn for the current year with that year's host; the Draw is returned.
                    AsianChallengeCup cup = new AsianChallengeCup(ud.getTime().getYear(),
                            ud.getHost("ASIAN_CHALLENGE_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("ASIAN_CHALLENGE_CUP") != null) {
                        AsianChallengeCup cup = (AsianChallengeCup) ud.getCurrentCompetitionById("ASIAN_CHALLENGE_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    AsianChallengeCup cup = (AsianChallengeCup) ud.getCurrentCompetitionById("ASIAN_CHALLENGE_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AsianChallengeCup cup = (AsianChallengeCup) ud.getCurrentCompetitionById("ASIAN_CHALLENGE_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
        }
        else if(event.getName().equals("ASIAN_COMMUNITY_CUP")) {
            // ASIAN_COMMUNITY_CUP follows the same version rule as ASIAN_CHALLENGE_CUP, without a
            // qualification step.
            if (!ud.getVersion().equals("3.0")&&!ud.getVersion().equals("2.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AsianCommunityCup cup = (AsianCommunityCup) ud.getCurrentCompetitionById("ASIAN_COMMUNITY_CUP");
                    if (event.getNumber() == 0) {
                        // Number 0 creates the semi-finals; number 1 the third-place match and
                        // final.
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    AsianCommunityCup cup = new AsianCommunityCup(ud.getTime().getYear(),
                            ud.getHost("ASIAN_COMMUNITY_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("ASIAN_COMMUNITY_CUP") != null) {
                        AsianCommunityCup cup = (AsianCommunityCup) ud.getCurrentCompetitionById("ASIAN_COMMUNITY_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    AsianCommunityCup cup = (AsianCommunityCup) ud.getCurrentCompetitionById("ASIAN_COMMUNITY_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AsianCommunityCup cup = (AsianCommunityCup) ud.getCurrentCompetitionById("ASIAN_COMMUNITY_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
        }
        else if(event.getName().equals("SOUTH_EAST_ASIA_CUP_QUALIFICATION")) {
            // SOUTH_EAST_ASIA_CUP qualifying has no update events; its teams are qualified on
            // FINISH_COMPETITION.
            if(ud.getVersion().equals("5.0")) {
                // 5.0 handles draw, archive and finish only, so call-up events for this qualifier
                // return null.
                if (event.getType() == EventType.DRAW) {
                    // Drawn for the current year; the draw result is not returned.
                    SouthEastAsiaCupQ2022 cup = new SouthEastAsiaCupQ2022(ud.getTime().getYear());
                    cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION") != null) {
                        SouthEastAsiaCupQ2022 cup = (SouthEastAsiaCupQ2022) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    // Finishing needs a stored qualifier, because its teams are tested and
                    // qualified.
                    SouthEastAsiaCupQ2022 cup = (SouthEastAsiaCupQ2022) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                    // qualifyTeams runs after the flag reset for every finished qualifier. The
                    // SOUTH_EAST_ASIA_CUP draw later reads the qualified teams from this
                    // qualifier, so it must still be stored then.
                    cup.qualifyTeams(ud);
                }
            }
            else if (ud.getVersion().equals("4.0")) {
                // 4.0 adds a call-up branch but otherwise matches 5.0.
                if (event.getType() == EventType.DRAW) {
                    SouthEastAsiaCupQ2021 cup = new SouthEastAsiaCupQ2021(ud.getTime().getYear());
                    cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION") != null) {
                        SouthEastAsiaCupQ2021 cup = (SouthEastAsiaCupQ2021) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    // Returns the qualifier for call-ups when the user's national team plays in
                    // it.
                    SouthEastAsiaCupQ2021 cup = (SouthEastAsiaCupQ2021) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    SouthEastAsiaCupQ2021 cup = (SouthEastAsiaCupQ2021) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                    cup.qualifyTeams(ud);
                }
            }
            else if (ud.getVersion().equals("3.0")) {
                // 3.0 follows the 4.0 pattern with the 2018 class.
                if (event.getType() == EventType.DRAW) {
                    SouthEastAsiaCupQ2018 cup = new SouthEastAsiaCupQ2018(ud.getTime().getYear());
                    cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION") != null) {
                        SouthEastAsiaCupQ2018 cup = (SouthEastAsiaCupQ2018) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    SouthEastAsiaCupQ2018 cup = (SouthEastAsiaCupQ2018) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    SouthEastAsiaCupQ2018 cup = (SouthEastAsiaCupQ2018) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                    cup.qualifyTeams(ud);
                }
            }
            else {
                // Unnamed versions use SouthEastAsiaCupQ with the same four event types.
                if (event.getType() == EventType.DRAW) {
                    SouthEastAsiaCupQ cup = new SouthEastAsiaCupQ(ud.getTime().getYear());
                    cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION") != null) {
                        SouthEastAsiaCupQ cup = (SouthEastAsiaCupQ) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    SouthEastAsiaCupQ cup = (SouthEastAsiaCupQ) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    SouthEastAsiaCupQ cup = (SouthEastAsiaCupQ) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                    cup.qualifyTeams(ud);
                }
            }
        }
        else if(event.getName().equals("SOUTH_EAST_ASIA_CUP")) {
            // SOUTH_EAST_ASIA_CUP: each version's draw takes the qualified teams from the stored
            // qualifier of the matching class. That qualifier must not be archived before this
            // draw.
            if (ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.DRAW) {
                    // The host comes from UserData's getSouthEasiaCupHost for the current year.
                    SouthEastAsiaCup2022 cup = new SouthEastAsiaCup2022(ud.getTime().getYear(),
                            ud.getSouthEasiaCupHost(ud.getTime().getYear(), ud));
                    // The cast requires a stored SouthEastAsiaCupQ2022; without one,
                    // getQualifiedTeams throws NullPointerException.
                    SouthEastAsiaCupQ2022 qualification = (SouthEastAsiaCupQ2022) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    // The draw takes the qualifier's list directly; no Draw is returned.
                    cup.draw(ud, ud.getTime().getYear(), qualification.getQualifiedTeams());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP") != null) {
                        SouthEastAsiaCup2022 cup = (SouthEastAsiaCup2022) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    SouthEastAsiaCup2022 cup = (SouthEastAsiaCup2022) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.UPDATE_COMPETITION) {
                    SouthEastAsiaCup2022 cup = (SouthEastAsiaCup2022) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (event.getNumber() == 0) {
                        // Update 0 creates the semi-finals.
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        // Update 1 creates the final matches, plural in this class.
                        cup.initFinalMatches();
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    SouthEastAsiaCup2022 cup = (SouthEastAsiaCup2022) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else if (ud.getVersion().equals("4.0")) {
                // 4.0 pairs SouthEastAsiaCup2021 with SouthEastAsiaCupQ2021.
                if (event.getType() == EventType.DRAW) {
                    SouthEastAsiaCup2021 cup = new SouthEastAsiaCup2021(ud.getTime().getYear(),
                            ud.getSouthEasiaCupHost(ud.getTime().getYear(), ud));
                    SouthEastAsiaCupQ2021 qualification = (SouthEastAsiaCupQ2021) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    cup.draw(ud, ud.getTime().getYear(), qualification.getQualifiedTeams());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP") != null) {
                        SouthEastAsiaCup2021 cup = (SouthEastAsiaCup2021) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    SouthEastAsiaCup2021 cup = (SouthEastAsiaCup2021) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.UPDATE_COMPETITION) {
                    SouthEastAsiaCup2021 cup = (SouthEastAsiaCup2021) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initFinalMatches();
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    SouthEastAsiaCup2021 cup = (SouthEastAsiaCup2021) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else if (ud.getVersion().equals("3.0")) {
                // 3.0 pairs the 2018 cup with the 2018 qualifier.
                if (event.getType() == EventType.DRAW) {
                    SouthEastAsiaCup2018 cup = new SouthEastAsiaCup2018(ud.getTime().getYear(),
                            ud.getSouthEasiaCupHost(ud.getTime().getYear(), ud));
                    SouthEastAsiaCupQ2018 qualification = (SouthEastAsiaCupQ2018) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    cup.draw(ud, ud.getTime().getYear(), qualification.getQualifiedTeams());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP") != null) {
                        SouthEastAsiaCup2018 cup = (SouthEastAsiaCup2018) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    SouthEastAsiaCup2018 cup = (SouthEastAsiaCup2018) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.UPDATE_COMPETITION) {
                    SouthEastAsiaCup2018 cup = (SouthEastAsiaCup2018) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initFinalMatches();
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    SouthEastAsiaCup2018 cup = (SouthEastAsiaCup2018) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else {
                // Unnamed versions pair SouthEastAsiaCup with SouthEastAsiaCupQ.
                if (event.getType() == EventType.DRAW) {
                    SouthEastAsiaCup cup = new SouthEastAsiaCup(ud.getTime().getYear(),
                            ud.getSouthEasiaCupHost(ud.getTime().getYear(), ud));
                    SouthEastAsiaCupQ qualification = (SouthEastAsiaCupQ) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                    cup.draw(ud, ud.getTime().getYear(), qualification.getQualifiedTeams());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP") != null) {
                        SouthEastAsiaCup cup = (SouthEastAsiaCup) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    SouthEastAsiaCup cup = (SouthEastAsiaCup) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.UPDATE_COMPETITION) {
                    SouthEastAsiaCup cup = (SouthEastAsiaCup) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initFinalMatches();
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    SouthEastAsiaCup cup = (SouthEastAsiaCup) ud.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
        }
        else if(event.getName().equals("EAST_ASIA_CUP_QUALIFICATION")) {
            // EAST_ASIA_CUP qualifying: 4.0 and 5.0 share EastAsiaCupQ2021, and other versions use
            // EastAsiaCupQ.
            if(ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.DRAW) {
                    // Drawn for the current year; no Draw is returned.
                    EastAsiaCupQ2021 cup = new EastAsiaCupQ2021(ud.getTime().getYear());
                    cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION") != null) {
                        EastAsiaCupQ2021 cup = (EastAsiaCupQ2021) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // Any update event, whatever its number, starts the second group phase.
                    EastAsiaCupQ2021 cup = (EastAsiaCupQ2021) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                    // Fires once per update event, so the calendar must schedule only one update
                    // for this qualifier.
                    cup.initSecondGroupPhase();
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    EastAsiaCupQ2021 cup = (EastAsiaCupQ2021) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                    // Qualification follows the finish event, after the selections handling.
                    cup.qualifyTeams(ud);
                }
            }
            else {
                // Same four types for other versions.
                if (event.getType() == EventType.DRAW) {
                    EastAsiaCupQ cup = new EastAsiaCupQ(ud.getTime().getYear());
                    cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION") != null) {
                        EastAsiaCupQ cup = (EastAsiaCupQ) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.UPDATE_COMPETITION) {
                    EastAsiaCupQ cup = (EastAsiaCupQ) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                    cup.initSecondGroupPhase();
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    EastAsiaCupQ cup = (EastAsiaCupQ) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                    cup.qualifyTeams(ud);
                }
            }
        }
        else if(event.getName().equals("SOUTH_ASIA_CUP")) {
            // SOUTH_ASIA_CUP has no version split.
            if (event.getType() == EventType.DRAW) {
                // The host comes from UserData's getSouthAsiaCupHost for the current year.
                SouthAsiaCup cup = new SouthAsiaCup(ud.getTime().getYear(),
                        ud.getSouthAsiaCupHost(ud.getTime().getYear(), ud));
                // Participants are zone 15's countries; the draw result is not returned.
                cup.draw(ud, ud.getTime().getYear(), Zone.getZoneWithId(15, ud.getZones()).getCountries());
                ud.getCompetitions().add(cup);
            } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                if (ud.getCurrentCompetitionById("SOUTH_ASIA_CUP") != null) {
                    SouthAsiaCup cup = (SouthAsiaCup) ud.getCurrentCompetitionById("SOUTH_ASIA_CUP");
                    ud.getCompetitions().remove(cup);
                }
            } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                SouthAsiaCup cup = (SouthAsiaCup) ud.getCurrentCompetitionById("SOUTH_ASIA_CUP");
                if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    return cup;
                }
            } else if (event.getType() == EventType.UPDATE_COMPETITION) {
                SouthAsiaCup cup = (SouthAsiaCup) ud.getCurrentCompetitionById("SOUTH_ASIA_CUP");
                if (event.getNumber() == 0) {
                    // Update 0 creates the semi-finals and update 1 the final, with no third-place
                    // match.
                    cup.initSemifinals();
                } else if (event.getNumber() == 1) {
                    cup.initFinalMatch();
                }
            } else if (event.getType() == EventType.FINISH_COMPETITION) {
                SouthAsiaCup cup = (SouthAsiaCup) ud.getCurrentCompetitionById("SOUTH_ASIA_CUP");
                if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("WEST_ASIA_CUP")) {
            // WEST_ASIA_CUP draws from zone 16, and its host too (getWestAsiaCupHost).
            if (event.getType() == EventType.DRAW) {
                // Built for the current year; the draw result is discarded.
                WestAsiaCup cup = new WestAsiaCup(ud.getTime().getYear(),
                        ud.getWestAsiaCupHost(ud.getTime().getYear(), ud));
                // Participants are zone 16's countries.
                cup.draw(ud, ud.getTime().getYear(), Zone.getZoneWithId(16, ud.getZones()).getCountries());
                ud.getCompetitions().add(cup);
            } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                if (ud.getCurrentCompetitionById("WEST_ASIA_CUP") != null) {
                    WestAsiaCup cup = (WestAsiaCup) ud.getCurrentCompetitionById("WEST_ASIA_CUP");
                    ud.getCompetitions().remove(cup);
                }
            } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                WestAsiaCup cup = (WestAsiaCup) ud.getCurrentCompetitionById("WEST_ASIA_CUP");
                if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    return cup;
                }
            } else if (event.getType() == EventType.UPDATE_COMPETITION) {
                WestAsiaCup cup = (WestAsiaCup) ud.getCurrentCompetitionById("WEST_ASIA_CUP");
                if (event.getNumber() == 0) {
                    // Update 0 creates the semi-finals.
                    cup.initSemiFinals();
                } else if (event.getNumber() == 1) {
                    // The final is created before the third-place match here, the reverse of most
                    // other cups.
                    cup.initFinalMatch();
                    cup.init3rdPlaceMatch();
                }
            } else if (event.getType() == EventType.FINISH_COMPETITION) {
                WestAsiaCup cup = (WestAsiaCup) ud.getCurrentCompetitionById("WEST_ASIA_CUP");
                if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("EAST_ASIA_CUP")) {
            // EAST_ASIA_CUP: 5.0 draws EastAsiaCup2022 but reads the qualifier as
            // EastAsiaCupQ2021, the class both 4.0 and 5.0 qualifiers use.
            if(ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.DRAW) {
                    // The host comes from UserData's getEastAsiaCupHost for the current year.
                    EastAsiaCup2022 cup = new EastAsiaCup2022(ud.getTime().getYear(),
                            ud.getEastAsiaCupHost(ud.getTime().getYear(), ud));
                    // The qualifier must still be stored, with the 2021 class, when this draw
                    // runs.
                    EastAsiaCupQ2021 qualification = (EastAsiaCupQ2021) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                    cup.draw(ud, ud.getTime().getYear(), qualification.getQualifiedTeams());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("EAST_ASIA_CUP") != null) {
                        EastAsiaCup2022 cup = (EastAsiaCup2022) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    EastAsiaCup2022 cup = (EastAsiaCup2022) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    EastAsiaCup2022 cup = (EastAsiaCup2022) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                    // Only the 5.0 finish branch tolerates a missing cup.
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else if(ud.getVersion().equals("4.0")) {
                // 4.0 uses the 2021 cup with the same qualifier class.
                if (event.getType() == EventType.DRAW) {
                    EastAsiaCup2021 cup = new EastAsiaCup2021(ud.getTime().getYear(),
                            ud.getEastAsiaCupHost(ud.getTime().getYear(), ud));
                    EastAsiaCupQ2021 qualification = (EastAsiaCupQ2021) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                    cup.draw(ud, ud.getTime().getYear(), qualification.getQualifiedTeams());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("EAST_ASIA_CUP") != null) {
                        EastAsiaCup2021 cup = (EastAsiaCup2021) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    EastAsiaCup2021 cup = (EastAsiaCup2021) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    EastAsiaCup2021 cup = (EastAsiaCup2021) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else {
                // Other versions pair EastAsiaCup with EastAsiaCupQ.
                if (event.getType() == EventType.DRAW) {
                    EastAsiaCup cup = new EastAsiaCup(ud.getTime().getYear(),
                            ud.getEastAsiaCupHost(ud.getTime().getYear(), ud));
                    EastAsiaCupQ qualification = (EastAsiaCupQ) ud.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                    cup.draw(ud, ud.getTime().getYear(), qualification.getQualifiedTeams());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("EAST_ASIA_CUP") != null) {
                        EastAsiaCup cup = (EastAsiaCup) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    EastAsiaCup cup = (EastAsiaCup) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    EastAsiaCup cup = (EastAsiaCup) ud.getCurrentCompetitionById("EAST_ASIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
        }
        else if(event.getName().equals("ASIAN_CHALLENGE_CUP_QUALIFICATION")) {
            // Qualifying for the ASIAN_CHALLENGE_CUP has no version split.
            if(event.getType() == EventType.UPDATE_COMPETITION) {
                AsianChallengeCupQ cup = (AsianChallengeCupQ) ud.getCurrentCompetitionById("ASIAN_CHALLENGE_CUP_QUALIFICATION");

                if (event.getNumber() == 0) {
                    // A single update step qualifies the teams.
                    cup.qualifyTeams(ud);
                }
            }
            else if (event.getType() == EventType.DRAW) {
                // Drawn for the current year; the Draw is returned.
                AsianChallengeCupQ cup = new AsianChallengeCupQ(ud.getTime().getYear());
                Draw draw = cup.draw(ud, ud.getTime().getYear());
                ud.getCompetitions().add(cup);
                return draw;
            }
            else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                if(ud.getCurrentCompetitionById("ASIAN_CHALLENGE_CUP_QUALIFICATION") != null) {
                    AsianChallengeCupQ cup = (AsianChallengeCupQ) ud.getCurrentCompetitionById("ASIAN_CHALLENGE_CUP_QUALIFICATION");
                    ud.getCompetitions().remove(cup);
                }
            }
        }
        else if(event.getName().equals("ASIAN_CUP_QUALIFICATION")) {
            // Asian Cup qualifying: in every version, updates and archiving are skipped in 2014,
            // but draws are not.
            if(ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                // The 2014 test is part of the type condition, so a 2014 update falls through to
                // the next else-if and matches nothing.
                if (event.getType() == EventType.UPDATE_COMPETITION && ud.getTime().getYear() != 2014) {
                    AsianCupQ2021 cup = (AsianCupQ2021) ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION");
                    // All steps are skipped when no qualifier is stored.
                    if (cup != null) {
                        if (event.getNumber() == 0) {
                            // Steps are 0 second knockout, 1 group phase, 2 qualification, each
                            // with UserData and Context.
                            cup.initSecondKnockout(ud, context);
                        } else if (event.getNumber() == 1) {
                            cup.initGroupPhase(ud, context);
                        } else if (event.getNumber() == 2) {
                            cup.qualifyTeams(ud, context);
                        }
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // The qualifier is built from the current Asian World Cup qualifier's
                    // playoff-round and third-round team lists. instanceof picks the edition
                    // class; with no stored qualifier both tests fail and nothing is drawn.
                    if(ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA") instanceof WorldCupQAsia2021) {
                        WorldCupQAsia2021 previousCup = (WorldCupQAsia2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        // Built for the current year, with the two team lists passed at
                        // construction.
                        AsianCupQ2021 cup = new AsianCupQ2021(ud.getTime().getYear(),
                                previousCup.getAsianCupQualifiersPlayoffRoundTeams(), previousCup.getAsianCupQualifiersThirdRoundTeams());
                        cup.draw(ud, ud.getTime().getYear());
                        ud.getCompetitions().add(cup);
                    }
                    else if(ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA") instanceof WorldCupQAsia2026) {
                        // The 2026 Asian World Cup qualifier supplies the same two lists.
                        WorldCupQAsia2026 previousCup = (WorldCupQAsia2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                        // Both editions feed the same AsianCupQ2021 class.
                        AsianCupQ2021 cup = new AsianCupQ2021(ud.getTime().getYear(),
                                previousCup.getAsianCupQualifiersPlayoffRoundTeams(), previousCup.getAsianCupQualifiersThirdRoundTeams());
                        cup.draw(ud, ud.getTime().getYear());
                        ud.getCompetitions().add(cup);
                    }
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY && ud.getTime().getYear() != 2014) {
                    // Removal only when a qualifier is stored.
                    if(ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION") != null) {
                        AsianCupQ2021 cup = (AsianCupQ2021) ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else if(ud.getVersion().equals("2.0") || ud.getVersion().equals("3.0")) {
                // 2.0 and 3.0 use AsianCupQ2016 with the same three update steps.
                if (event.getType() == EventType.UPDATE_COMPETITION && ud.getTime().getYear() != 2014) {
                    AsianCupQ2016 cup = (AsianCupQ2016) ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION");
                    if (cup != null) {
                        if (event.getNumber() == 0) {
                            cup.initSecondKnockout(ud, context);
                        } else if (event.getNumber() == 1) {
                            cup.initGroupPhase(ud, context);
                        } else if (event.getNumber() == 2) {
                            cup.qualifyTeams(ud, context);
                        }
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // This draw requires a stored WorldCupQAsia2016 to read the team lists from.
                    WorldCupQAsia2016 previousCup = (WorldCupQAsia2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_ASIA");
                    AsianCupQ2016 cup = new AsianCupQ2016(ud.getTime().getYear(),
                            previousCup.getAsianCupQualifiersPlayoffRoundTeams(), previousCup.getAsianCupQualifiersThirdRoundTeams());
                    cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY && ud.getTime().getYear() != 2014) {
                    if(ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION") != null) {
                        AsianCupQ2016 cup = (AsianCupQ2016) ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else {
                // Other versions have one update step, qualification.
                if (event.getType() == EventType.UPDATE_COMPETITION && ud.getTime().getYear() != 2014) {
                    AsianCupQ cup = (AsianCupQ) ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION");
                    if (event.getNumber() == 0) {
                        cup.qualifyTeams(ud, context);
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // The oldest qualifier draws alone and returns the Draw.
                    AsianCupQ cup = new AsianCupQ(ud.getTime().getYear());
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY && ud.getTime().getYear() != 2014) {
                    if(ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION") != null) {
                        AsianCupQ cup = (AsianCupQ) ud.getCurrentCompetitionById("ASIAN_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("DIVIDE_ASIAN_TEAMS")) {
            // Runs for any event type and version: UserData splits the Asian teams for the current
            // year.
            ud.divideAsianTeams(ud.getTime().getYear());
        }
        else if(event.getName().equals("ASIAN_CUP")){
            // Asian Cup: versions outside 2.0 to 5.0 use AsianCup, 2.0 and 3.0 use AsianCup2016,
            // and 4.0 and 5.0 use AsianCup2021.
            if (!ud.getVersion().equals("4.0")&&!ud.getVersion().equals("5.0")) {
                // The inner test separates AsianCup from AsianCup2016.
                if (!ud.getVersion().equals("2.0") && !ud.getVersion().equals("3.0")) {
                    if (event.getType() == EventType.UPDATE_COMPETITION) {
                        // AsianCup updates: 0 quarter-finals, 1 semi-finals, 2 third-place match
                        // and final.
                        AsianCup cup = (AsianCup) ud.getCurrentCompetitionById("ASIAN_CUP");
                        if (event.getNumber() == 0) {
                            cup.initQuarterFinals();
                        } else if (event.getNumber() == 1) {
                            cup.initSemiFinals();
                        } else if (event.getNumber() == 2) {
                            cup.init3rdPlaceMatch();
                            cup.initFinalMatch();
                        }
                    } else if (event.getType() == EventType.DRAW) {
                        // AsianCup and AsianCup2016 are drawn one year ahead, AsianCup2021 in the
                        // current year.
                        AsianCup cup = new AsianCup(ud.getTime().getYear() + 1,
                                ud.getHost("ASIAN_CUP", ud.getTime().getYear() + 1));
                        Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                        ud.getCompetitions().add(cup);
                        return draw;
                    } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                        if (ud.getCurrentCompetitionById("ASIAN_CUP") != null) {
                            AsianCup cup = (AsianCup) ud.getCurrentCompetitionById("ASIAN_CUP");

                            // In AsianCup the final is stage 3; its first match gives the winner
                            // and runner-up candidates.
                            Team finalWinner = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                            Team finalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(3).getRule());

                            // The third candidate is the advanced team of stage 2's first match.
                            Team semifinalLooser = cup.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(2).getRule());

                            // Every Asian Cup class tests against the World Cup host three years
                            // ahead and against the World Cup qualifier.
                            if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                    !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedAsianTeam(finalWinner);
                            else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                    !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedAsianTeam(finalLooser);
                            else
                                ud.setIntercontinentalCupQualifiedAsianTeam(semifinalLooser);
                            // The cup is removed after the qualifier is stored.
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                        AsianCup cup = (AsianCup) ud.getCurrentCompetitionById("ASIAN_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                            return cup;
                        }
                    } else if (event.getType() == EventType.FINISH_COMPETITION) {
                        AsianCup cup = (AsianCup) ud.getCurrentCompetitionById("ASIAN_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                            ud.setSelectionsMade(false);
                        }
                    }
                }
                else {
                    // AsianCup2016 adds a round of 16: 0 round of 16, 1 quarter-finals, 2
                    // semi-finals, 3 third-place match and final.
                    if (event.getType() == EventType.UPDATE_COMPETITION) {
                        AsianCup2016 cup = (AsianCup2016) ud.getCurrentCompetitionById("ASIAN_CUP");
                        if (cup != null && event.getNumber() == 0) {
                            cup.initRoundOf16();
                        } else if (cup != null && event.getNumber() == 1) {
                            cup.initQuarterFinals();
                        } else if (cup != null && event.getNumber() == 2) {
                            cup.initSemiFinals();
                        } else if (cup != null && event.getNumber() == 3) {
                            cup.init3rdPlaceMatch();
                            cup.initFinalMatch();
                        }
                    } else if (event.getType() == EventType.DRAW) {
                        // Next year's edition, host and draw.
                        AsianCup2016 cup = new AsianCup2016(ud.getTime().getYear() + 1,
                                ud.getHost("ASIAN_CUP", ud.getTime().getYear() + 1));
                        Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                        ud.getCompetitions().add(cup);
                        return draw;
                    } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                        if (ud.getCurrentCompetitionById("ASIAN_CUP") != null) {
                            AsianCup2016 cup = (AsianCup2016) ud.getCurrentCompetitionById("ASIAN_CUP");

                            // Here the final is stage 4 and the fallback stage is 3.
                            Team finalWinner = cup.getKnockoutPhase1().get(4).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(4).getRule());

                            Team finalLooser = cup.getKnockoutPhase1().get(4).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(4).getRule());

                            // The third candidate is the stage 3 advanced team.
                            Team semifinalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                            if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                    !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedAsianTeam(finalWinner);
                            else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                    !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedAsianTeam(finalLooser);
                            else
                                ud.setIntercontinentalCupQualifiedAsianTeam(semifinalLooser);
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                        AsianCup2016 cup = (AsianCup2016) ud.getCurrentCompetitionById("ASIAN_CUP");
                        if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                            return cup;
                        }
                    } else if (event.getType() == EventType.FINISH_COMPETITION) {
                        AsianCup2016 cup = (AsianCup2016) ud.getCurrentCompetitionById("ASIAN_CUP");
                        if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                            ud.setSelectionsMade(false);
                        }
                    }
                }
            }
            else {
                // AsianCup2021 has the same round structure as AsianCup2016, with null-safe update
                // steps.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    AsianCup2021 cup = (AsianCup2021) ud.getCurrentCompetitionById("ASIAN_CUP");
                    if (cup != null && event.getNumber() == 0) {
                        cup.initRoundOf16();
                    } else if (cup != null && event.getNumber() == 1) {
                        cup.initQuarterFinals();
                    } else if (cup != null && event.getNumber() == 2) {
                        cup.initSemiFinals();
                    } else if (cup != null && event.getNumber() == 3) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Current-year draw, returned.
                    AsianCup2021 cup = new AsianCup2021(ud.getTime().getYear(),
                            ud.getHost("ASIAN_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("ASIAN_CUP") != null) {
                        AsianCup2021 cup = (AsianCup2021) ud.getCurrentCompetitionById("ASIAN_CUP");

                        // Stage 4 holds the deciding match for this class too.
                        Team finalWinner = cup.getKnockoutPhase1().get(4).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(4).getRule());

                        Team finalLooser = cup.getKnockoutPhase1().get(4).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(4).getRule());

                        // The fallback is again the advanced team of stage 3's first match.
                        Team semifinalLooser = cup.getKnockoutPhase1().get(3).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(3).getRule());

                        if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAsianTeam(finalWinner);
                        else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 3) &&
                                !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                            ud.setIntercontinentalCupQualifiedAsianTeam(finalLooser);
                        else
                            ud.setIntercontinentalCupQualifiedAsianTeam(semifinalLooser);
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    AsianCup2021 cup = (AsianCup2021) ud.getCurrentCompetitionById("ASIAN_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    AsianCup2021 cup = (AsianCup2021) ud.getCurrentCompetitionById("ASIAN_CUP");
                    if (cup != null && cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
        }
        else if(event.getName().equals("EAST_CENTRAL_AFRICA_CUP")) {
            // EAST_CENTRAL_AFRICA_CUP: every event type is ignored in 2013.
            if (event.getType() == EventType.UPDATE_COMPETITION && ud.getTime().getYear() != 2013) {
                EastCentralAfricaCup cup = (EastCentralAfricaCup) ud.getCurrentCompetitionById("EAST_CENTRAL_AFRICA_CUP");
                if (event.getNumber() == 0) {
                    cup.initQuarterFinals();
                } else if (event.getNumber() == 1) {
                    cup.initSemiFinals();
                } else if (event.getNumber() == 2) {
                    cup.init3rdPlaceMatch();
                    cup.initFinalMatch();
                }
            } else if (event.getType() == EventType.DRAW && ud.getTime().getYear() != 2013) {
                // Drawn for the current year with that year's host; the Draw is returned.
                EastCentralAfricaCup cup = new EastCentralAfricaCup(ud.getTime().getYear(),
                        ud.getHost("EAST_CENTRAL_AFRICA_CUP", ud.getTime().getYear()));
                Draw draw = cup.draw(ud, ud.getTime().getYear());
                ud.getCompetitions().add(cup);
                return draw;
            } else if (event.getType() == EventType.MOVE_TO_HISTORY && ud.getTime().getYear() != 2013) {
                if(ud.getCurrentCompetitionById("EAST_CENTRAL_AFRICA_CUP") != null) {
                    EastCentralAfricaCup cup = (EastCentralAfricaCup) ud.getCurrentCompetitionById("EAST_CENTRAL_AFRICA_CUP");
                    ud.getCompetitions().remove(cup);
                }
            }
            else if (event.getType() == EventType.MAKE_CALL_UPS && ud.getTime().getYear() != 2013) {
                EastCentralAfricaCup cup = (EastCentralAfricaCup) ud.getCurrentCompetitionById("EAST_CENTRAL_AFRICA_CUP");
                if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    return cup;
                }
            }
            else if (event.getType() == EventType.FINISH_COMPETITION && ud.getTime().getYear() != 2013) {
                EastCentralAfricaCup cup = (EastCentralAfricaCup) ud.getCurrentCompetitionById("EAST_CENTRAL_AFRICA_CUP");
                if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("WEST_AFRICA_CUP")) {
            // WEST_AFRICA_CUP: 3.0 and 4.0 use WestAfricaCup2018 with no 2013 exception. All other
            // versions, 5.0 included, use WestAfricaCup and skip 2013.
            if (!ud.getVersion().equals("3.0")&&!ud.getVersion().equals("4.0")) {
                // The 2013 skip is part of each type condition.
                if (event.getType() == EventType.UPDATE_COMPETITION && ud.getTime().getYear() != 2013) {
                    WestAfricaCup cup = (WestAfricaCup) ud.getCurrentCompetitionById("WEST_AFRICA_CUP");
                    if (event.getNumber() == 0) {
                        // The only update creates the third-place match and the final together.
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW && ud.getTime().getYear() != 2013) {
                    WestAfricaCup cup = new WestAfricaCup(ud.getTime().getYear(),
                            ud.getHost("WEST_AFRICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY && ud.getTime().getYear() != 2013) {
                    if (ud.getCurrentCompetitionById("WEST_AFRICA_CUP") != null) {
                        WestAfricaCup cup = (WestAfricaCup) ud.getCurrentCompetitionById("WEST_AFRICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS && ud.getTime().getYear() != 2013) {
                    WestAfricaCup cup = (WestAfricaCup) ud.getCurrentCompetitionById("WEST_AFRICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION && ud.getTime().getYear() != 2013) {
                    WestAfricaCup cup = (WestAfricaCup) ud.getCurrentCompetitionById("WEST_AFRICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else {
                // The 2018 class handles every year.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    WestAfricaCup2018 cup = (WestAfricaCup2018) ud.getCurrentCompetitionById("WEST_AFRICA_CUP");
                    if (event.getNumber() == 0) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Current-year draw, returned.
                    WestAfricaCup2018 cup = new WestAfricaCup2018(ud.getTime().getYear(),
                            ud.getHost("WEST_AFRICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("WEST_AFRICA_CUP") != null) {
                        WestAfricaCup2018 cup = (WestAfricaCup2018) ud.getCurrentCompetitionById("WEST_AFRICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    WestAfricaCup2018 cup = (WestAfricaCup2018) ud.getCurrentCompetitionById("WEST_AFRICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    WestAfricaCup2018 cup = (WestAfricaCup2018) ud.getCurrentCompetitionById("WEST_AFRICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
        }
        else if(event.getName().equals("SOUTH_AFRICA_CUP")) {
            // SOUTH_AFRICA_CUP: 5.0 uses SouthAfricaCup2022; versions other than 3.0 and 4.0 use
            // SouthAfricaCup with 2013 skipped; 3.0 and 4.0 use SouthAfricaCup2018, where only
            // updates skip 2013.
            if(ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    SouthAfricaCup2022 cup = (SouthAfricaCup2022) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 2) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    SouthAfricaCup2022 cup = new SouthAfricaCup2022(ud.getTime().getYear(),
                            ud.getHost("SOUTH_AFRICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP") != null) {
                        SouthAfricaCup2022 cup = (SouthAfricaCup2022) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    SouthAfricaCup2022 cup = (SouthAfricaCup2022) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    SouthAfricaCup2022 cup = (SouthAfricaCup2022) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else if (!ud.getVersion().equals("3.0")&&!ud.getVersion().equals("4.0")) {
                // Updates are 0 quarter-finals, 1 semi-finals, 2 third-place match and final;
                // every type is skipped in 2013.
                if (event.getType() == EventType.UPDATE_COMPETITION && ud.getTime().getYear() != 2013) {
                    SouthAfricaCup cup = (SouthAfricaCup) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 2) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW && ud.getTime().getYear() != 2013) {
                    SouthAfricaCup cup = new SouthAfricaCup(ud.getTime().getYear(),
                            ud.getHost("SOUTH_AFRICA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                } else if (event.getType() == EventType.MOVE_TO_HISTORY && ud.getTime().getYear() != 2013) {
                    if(ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP") != null) {
                        SouthAfricaCup cup = (SouthAfricaCup) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS && ud.getTime().getYear() != 2013) {
                    SouthAfricaCup cup = (SouthAfricaCup) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                }
                else if (event.getType() == EventType.FINISH_COMPETITION && ud.getTime().getYear() != 2013) {
                    SouthAfricaCup cup = (SouthAfricaCup) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
            }
            else {
                // In 3.0 and 4.0 a 2013 update fails this test and moves to the else branch.
                if (event.getType() == EventType.UPDATE_COMPETITION && ud.getTime().getYear() != 2013) {
                    SouthAfricaCup2018 cup = (SouthAfricaCup2018) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initQuarterFinals();
                    } else if (event.getNumber() == 1) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 2) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else {
                    // That 2013 update matches none of the inner types, so it does nothing; draws,
                    // archives, call-ups and finishes run in any year.
                    if(event.getType() == EventType.DRAW) {
                        SouthAfricaCup2018 cup = new SouthAfricaCup2018(ud.getTime().getYear(),
                                ud.getHost("SOUTH_AFRICA_CUP", ud.getTime().getYear()));
                        Draw draw = cup.draw(ud, ud.getTime().getYear());
                        ud.getCompetitions().add(cup);
                        return draw;
                    }
                    else if(event.getType() == EventType.MOVE_TO_HISTORY) {
                        if(ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP") != null) {
                            SouthAfricaCup2018 cup = (SouthAfricaCup2018) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                    else if(event.getType() == EventType.MAKE_CALL_UPS) {
                        SouthAfricaCup2018 cup = (SouthAfricaCup2018) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            return cup;
                    }
                    else if(event.getType() == EventType.FINISH_COMPETITION) {
                        SouthAfricaCup2018 cup = (SouthAfricaCup2018) ud.getCurrentCompetitionById("SOUTH_AFRICA_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                            ud.setSelectionsMade(false);
                    }
                }
            }
        }
        else if(event.getName().equals("OCEANIA_CUP_QUALIFICATION")) {
            // Oceania Cup qualifying exists only in 4.0 and 5.0.
            if(ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.DRAW) {
                    // Built for the current year.
                    OceaniaCupQ2021 cup = new OceaniaCupQ2021(ud.getTime().getYear());
                    // Participants are zone 6's countries, with no host argument.
                    cup.draw(Zone.getZoneWithId(6, ud.getZones()).getCountries());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    OceaniaCupQ2021 cup = (OceaniaCupQ2021) ud.getCurrentCompetitionById("OCEANIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    OceaniaCupQ2021 cup = (OceaniaCupQ2021) ud.getCurrentCompetitionById("OCEANIA_CUP_QUALIFICATION");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("OCEANIA_CUP_QUALIFICATION") != null) {
                        OceaniaCupQ2021 cup = (OceaniaCupQ2021) ud.getCurrentCompetitionById("OCEANIA_CUP_QUALIFICATION");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("OCEANIA_CUP")) {
            // Oceania Cup: versions outside 2.0 to 5.0 use OceaniaCup, 2.0 and 3.0 use
            // OceaniaCup2016, and 4.0 and 5.0 use OceaniaCup2021.
            if (!ud.getVersion().equals("4.0")&&!ud.getVersion().equals("5.0")) {
                // The inner test separates OceaniaCup from OceaniaCup2016.
                if (!ud.getVersion().equals("2.0")&&!ud.getVersion().equals("3.0")) {
                    if (event.getType() == EventType.UPDATE_COMPETITION) {
                        // Updates are 0 semi-finals, 1 third-place match and final, 2
                        // qualification.
                        OceaniaCup cup = (OceaniaCup) ud.getCurrentCompetitionById("OCEANIA_CUP");
                        if (event.getNumber() == 0) {
                            cup.initSemiFinals();
                        } else if (event.getNumber() == 1) {
                            cup.init3rdPlaceMatch();
                            cup.initFinalMatch();
                        }
                        else if (event.getNumber() == 2){
                            // Number 2 qualifies teams and then starts the second group phase of
                            // the stored Oceanian World Cup qualifier. That qualifier must exist
                            // as a WorldCupQOceania, or the cast fails.
                            cup.qualifyTeams(ud);
                            ((WorldCupQOceania)ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA")).initSecondGroupPhase(ud);
                        }
                    } else if (event.getType() == EventType.DRAW) {
                        // Drawn one year ahead.
                        OceaniaCup cup = new OceaniaCup(ud.getTime().getYear() + 1,
                                ud.getHost("OCEANIA_CUP", ud.getTime().getYear() + 1));
                        Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                        ud.getCompetitions().add(cup);
                        return draw;
                    } else if (event.getType() == EventType.MAKE_CALL_UPS) {
                        OceaniaCup cup = (OceaniaCup) ud.getCurrentCompetitionById("OCEANIA_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                            return cup;
                        }
                    } else if (event.getType() == EventType.FINISH_COMPETITION) {
                        OceaniaCup cup = (OceaniaCup) ud.getCurrentCompetitionById("OCEANIA_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                            ud.setSelectionsMade(false);
                        }
                    } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                        if (ud.getCurrentCompetitionById("OCEANIA_CUP") != null) {
                            OceaniaCup cup = (OceaniaCup) ud.getCurrentCompetitionById("OCEANIA_CUP");

                            // The final is stage 2, and its first match gives the first two
                            // candidates.
                            Team finalWinner = cup.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(2).getRule());

                            Team finalLooser = cup.getKnockoutPhase1().get(2).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule());

                            // The third candidate is the advanced team of stage 1's first match.
                            Team semifinalLooser = cup.getKnockoutPhase1().get(1).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(1).getRule());

                            // Candidates are tested against the World Cup host two years ahead and
                            // against the World Cup qualifier.
                            if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedOceanianTeam(finalWinner);
                            else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedOceanianTeam(finalLooser);
                            else
                                ud.setIntercontinentalCupQualifiedOceanianTeam(semifinalLooser);
                            // Removed after the Oceanian entrant is stored.
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
                else {
                    // The 2016 class repeats the structure above.
                    if (event.getType() == EventType.UPDATE_COMPETITION) {
                        OceaniaCup2016 cup = (OceaniaCup2016) ud.getCurrentCompetitionById("OCEANIA_CUP");
                        if (event.getNumber() == 0) {
                            cup.initSemiFinals();
                        } else if (event.getNumber() == 1) {
                            cup.init3rdPlaceMatch();
                            cup.initFinalMatch();
                        }
                        else if (event.getNumber() == 2){
                            // Qualifies teams, then starts the second group phase of the stored
                            // WorldCupQOceania2016.
                            cup.qualifyTeams(ud);
                            ((WorldCupQOceania2016)ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA")).initSecondGroupPhase(ud);
                        }
                    } else if (event.getType() == EventType.DRAW) {
                        // Next year's edition.
                        OceaniaCup2016 cup = new OceaniaCup2016(ud.getTime().getYear() + 1,
                                ud.getHost("OCEANIA_CUP", ud.getTime().getYear() + 1));
                        Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                        ud.getCompetitions().add(cup);
                        return draw;
                    }
                    else if (event.getType() == EventType.MAKE_CALL_UPS) {
                        OceaniaCup2016 cup = (OceaniaCup2016) ud.getCurrentCompetitionById("OCEANIA_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                            return cup;
                        }
                    }
                    else if (event.getType() == EventType.FINISH_COMPETITION) {
                        OceaniaCup2016 cup = (OceaniaCup2016) ud.getCurrentCompetitionById("OCEANIA_CUP");
                        if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                            ud.setSelectionsMade(false);
                        }
                    }
                    else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                        if (ud.getCurrentCompetitionById("OCEANIA_CUP") != null) {
                            OceaniaCup2016 cup = (OceaniaCup2016) ud.getCurrentCompetitionById("OCEANIA_CUP");

                            // Same stage indices and fallback chain for the 2016 class.
                            Team finalWinner = cup.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(2).getRule());

                            Team finalLooser = cup.getKnockoutPhase1().get(2).getMatches().get(0).getLostTeam(cup.getKnockoutPhase1().get(2).getRule());

                            Team semifinalLooser = cup.getKnockoutPhase1().get(1).getMatches().get(0).getAdvancedTeam(cup.getKnockoutPhase1().get(1).getRule());

                            if (finalWinner.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    !(finalWinner == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedOceanianTeam(finalWinner);
                            else if (finalLooser.getCountry() != ud.getHost("WORLD_CUP", ud.getTime().getYear() + 2) &&
                                    !(finalLooser == ud.getIntercontinentalCupQualifiedTeamFromWorldCup()))
                                ud.setIntercontinentalCupQualifiedOceanianTeam(finalLooser);
                            else
                                ud.setIntercontinentalCupQualifiedOceanianTeam(semifinalLooser);
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
            }
            else {
                // OceaniaCup2021 has no qualification step and no Intercontinental Cup choice.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    OceaniaCup2021 cup = (OceaniaCup2021) ud.getCurrentCompetitionById("OCEANIA_CUP");
                    if (event.getNumber() == 0) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // Current-year draw, returned.
                    OceaniaCup2021 cup = new OceaniaCup2021(ud.getTime().getYear(),
                            ud.getHost("OCEANIA_CUP", ud.getTime().getYear()));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    OceaniaCup2021 cup = (OceaniaCup2021) ud.getCurrentCompetitionById("OCEANIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        return cup;
                    }
                }
                else if (event.getType() == EventType.FINISH_COMPETITION) {
                    OceaniaCup2021 cup = (OceaniaCup2021) ud.getCurrentCompetitionById("OCEANIA_CUP");
                    if (cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        ud.setSelectionsMade(false);
                    }
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("OCEANIA_CUP") != null) {
                        OceaniaCup2021 cup = (OceaniaCup2021) ud.getCurrentCompetitionById("OCEANIA_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("AMERICA_CENTURY_CUP") && ud.getTime().getYear() == 2016) {
            // Handled only when the current year is 2016. In any other year this name matches no
            // branch and null is returned.
            if (event.getType() == EventType.UPDATE_COMPETITION) {
                AmericaCenturyCup cup = (AmericaCenturyCup) ud.getCurrentCompetitionById("AMERICA_CENTURY_CUP");
                if (event.getNumber() == 0) {
                    cup.initQuarterFinals();
                } else if (event.getNumber() == 1) {
                    cup.initSemiFinals();
                } else if (event.getNumber() == 2) {
                    cup.init3rdPlaceMatch();
                    cup.initFinalMatch();
                }
            }
            else if (event.getType() == EventType.DRAW) {
                // The cup is built with the current year and that year's host.
                AmericaCenturyCup cup = new AmericaCenturyCup(ud.getTime().getYear(),
                        ud.getHost("AMERICA_CENTURY_CUP", ud.getTime().getYear()));
                // draw receives year + 1, so a 2016 edition is drawn with 2017.
                Draw draw = cup.draw(ud, ud.getTime().getYear() + 1);
                ud.getCompetitions().add(cup);
                return draw;
            }
            else if (event.getType() == EventType.MOVE_TO_HISTORY)
            {
                if(ud.getCurrentCompetitionById("AMERICA_CENTURY_CUP") != null) {
                    AmericaCenturyCup cup = (AmericaCenturyCup) ud.getCurrentCompetitionById("AMERICA_CENTURY_CUP");
                    ud.getCompetitions().remove(cup);
                }
            }
            else if (event.getType() == EventType.MAKE_CALL_UPS)
            {
                AmericaCenturyCup cup = (AmericaCenturyCup) ud.getCurrentCompetitionById("AMERICA_CENTURY_CUP");
                if(cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    return cup;
                }
            }
            else if (event.getType() == EventType.FINISH_COMPETITION)
            {
                AmericaCenturyCup cup = (AmericaCenturyCup) ud.getCurrentCompetitionById("AMERICA_CENTURY_CUP");
                if(cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                    ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("WC_QUALIFICATION_OCEANIA")){
            // Oceanian World Cup qualifying. In 4.0 and 5.0, numbers 0 and 1 drive the 2021 class;
            // 3 to 5 drive the 2026 class.
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    // Number 0 starts the 2021 knockout phase.
                    if (event.getNumber() == 0) {
                        WorldCupQOceania2021 cup = (WorldCupQOceania2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                        cup.initKnockoutPhase();
                    } else if (event.getNumber() == 1) {
                        WorldCupQOceania2021 cup = (WorldCupQOceania2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                        // Number 1 creates the final game.
                        cup.initFinalGame();
                    } else if (event.getNumber() == 2) {
                    }
                    else if (event.getNumber() == 3) {
                        // The 2026 format repeats knockout (3) and final game (4).
                        WorldCupQOceania2026 cup = (WorldCupQOceania2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                        cup.initKnockoutPhase();
                    }else if (event.getNumber() == 4) {
                        WorldCupQOceania2026 cup = (WorldCupQOceania2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                        cup.initFinalGame();
                    }else if (event.getNumber() == 5) {
                        // Number 5 qualifies through UserData.
                        WorldCupQOceania2026 cup = (WorldCupQOceania2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                        cup.qualifyTeams(ud);
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    // Only the 2026 class is drawn here, from zone 6.
                    WorldCupQOceania2026 cup = new WorldCupQOceania2026(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(6, ud.getZones()).getCountries());
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (event.getNumber() == 0) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA") != null) {
                            WorldCupQOceania2021 cup = (WorldCupQOceania2021) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                            ud.getCompetitions().remove(cup);
                        }
                    } else if (event.getNumber() == 1) {
                        if(ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA")!=null) {
                            WorldCupQOceania2026 cup = (WorldCupQOceania2026) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                            ud.getCompetitions().remove(cup);
                        }
                    }
                }
            }
            else if (ud.getVersion().equals("3.0")||ud.getVersion().equals("2.0")) {
                // 2.0 and 3.0 use WorldCupQOceania2016.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    WorldCupQOceania2016 cup = (WorldCupQOceania2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                    if (event.getNumber() == 0) {
                        // Number 0 stores in UserData the team this qualifier names for the
                        // Oceania Cup.
                        ud.setOceaniaCupQualifiedTeam(cup.getTeamForOceaniaCup());
                    } else if (event.getNumber() == 1) {
                        // Number 1 creates the play-off.
                        cup.initPlayoff();
                    } else if (event.getNumber() == 2) {
                        // Number 2 stores the playoff team in UserData.
                        ud.setOceaniaWCQPlayoffTeam(cup.getTeamForPlayoff());
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    WorldCupQOceania2016 cup = new WorldCupQOceania2016(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(6, ud.getZones()).getCountries());
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA") != null) {
                        WorldCupQOceania2016 cup = (WorldCupQOceania2016) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
            else {
                // Other versions: 0 stores the Oceania Cup team, 1 the playoff team.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    WorldCupQOceania cup = (WorldCupQOceania) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                    if (event.getNumber() == 0) {
                        // The qualifier must be stored, as nothing checks for null.
                        ud.setOceaniaCupQualifiedTeam(cup.getTeamForOceaniaCup());
                    }else if (event.getNumber() == 1) {
                        ud.setOceaniaWCQPlayoffTeam(cup.getTeamForPlayoff());
                    }
                }
                else if (event.getType() == EventType.DRAW) {
                    WorldCupQOceania cup = new WorldCupQOceania(ud.getTime().getYear());
                    cup.draw(Zone.getZoneWithId(6, ud.getZones()).getCountries());
                    ud.getCompetitions().add(cup);
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if (ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA") != null) {
                        WorldCupQOceania cup = (WorldCupQOceania) ud.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
                        ud.getCompetitions().remove(cup);
                    }
                }
            }
        }
        else if(event.getName().equals("INTERCONTINENTAL_CUP")) {
            // INTERCONTINENTAL_CUP: 5.0 only draws and archives; 3.0 and other versions also
            // handle updates, call-ups and finishing.
            if(ud.getVersion().equals("5.0")) {
                if (event.getType() == EventType.DRAW) {
                    // The 5.0 draw result is not returned.
                    IntercontinentalCup2022 cup = new IntercontinentalCup2022(ud.getTime().getYear());
                    cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                } else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP") != null) {
                        IntercontinentalCup2022 cup = (IntercontinentalCup2022) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                } else if (event.getType() == EventType.FINISH_COMPETITION) {
                    IntercontinentalCup2022 cup = (IntercontinentalCup2022) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                }
            }
            else if (ud.getVersion().equals("3.0")) {
                // 3.0 updates: 0 semi-finals, 1 third-place match and final.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    IntercontinentalCup2018 cup = (IntercontinentalCup2018) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                    if (event.getNumber() == 0) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // The value passed to the constructor is the World Cup host of the following
                    // year.
                    IntercontinentalCup2018 cup = new IntercontinentalCup2018(ud.getTime().getYear(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP") != null) {
                        IntercontinentalCup2018 cup = (IntercontinentalCup2018) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    IntercontinentalCup2018 cup = (IntercontinentalCup2018) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                    if(cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                }
                else if (event.getType() == EventType.FINISH_COMPETITION) {
                    IntercontinentalCup2018 cup = (IntercontinentalCup2018) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                    if(cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
            else {
                // Other versions mirror 3.0 with the plain class.
                if (event.getType() == EventType.UPDATE_COMPETITION) {
                    IntercontinentalCup cup = (IntercontinentalCup) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                    if (event.getNumber() == 0) {
                        cup.initSemiFinals();
                    } else if (event.getNumber() == 1) {
                        cup.init3rdPlaceMatch();
                        cup.initFinalMatch();
                    }
                } else if (event.getType() == EventType.DRAW) {
                    // The World Cup host of year + 1 is passed here too.
                    IntercontinentalCup cup = new IntercontinentalCup(ud.getTime().getYear(),
                            ud.getHost("WORLD_CUP", ud.getTime().getYear() + 1));
                    Draw draw = cup.draw(ud, ud.getTime().getYear());
                    ud.getCompetitions().add(cup);
                    return draw;
                }
                else if (event.getType() == EventType.MOVE_TO_HISTORY) {
                    if(ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP") != null) {
                        IntercontinentalCup cup = (IntercontinentalCup) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                        ud.getCompetitions().remove(cup);
                    }
                }
                else if (event.getType() == EventType.MAKE_CALL_UPS) {
                    IntercontinentalCup cup = (IntercontinentalCup) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                    if(cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        return cup;
                }
                else if (event.getType() == EventType.FINISH_COMPETITION) {
                    IntercontinentalCup cup = (IntercontinentalCup) ud.getCurrentCompetitionById("INTERCONTINENTAL_CUP");
                    if(cup.doesTeamCompete(ud.getChosenCountry().getNationalTeam()))
                        ud.setSelectionsMade(false);
                }
            }
        }
        else if(event.getName().equals("ARRANGE_FRIENDLY") && event.getType() == EventType.ARRANGE_FRIENDLY) {
            // This branch needs both the ARRANGE_FRIENDLY name and the ARRANGE_FRIENDLY type.
            if (ud.getVersion().equals("4.0") || ud.getVersion().equals("5.0")) {
                // 4.0 and 5.0 pass the event number, its day of week and its week of year to the
                // five-argument arrangeFriendlies.
                arrangeFriendlies(event.getNumber(), event.getDayOfWeek(), event.getWeekOfYear(), ud, context);
            }
            else {
                // Older versions skip friendly events 0 and 1 in 2014 only.
                if(!(ud.getTime().getYear() == 2014 && (event.getNumber() == 0 || event.getNumber() == 1))) {
                    // The three-argument arrangeFriendlies takes the event number as a schedule
                    // id.
                    arrangeFriendlies(event.getNumber(), ud, context);
                }
            }
        }
        // Reached by every branch that does not return early, including unknown names, types and
        // numbers.
        return null;
    }

    /**
     * Builds friendly pairings for one date. Zone 1 to 6 countries are sorted by ranking points
     * and sliced by rank into eight buckets for each zone enabled in the mask. The buckets go to
     * addFriendlies with randomMatch as the day and a week derived from currentWeek.
     */
    public static void arrangeFriendlies(int eventId, int randomMatch, int currentWeek, UserData userData, Context context) {

        //temporary list of countries for each zone sorted by ranking points
        List<List<Country> > countries = new ArrayList<>();
        // Index i holds zone i + 1, so index 0 is zone 1 and index 5 is zone 6.
        for(int i = 0; i < 6; i++) {
            // The empty list added here is replaced by the zone's list on the next line.
            countries.add(new ArrayList<Country>());
            countries.set(i, Zone.getZoneWithId(i + 1, userData.getZones()).getCountries());
            // Descending by ranking points. Equal points compare as 0 and keep their order, since
            // Collections.sort is stable.
            Collections.sort(countries.get(i), new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country c1 = (Country) o1;
                    Country c2 = (Country) o2;
                    if (c1.getRankingPoints() > c2.getRankingPoints()) {
                        return -1;
                    } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        //each bit of the event mask enables one zone
        boolean ac, am, as, ce, se, ea;
        // The mask is eventId minus 10, cast to byte. For example, eventId 13 gives 3, enabling ac
        // and am; eventId 73 gives 63, enabling all six.
        byte eventMask = (byte) (eventId - 10);
        // Bit values 1, 2, 4, 8, 16 and 32 enable zones 1 to 6 in that order.
        ac = ((eventMask & 0x01) == 0x01);
        am = ((eventMask & 0x02) == 0x02);
        as = ((eventMask & 0x04) == 0x04);
        ce = ((eventMask & 0x08) == 0x08);
        se = ((eventMask & 0x10) == 0x10);
        ea = ((eventMask & 0x20) == 0x20);

        // Eight buckets. Countries only meet others in the same bucket, and a bucket left empty
        // produces no match.
        List<List<Country>> friendlies = new ArrayList<>();
        for(int i = 0; i < 8; i++) {friendlies.add(new ArrayList<Country>());}

        //add friendlies to the list
        if(ac) {
            // ac: zone 1 ranks 1 to 20 go to bucket 0, 21 to 48 to bucket 1, and 49 to 54 to
            // bucket 7, so zone 1 needs at least 54 countries.
            for(int i = 0; i < 20; i++) {
                friendlies.get(0).add(countries.get(0).get(i));
            }
            for(int i = 20; i < 48; i++) {
                friendlies.get(1).add(countries.get(0).get(i));
            }
            for(int i = 48; i < 54; i++) {
                friendlies.get(7).add(countries.get(0).get(i));
            }
        }

        // am: zone 2 ranks 1 to 4, 5 to 8 and 9 to 10 fill buckets 0, 1 and 2, so zone 2 needs at
        // least 10 countries.
        if(am) {
            for(int i = 0; i < 4; i++) {
                friendlies.get(0).add(countries.get(1).get(i));
            }
            for(int i = 4; i < 8; i++) {
                friendlies.get(1).add(countries.get(1).get(i));
            }
            for(int i = 8; i < 10; i++) {
                friendlies.get(2).add(countries.get(1).get(i));
            }
        }

        // as: zone 3 ranks 1 to 2, 3 to 6, 7 to 16 and 17 to 34 fill buckets 0 to 3; zone 3 needs
        // at least 34 countries.
        if(as) {
            for(int i = 0; i < 2; i++) {
                friendlies.get(0).add(countries.get(2).get(i));
            }
            for(int i = 2; i < 6; i++) {
                friendlies.get(1).add(countries.get(2).get(i));
            }
            for(int i = 6; i < 16; i++) {
                friendlies.get(2).add(countries.get(2).get(i));
            }
            for(int i = 16; i < 34; i++) {
                friendlies.get(3).add(countries.get(2).get(i));
            }
        }

        // ce: zone 4 ranks 1 to 4 go to bucket 0, ranks 5 to 16 to bucket 1 over two loops, and 17
        // to 46 to bucket 6; zone 4 needs at least 46 countries.
        if(ce) {
            for(int i = 0; i < 4; i++) {
                friendlies.get(0).add(countries.get(3).get(i));
            }
            for(int i = 4; i < 10; i++) {
                friendlies.get(1).add(countries.get(3).get(i));
            }
            for(int i = 10; i < 16; i++) {
                friendlies.get(1).add(countries.get(3).get(i));
            }
            for(int i = 16; i < 46; i++) {
                friendlies.get(6).add(countries.get(3).get(i));
            }

        }

        // se: zone 5 ranks 1 to 10 go to bucket 0, 11 to 14 to bucket 1, and 15 to 54 to bucket 4;
        // zone 5 needs at least 54.
        if(se) {
            for(int i = 0; i < 10; i++) {
                friendlies.get(0).add(countries.get(4).get(i));
            }
            for(int i = 10; i < 14; i++) {
                friendlies.get(1).add(countries.get(4).get(i));
            }
            for(int i = 14; i < 54; i++) {
                friendlies.get(4).add(countries.get(4).get(i));
            }
        }

        // ea: zone 6 ranks 1 to 2 go to bucket 1 and 3 to 10 to bucket 5. With all six flags set,
        // bucket 0 holds 40 countries and bucket 1 holds 54.
        if(ea) {
            for(int i = 0; i < 2; i++) {
                friendlies.get(1).add(countries.get(5).get(i));
            }
            for(int i = 2; i < 10; i++) {
                friendlies.get(5).add(countries.get(5).get(i));
            }
        }

        // randomMatch is used directly as the day of every match arranged here.
        int day = randomMatch;
        byte currentMatchday;
        // The match week is currentWeek + 6 after week 3 and + 5 up to it. Week 3 gives 8 and week
        // 4 gives 10, so week 9 is never produced.
        if(currentWeek > 3) {
            // The byte cast wraps above 127, so currentWeek must stay below 122.
            currentMatchday = (byte) (currentWeek + 6);
        } else {
            currentMatchday = (byte) (currentWeek + 5);
        }
        // Matches are dated in the current game year.
        int currentYear = userData.getTime().getYear();

        // Every bucket is paired for the same day, week and year.
        addFriendlies(userData, day, currentMatchday, currentYear, friendlies, context);
    }
    // Arranges the friendly matches for each event and adds them to the user's data.
    public static void arrangeFriendlies(int eventNumber, UserData ud, Context context) {
        // Selects, by event number 0 to 5, which zone slices join which groups and, by year % 4,
        // the day and week passed to addFriendlies. Other numbers build nothing.
        byte week;
        int i;
        List<List<Country>> zones;
        List<List<Country>> allGroups;
        // Event 0 builds six groups from sorted zones and schedules weeks 10, 12 or 13.
        if(eventNumber == 0) {
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            // Before the shuffle below, the groups hold 34, 46, 14, 20, 40 and 10 countries.
            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(1).get(i));
            }
            for(i=0; i<10; i++) {
                allGroups.get(0).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            for(i=4; i<8; i++) {
                allGroups.get(1).add(zones.get(1).get(i));
            }
            for(i=0; i<3; i++) {
                allGroups.get(1).add(zones.get(2).get(i));
            }
            for(i=10; i<14; i++) {
                allGroups.get(1).add(zones.get(4).get(i));
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            for(i=8; i<10; i++) {
                allGroups.get(2).add(zones.get(1).get(i));
            }
            for(i=3; i<15; i++) {
                allGroups.get(2).add(zones.get(2).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // fourth group
            for(i=15; i<35; i++) {
                allGroups.get(3).add(zones.get(2).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            for(i=14; i<54; i++) {
                allGroups.get(4).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            // Shuffling first makes the ten moved countries a random subset. Group 1 ends with 24
            // countries and group 2 with 56.
            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) { // move ten shuffled teams from the first group to the second
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }

            // Schedule by year % 4: remainder 2 gives day 4 of week 10, 3 gives day 3 of week 13,
            // 0 gives day 4 of week 12, and 1 gives day 6 of week 12 followed by day 2 of week 13.
            // For example, 2016 % 4 == 0 gives week 12.
            if(ud.getTime().getYear()%4 == 2) {
                week = 10;
                addFriendlies(ud, 4, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                week = 13;
                addFriendlies(ud, 3, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                week = 12;
                addFriendlies(ud, 4, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                week = 12;
                addFriendlies(ud, 6, week, ud.getTime().getYear(), allGroups, context);
                week = 13;
                addFriendlies(ud, 2, week, ud.getTime().getYear(), allGroups, context);
            }
        }
        else if(eventNumber == 1) {
            // Event 1 uses zone 4 alone, unsorted, as one group.
            zones = new ArrayList<>();
            zones.add(Zone.getZoneWithId(4, ud.getZones()).getCountries());

            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            // Iterates over every zone 4 country once.
            for(i=0; i<zones.get(0).size(); i++) {
                // In 2.0 and 3.0 every country joins. Otherwise a country is left out when its
                // national team is in UserData's Asian emerging list.
                if((ud.getVersion().equals("2.0") || ud.getVersion().equals("3.0")))
                    allGroups.get(0).add(zones.get(0).get(i));
                else if(!ud.getAsianEmergingCountries().contains(zones.get(0).get(i).getNationalTeam())) // skip asian emerging countries
                    allGroups.get(0).add(zones.get(0).get(i));
            }

            // Same year % 4 schedule as event 0.
            if(ud.getTime().getYear()%4 == 2) {
                week = 10;
                addFriendlies(ud, 4, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                week = 13;
                addFriendlies(ud, 3, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                week = 12;
                addFriendlies(ud, 4, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                week = 12;
                addFriendlies(ud, 6, week, ud.getTime().getYear(), allGroups, context);
                week = 13;
                addFriendlies(ud, 2, week, ud.getTime().getYear(), allGroups, context);
            }
        }
        else if(eventNumber == 2) {
            // Event 2 uses seven groups. Several zones join only in certain years, and matches
            // fall in weeks 36 and 37.
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            // Group 1 takes zone 1's top 20 and zone 2's top 4 every year.
            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(1).get(i));
            }
            // Zone 4's top four join unless year % 4 == 3.
            if(ud.getTime().getYear()%4 != 3) {
                for(i=0; i<4; i++) {
                    allGroups.get(0).add(zones.get(3).get(i));
                }
            }
            // Zone 5's top ten join unless year % 4 == 2; for example, 2014 leaves them out.
            if(ud.getTime().getYear()%4 != 2) {
                for(i=0; i<10; i++) {
                    allGroups.get(0).add(zones.get(4).get(i));
                }
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            for(i=4; i<8; i++) {
                allGroups.get(1).add(zones.get(1).get(i));
            }
            // Zone 3 countries join only in years divisible by neither 4 nor 3. 2014 (remainders 2
            // and 1) includes them, while 2013 (divisible by 3) and 2016 (divisible by 4) leave
            // them out.
            if(ud.getTime().getYear()%4 != 0 && ud.getTime().getYear()%3 != 0) {
                for(i=0; i<3; i++) {
                    allGroups.get(1).add(zones.get(2).get(i));
                }
            }
            // Zone 4 ranks 5 to 12 follow the same year % 4 == 3 exclusion.
            if(ud.getTime().getYear()%4 != 3) {
                for(i=4; i<12; i++) {
                    allGroups.get(1).add(zones.get(3).get(i));
                }
            }
            // Zone 5 ranks 11 to 14 follow the year % 4 == 2 exclusion.
            if(ud.getTime().getYear()%4 != 2) {
                for(i=10; i<14; i++) {
                    allGroups.get(1).add(zones.get(4).get(i));
                }
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            for(i=8; i<10; i++) {
                allGroups.get(2).add(zones.get(1).get(i));
            }
            // Group 3's zone 3 slice uses the same 4-and-3 divisibility test.
            if(ud.getTime().getYear()%4 != 0 && ud.getTime().getYear()%3 != 0) {
                for(i=3; i<15; i++) {
                    allGroups.get(2).add(zones.get(2).get(i));
                }
            }
            allGroups.add(new ArrayList<Country>()); // fourth group
            // Group 4 stays empty in excluded years and then yields no match.
            if(ud.getTime().getYear()%4 != 0 && ud.getTime().getYear()%3 != 0) {
                for(i=15; i<35; i++) {
                    allGroups.get(3).add(zones.get(2).get(i));
                }
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            // Group 5 takes zone 5 ranks 15 to 54 unless year % 4 == 2.
            if(ud.getTime().getYear()%4 != 2) {
                for(i=14; i<54; i++) {
                    allGroups.get(4).add(zones.get(4).get(i));
                }
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // seventh group
            // Group 7 takes zone 4 ranks 13 to 46 unless year % 4 == 3.
            if(ud.getTime().getYear()%4 != 3) {
                for(i=12; i<46; i++) {
                    allGroups.get(6).add(zones.get(3).get(i));
                }
            }

            // Ten random countries move from group 1 to group 2 as in event 0; group 1 must hold
            // at least ten.
            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) { // move ten shuffled teams from the first group to the second
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }
            // Remainders 2 and 3 use days 4 and 1 of week 36. Remainder 0 uses day 6 of week 36
            // and day 3 of week 37. Remainder 1 uses day 7 of week 36 and day 3 of week 37.
            if(ud.getTime().getYear()%4 == 2) {
                addFriendlies(ud, 4, (byte)36, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 1, (byte)36, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                addFriendlies(ud, 4, (byte)36, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 1, (byte)36, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                addFriendlies(ud, 6, (byte)36, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 3, (byte)37, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                addFriendlies(ud, 7, (byte)36, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 3, (byte)37, ud.getTime().getYear(), allGroups, context);
            }

        }
        else if(eventNumber == 3) {
            // Event 3 uses the same seven groups. Only zone 2 is dropped, when year % 4 == 3, and
            // matches fall in weeks 41 and 42.
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }

            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            // Zone 2's top four join unless year % 4 == 3.
            if(ud.getTime().getYear()%4 != 3) {
                for(i=0; i<4; i++) {
                    allGroups.get(0).add(zones.get(1).get(i));
                }
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(3).get(i));
            }
            for(i=0; i<10; i++) {
                allGroups.get(0).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            // Zone 2 ranks 5 to 8 follow the same exclusion.
            if(ud.getTime().getYear()%4 != 3) {
                for(i=4; i<8; i++) {
                    allGroups.get(1).add(zones.get(1).get(i));
                }
            }
            for(i=0; i<3; i++) {
                allGroups.get(1).add(zones.get(2).get(i));
            }
            for(i=4; i<12; i++) {
                allGroups.get(1).add(zones.get(3).get(i));
            }
            for(i=10; i<14; i++) {
                allGroups.get(1).add(zones.get(4).get(i));
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            // Zone 2 ranks 9 to 10 follow it too.
            if(ud.getTime().getYear()%4 != 3) {
                for(i=8; i<10; i++) {
                    allGroups.get(2).add(zones.get(1).get(i));
                }
            }
            for(i=3; i<15; i++) {
                allGroups.get(2).add(zones.get(2).get(i));
            }
            allGroups.add(new ArrayList<Country>()); // fourth group
            for(i=15; i<35; i++) {
                allGroups.get(3).add(zones.get(2).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            for(i=14; i<54; i++) {
                allGroups.get(4).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // seventh group
            for(i=12; i<46; i++) {
                allGroups.get(6).add(zones.get(3).get(i));
            }

            // Ten shuffled countries move from group 1 to group 2.
            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) {
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }

            // Remainders 2 and 1 give day 6 of week 41 and day 3 of week 42. Remainder 3 gives
            // days 4 and 1 of week 41. Remainder 0 gives day 6 of week 41 only.
            if(ud.getTime().getYear()%4 == 2) {
                addFriendlies(ud, 6, (byte)41, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 3, (byte)42, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                addFriendlies(ud, 4, (byte)41, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 1, (byte)41, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                addFriendlies(ud, 6, (byte)41, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                addFriendlies(ud, 6, (byte)41, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 3, (byte)42, ud.getTime().getYear(), allGroups, context);
            }

        }
        else if(eventNumber == 4) {
            // Event 4 drops zone 3 when year % 4 is 2 or 0 and schedules weeks 45 to 47.
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(1).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(3).get(i));
            }
            for(i=0; i<10; i++) {
                allGroups.get(0).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            for(i=4; i<8; i++) {
                allGroups.get(1).add(zones.get(1).get(i));
            }
            // Zone 3's top three join only when year % 4 is 1 or 3; for example, 2014 leaves them
            // out.
            if(ud.getTime().getYear()%4 != 2 && ud.getTime().getYear()%4 != 0) {
                for(i=0; i<3; i++) {
                    allGroups.get(1).add(zones.get(2).get(i));
                }
            }
            for(i=4; i<12; i++) {
                allGroups.get(1).add(zones.get(3).get(i));
            }
            for(i=10; i<14; i++) {
                allGroups.get(1).add(zones.get(4).get(i));
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            for(i=8; i<10; i++) {
                allGroups.get(2).add(zones.get(1).get(i));
            }
            // Group 3's zone 3 slice follows the same rule.
            if(ud.getTime().getYear()%4 != 2 && ud.getTime().getYear()%4 != 0) {
                for(i=3; i<15; i++) {
                    allGroups.get(2).add(zones.get(2).get(i));
                }
            }
            allGroups.add(new ArrayList<Country>()); // fourth group
            // Group 4 is empty in those years.
            if(ud.getTime().getYear()%4 != 2 && ud.getTime().getYear()%4 != 0) {
                for(i=15; i<35; i++) {
                    allGroups.get(3).add(zones.get(2).get(i));
                }
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            for(i=14; i<54; i++) {
                allGroups.get(4).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // seventh group
            for(i=12; i<46; i++) {
                allGroups.get(6).add(zones.get(3).get(i));
            }

            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) {
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }

            // Remainder 2 gives day 4 of week 47, 3 gives day 3 of week 46, 0 gives day 7 of week
            // 46 and day 4 of week 47, and 1 gives day 7 of week 45.
            if(ud.getTime().getYear()%4 == 2) {
                addFriendlies(ud, 4, (byte)47, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                addFriendlies(ud, 3, (byte)46, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                // Two dates in years where year % 4 == 0.
                addFriendlies(ud, 7, (byte)46, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 4, (byte)47, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                addFriendlies(ud, 7, (byte)45, ud.getTime().getYear(), allGroups, context);
            }
        }
        else if(eventNumber == 5) {
            // Event 5 has no exclusions. Matches are played only when year % 4 is 3 (day 3, week
            // 24) or 1 (day 3, week 23); otherwise the groups are built and not used.
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(1).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(3).get(i));
            }
            for(i=0; i<10; i++) {
                allGroups.get(0).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            for(i=4; i<8; i++) {
                allGroups.get(1).add(zones.get(1).get(i));
            }
            for(i=0; i<3; i++) {
                allGroups.get(1).add(zones.get(2).get(i));
            }
            for(i=4; i<12; i++) {
                allGroups.get(1).add(zones.get(3).get(i));
            }
            for(i=10; i<14; i++) {
                allGroups.get(1).add(zones.get(4).get(i));
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            for(i=8; i<10; i++) {
                allGroups.get(2).add(zones.get(1).get(i));
            }
            for(i=3; i<15; i++) {
                allGroups.get(2).add(zones.get(2).get(i));
            }
            allGroups.add(new ArrayList<Country>()); // fourth group
            for(i=15; i<35; i++) {
                allGroups.get(3).add(zones.get(2).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            for(i=14; i<54; i++) {
                allGroups.get(4).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // seventh group
            for(i=12; i<46; i++) {
                allGroups.get(6).add(zones.get(3).get(i));
            }

            // Ten shuffled countries move from group 1 to group 2.
            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) {
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }

            // For remainders 0 and 2, neither branch runs.
            if(ud.getTime().getYear()%4 == 3) {
                addFriendlies(ud, 3, (byte)24, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                addFriendlies(ud, 3, (byte)23, ud.getTime().getYear(), allGroups, context);
            }
        }


    }

    /**
     * Consumes allGroups. In each group, countries whose team already has a fixture on this date
     * are dropped, and the rest are paired at random into friendlies stored in UserData. At most
     * one country per group stays unpaired; for example, 7 available countries give 3 matches.
     */
    static void addFriendlies(UserData ud, int day, byte week, int year, List<List<Country>> allGroups,
                              Context context) {
        // A new unseeded Random, so pairings differ on every run.
        Random r = new Random();
        Team[] teams;
        // Groups are processed in index order and never mixed.
        for(int j=0; j<allGroups.size(); j++) {
            // Colliding countries are gathered first and removed afterwards. Removing from an
            // ArrayList inside its for-each loop would throw ConcurrentModificationException.
            List<Country> toRemove = new ArrayList<>();
            for(Country c : allGroups.get(j)) {
                // The test uses the same day, week and year the new matches get, so teams with an
                // existing fixture on that date stay out.
                if(ud.dateCollides(day, week, year, c.getNationalTeam()))
                    toRemove.add(c);
            }
            // Removal goes by object, taking one matching entry each time.
            for(Country c : toRemove) {
                allGroups.get(j).remove(c);
            }
            // The list is shuffled, and indices are also drawn at random below.
            Collections.shuffle(allGroups.get(j));
            // The loop stops at one remaining country, which stays in the list unpaired.
            while(allGroups.get(j).size() > 1) {
                teams = new Team[2];
                // The first pick becomes the first Match argument and is removed so it cannot be
                // picked again.
                int index = r.nextInt(allGroups.get(j).size());
                teams[0] = allGroups.get(j).get(index).getNationalTeam();
                allGroups.get(j).remove(index);
                // The second index is drawn from the shrunk list, so it cannot return the same
                // entry.
                index = r.nextInt(allGroups.get(j).size());
                teams[1] = allGroups.get(j).get(index).getNationalTeam();
                allGroups.get(j).remove(index);

                // Friendlies are created with a null third Match argument.
                Match m = new Match(teams[0], teams[1], null);
                // The match gets the date passed to this method.
                m.setDayWeekAndYear(day, week, year);
                // The venue comes from the home country's getStadiumForFriendlyMatch for the away
                // team.
                m.setVenue(m.getHomeTeam().getCountry().getStadiumForFriendlyMatch(m.getAwayTeam()));
                // Stored in UserData's friendly list, not in a competition.
                ud.getFriendlies().add(m);

                // Teams are compared by reference with the chosen country's national team. Only
                // then is a friendly-match article, dated with the current game date, added to
                // UserData's messages.
                if(m.getHomeTeam() == ud.getChosenCountry().getNationalTeam() ||
                        m.getAwayTeam() == ud.getChosenCountry().getNationalTeam()) {
                    ud.getMessages().add(MessageHelper.buildFriendlyMatchArticle(ud.getTime().getDateString(), m, context));
                }
            }
        }
    }
}
