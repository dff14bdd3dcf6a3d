/*
 * Tracks a scouting analysis of one team. The constructor starts countdowns of 30 days to results
 * and 90 to expiry, and generateResults fills the report. That method overwrites the analyzed
 * team's tactics with a random formation and a gameplay drawn from a band set by country skill. It
 * then produces one recommended tactic set and one non-recommended set that differs from it in
 * every field. The countdowns and the finished flag are only stored here; no method in this class
 * decrements or sets them.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.enums.Gameplay;
import pl.telderix.truefootballnm.enums.OffsideTraps;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.TimeWasting;

public class TeamAnalysis implements Serializable {
    
    /**
     * A fixed value lets saved analyses still deserialize after compatible class changes.
     */
    private static final long serialVersionUID = -4287283263615732193L;
    
    private Team analyzedTeam;
    
    private String dateStarted;
    
    private int daysLeftToResults;
    
    private int daysLeftToExpire;
    
    private List<AnalysisResult> analysisResults = new ArrayList<AnalysisResult>();
    
    private boolean finished;

    public TeamAnalysis(Team team, String dateStarted) {
        
        this.analyzedTeam = team;
        this.dateStarted = dateStarted;
        
        daysLeftToResults = 30;
        
        daysLeftToExpire = 90;
        
        finished = false;
    }
    
    public void generateResults() {
        
        Random generator = new Random();
        
        // set initial team tactics
        
        this.analyzedTeam.setTactics(new Tactics(Formation.OFFENSIVE_442));
        // The fresh Tactics object set just before means these changes land on a new instance
        // rather than on whatever object the team held, such as a shared static default. Its
        // OFFENSIVE_442 formation is then replaced by a random one.
        this.analyzedTeam.getTactics().setFormation(Formation.getAllFormations().get(generator.nextInt(Formation.getAllFormations().size())));
        
        // randomize gameplay, with slight country skill dependance
        
        if (this.analyzedTeam.getCountry().getSkill() >= 8.5) {
            // The bands index Gameplay.values() by ordinal: skill 8.5 and up picks 3–4, 7.5 and up
            // 2–4, 6.5 and up 1–4, 2.5 or less 0–1, and anything else any value. For example,
            // skill 8.0 gives nextInt(3)+2, so index 2, 3 or 4, and the enum needs at least five
            // constants.
            this.analyzedTeam.getTactics().setGameplay(Gameplay.values()[generator.nextInt(2) + 3]);
        } else if (this.analyzedTeam.getCountry().getSkill() >= 7.5) {
            this.analyzedTeam.getTactics().setGameplay(Gameplay.values()[generator.nextInt(3) + 2]);
        } else if (this.analyzedTeam.getCountry().getSkill() >= 6.5) {
            this.analyzedTeam.getTactics().setGameplay(Gameplay.values()[generator.nextInt(4) + 1]);
        } else if (this.analyzedTeam.getCountry().getSkill() <= 2.5) {
            this.analyzedTeam.getTactics().setGameplay(Gameplay.values()[generator.nextInt(2) + 0]);
        } else {
            this.analyzedTeam.getTactics().setGameplay(Gameplay.values()[generator.nextInt(Gameplay.values().length)]);
        }
        
        AnalysisResult analysisResultBetterTactics = new AnalysisResult();
        AnalysisResult analysisResultOther = new AnalysisResult();
        
        // new formation
        
        analysisResultBetterTactics.setFormation(Formation.getAllFormations().get(generator.nextInt(Formation.getAllFormations().size())));
        
        // new gameplay
        
        if (this.analyzedTeam.getTactics().getGameplay() == Gameplay.ULTRA_DEFENSIVE) {
            // An ultra-defensive team is always told to go ultra-offensive. Otherwise the
            // recommended gameplay is random, as are the formation and the three styles, so only
            // this case depends on the team.
            analysisResultBetterTactics.setGameplay(Gameplay.ULTRA_OFFENSIVE);
        } else {
            analysisResultBetterTactics.setGameplay(Gameplay.values()[generator.nextInt(Gameplay.values().length)]);
        }
        
        // new styles
        
        analysisResultBetterTactics.setOffsideTraps(OffsideTraps.values()[generator.nextInt(OffsideTraps.values().length)]);
        analysisResultBetterTactics.setPressing(Pressing.values()[generator.nextInt(Pressing.values().length)]);
        analysisResultBetterTactics.setTimeWasting(TimeWasting.values()[generator.nextInt(TimeWasting.values().length)]);
        
        analysisResultBetterTactics.setRecommended(true);
        
        // other (non reccomended) tactics
        
        while (analysisResultOther.getFormation() == null || analysisResultOther.getFormation().equals(analysisResultBetterTactics.getFormation())) {
            // Each loop redraws until the field is set and differs from the recommended value, so
            // the other set never repeats a recommended choice. Each list or enum needs at least
            // two distinct values for the loop to end.
            analysisResultOther.setFormation(Formation.getAllFormations().get(generator.nextInt(Formation.getAllFormations().size())));
        }
        
        while (analysisResultOther.getGameplay() == null || analysisResultOther.getGameplay().equals(analysisResultBetterTactics.getGameplay())) {
            analysisResultOther.setGameplay(Gameplay.values()[generator.nextInt(Gameplay.values().length)]);
        }
        
        while (analysisResultOther.getOffsideTraps() == null || analysisResultOther.getOffsideTraps().equals(analysisResultBetterTactics.getOffsideTraps())) {
            analysisResultOther.setOffsideTraps(OffsideTraps.values()[generator.nextInt(OffsideTraps.values().length)]);
        }
        
        while (analysisResultOther.getPressing() == null || analysisResultOther.getPressing().equals(analysisResultBetterTactics.getPressing())) {
            analysisResultOther.setPressing(Pressing.values()[generator.nextInt(Pressing.values().length)]);
        }
        
        while (analysisResultOther.getTimeWasting() == null || analysisResultOther.getTimeWasting().equals(analysisResultBetterTactics.getTimeWasting())) {
            analysisResultOther.setTimeWasting(TimeWasting.values()[generator.nextInt(TimeWasting.values().length)]);
        }
        
        analysisResultOther.setRecommended(false);
        
        // add to generated data
        
        this.analysisResults.add(analysisResultBetterTactics);
        // Appends rather than replaces, so each call adds another pair, with the recommended set
        // first.
        this.analysisResults.add(analysisResultOther);
    }
    
    public Team getAnalyzedTeam() {
        return analyzedTeam;
    }

    public void setAnalyzedTeam(Team team) {
        this.analyzedTeam = team;
    }

    public String getDateStarted() {
        return dateStarted;
    }

    public void setDateStarted(String date) {
        this.dateStarted = date;
    }

    public int getDaysLeftToResults() {
        return daysLeftToResults;
    }

    public void setDaysLeftToResults(int daysLeftToResults) {
        this.daysLeftToResults = daysLeftToResults;
    }

    public int getDaysLeftToExpire() {
        return daysLeftToExpire;
    }

    public void setDaysLeftToExpire(int daysLeftToExpire) {
        this.daysLeftToExpire = daysLeftToExpire;
    }

    public List<AnalysisResult> getAnalysisResults() {
        return analysisResults;
    }

    public void setAnalysisResults(List<AnalysisResult> analysisResults) {
        this.analysisResults = analysisResults;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
