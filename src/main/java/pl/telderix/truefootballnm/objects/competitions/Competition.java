/*
 * Base type for a competition whose schedule is split into up to three group phases and three
 * knockout phases. Each phase comes as a has-method and getter pair; here every pair reports
 * nothing, and subclasses override the pairs they use. Callers must check a has-method before its
 * getter, since the default getters return null. Shared logic walks the exposed phases to collect
 * a team's matches, and from them derives wins, draws, losses and goal totals. Per-player stat
 * tables are built up separately through addToStats.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.PlayerStatsTableItem;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;

public class Competition implements Serializable {

	String id;
	CompetitionType type;
	int year;
	Zone zone;
	boolean finished = false;
	boolean started = false;
	int currentWeek = 0;
	/**
	 * Five per-player stat tables filled by addToStats, with one entry per player in each table;
	 * each setter replaces a whole table.
	 */
	List<PlayerStatsTableItem> scorers = new ArrayList<>(), apps = new ArrayList<>(), assists = new ArrayList<>(), yellowCards = new ArrayList<>(), redCards = new ArrayList<>();
	
	
	public Competition() {
		
		
	}
		/**
		 * Returns null here; EastAsiaCup and EastAsiaCup2021 override it to gather the day's
		 * matches from their groups.
		 */
		public List<Match> getTodayMatches(Time currentDate){
		return null;}
		
	public List<Match> getMatches(List<String> dayWeek, Team team){
		return null;}
	
	/**
	 * Adds howMuch to the player's entry in the table picked by type, or creates an entry starting
	 * at howMuch if there is none. A null type counts toward appearances, and any other event type
	 * changes nothing. Players are matched by reference. Example: a player on 2 goals scoring with
	 * howMuch 1 ends on 3, and a first-time scorer gets a new entry of 1.
	 */
	public void addToStats(Player player, MatchEventType type, int howMuch, UserData ud) {
		boolean flag;
		if(type==MatchEventType.GOAL) {
			flag = false;
			// The loop keeps scanning after a hit, so flag stays false only when no entry holds
			// this player.
			for(PlayerStatsTableItem item : scorers) {
				if(item.getPlayer() == player) {
					item.setResult(item.getResult()+howMuch);
					flag = true;
				}
			}
			if(!flag) {
				PlayerStatsTableItem item = new PlayerStatsTableItem(player, howMuch);
				scorers.add(item);
			}	
		}else if(type==MatchEventType.YELLOW_CARD) {
			flag = false;
			for(PlayerStatsTableItem item : yellowCards) {
				if(item.getPlayer() == player) {
					item.setResult(item.getResult()+howMuch);
					flag = true;
				}
			}
			if(!flag) {
				PlayerStatsTableItem item = new PlayerStatsTableItem(player, howMuch);
				yellowCards.add(item);
			}
		}else if(type==MatchEventType.RED_CARD) {
			flag = false;
			for(PlayerStatsTableItem item : redCards) {
				if(item.getPlayer() == player) {
					item.setResult(item.getResult()+howMuch);
					flag = true;
				}
			}
			if(!flag) {
				PlayerStatsTableItem item = new PlayerStatsTableItem(player, howMuch);
				redCards.add(item);
			}
		}else if(type==MatchEventType.ASSIST) {
			flag = false;
			for(PlayerStatsTableItem item : assists) {
				if(item.getPlayer() == player) {
					item.setResult(item.getResult()+howMuch);
					flag = true;
				}
			}
			if(!flag) {
				PlayerStatsTableItem item = new PlayerStatsTableItem(player, howMuch);
				assists.add(item);
			}
		}else if(type==null) {
			flag = false;
			for(PlayerStatsTableItem item : apps) {
				if(item.getPlayer() == player) {
					item.setResult(item.getResult()+howMuch);
					flag = true;
				}
			}
			if(!flag) {
				PlayerStatsTableItem item = new PlayerStatsTableItem(player, howMuch);
				apps.add(item);
			}
		}
		
	}

	/**
	 * Gathers every match in which the team plays, home or away, in phase order: group phases 1 to
	 * 3, then knockout phases 0 to 2, with weeks in stored order. A phase is read only when its
	 * has-method is true. Teams compare by reference. With the defaults here every has-method is
	 * false, so the result is empty unless a subclass exposes a phase.
	 */
	public List<Match> getMatchesOfTeam(Team team){
		List<Match> list = new ArrayList<>();
		if(hasGroupPhase1())
			for(Group group : getGroupPhase1()) {
				for(Week week : group.getWeeks()) {
					for(Match m1 : week.getMatches()) {
						if(m1.getHomeTeam() == team || m1.getAwayTeam() == team) {
							list.add(m1);
						}
					}
				}
			}
		if(hasGroupPhase2())
			for(Group group : getGroupPhase2()) {
				for(Week week : group.getWeeks()) {
					for(Match m1 : week.getMatches()) {
						if(m1.getHomeTeam() == team || m1.getAwayTeam() == team) {
							list.add(m1);
						}
					}
				}
			}
		if(hasGroupPhase3())
			for(Group group : getGroupPhase3()) {
				for(Week week : group.getWeeks()) {
					for(Match m1 : week.getMatches()) {
						if(m1.getHomeTeam() == team || m1.getAwayTeam() == team) {
							list.add(m1);
						}
					}
				}
			}
		if(hasKnockoutPhase0())
			for(Week week : getKnockoutPhase0()) {
				for(Match m1 : week.getMatches()) {
					if(m1.getHomeTeam() == team || m1.getAwayTeam() == team) {
						list.add(m1);
					}
				}
			}
		if(hasKnockoutPhase1())
			for(Week week : getKnockoutPhase1()) {
				for(Match m1 : week.getMatches()) {
					if(m1.getHomeTeam() == team || m1.getAwayTeam() == team) {
						list.add(m1);
					}
				}
			}
		if(hasKnockoutPhase2())
			for(Week week : getKnockoutPhase2()) {
				for(Match m1 : week.getMatches()) {
					if(m1.getHomeTeam() == team || m1.getAwayTeam() == team) {
						list.add(m1);
					}
				}
			}
		
		return list;
	}
	
	/**
	 * Lists each team that appears in any match, home or away, in first-seen order. It walks the
	 * phases the same way as getMatchesOfTeam, and contains relies on Team's equals to skip teams
	 * already listed.
	 */
	public List<Team> getAllTeams() {
		List<Team> list = new ArrayList<>();
		if(hasGroupPhase1())
			for(Group group : getGroupPhase1()) {
				for(Week week : group.getWeeks()) {
					for(Match m1 : week.getMatches()) {
						if(!list.contains(m1.getHomeTeam())) {
							list.add(m1.getHomeTeam());
						}
						if(!list.contains(m1.getAwayTeam())) {
							list.add(m1.getAwayTeam());
						}
					}
				}
			}
		if(hasGroupPhase2())
			for(Group group : getGroupPhase2()) {
				for(Week week : group.getWeeks()) {
					for(Match m1 : week.getMatches()) {
						if(!list.contains(m1.getHomeTeam())) {
							list.add(m1.getHomeTeam());
						}
						if(!list.contains(m1.getAwayTeam())) {
							list.add(m1.getAwayTeam());
						}
					}
				}
			}
		if(hasGroupPhase3())
			for(Group group : getGroupPhase3()) {
				for(Week week : group.getWeeks()) {
					for(Match m1 : week.getMatches()) {
						if(!list.contains(m1.getHomeTeam())) {
							list.add(m1.getHomeTeam());
						}
						if(!list.contains(m1.getAwayTeam())) {
							list.add(m1.getAwayTeam());
						}
					}
				}
			}
		if(hasKnockoutPhase0())
			for(Week week : getKnockoutPhase0()) {
				for(Match m1 : week.getMatches()) {
					if(!list.contains(m1.getHomeTeam())) {
						list.add(m1.getHomeTeam());
					}
					if(!list.contains(m1.getAwayTeam())) {
						list.add(m1.getAwayTeam());
					}
				}
			}
		if(hasKnockoutPhase1())
			for(Week week : getKnockoutPhase1()) {
				for(Match m1 : week.getMatches()) {
					if(!list.contains(m1.getHomeTeam())) {
						list.add(m1.getHomeTeam());
					}
					if(!list.contains(m1.getAwayTeam())) {
						list.add(m1.getAwayTeam());
					}
				}
			}
		if(hasKnockoutPhase2())
			for(Week week : getKnockoutPhase2()) {
				for(Match m1 : week.getMatches()) {
					if(!list.contains(m1.getHomeTeam())) {
						list.add(m1.getHomeTeam());
					}
					if(!list.contains(m1.getAwayTeam())) {
						list.add(m1.getAwayTeam());
					}
				}
			}
		
		return list;
	}
	
	/**
	 * Highest country skill among all teams. Because the start value is 0, the result is never
	 * below 0 and is 0 when no team is found.
	 */
	public float getMaxSkill() {
		float max = 0;
		
		for(Team team : getAllTeams()) {
			if(max < team.getCountry().getSkill()) max = team.getCountry().getSkill();
		}
		
		return max;
	}
	
	/**
	 * Default of -1 for competitions that do not override it.
	 */
	public int getNumberOfWeeks() {
		return -1;
	}
	
	public int getCurrentGroupOrWeek(Country chosenCountry) {
		return -1;
	}
	
	/**
	 * The default phase getters return null and the matching has-methods return false; a subclass
	 * overrides a pair to expose that phase.
	 */
	public List<Group> getGroupPhase1() {
		return null;
	}
	public boolean hasGroupPhase1() {
		return false;
	}
	public List<Group> getGroupPhase2() {
		return null;
	}
	public boolean hasGroupPhase2() {
		return false;
	}
	public List<Group> getGroupPhase3() {
		return null;
	}
	public boolean hasGroupPhase3() {
		return false;
	}
	public List<Week> getKnockoutPhase0() {
		return null;
	}
	public List<Week> getKnockoutPhase1() {
		return null;
	}
	public List<Week> getKnockoutPhase2() {
		return null;
	}
	
	/**
	 * True when getMatchesOfTeam finds at least one match, so the answer depends on which phases
	 * the subclass exposes.
	 */
	public boolean doesTeamCompete(Team team) {
		boolean answer = false;	
		
		answer = !getMatchesOfTeam(team).isEmpty();
		
		return answer;
	}
	
	/**
	 * Counts the team's wins, skipping matches whose home result is -1. Example: a team playing
	 * away in a match scored 1-2 has an away result of 2, which beats the home 1, so that match
	 * counts as a win.
	 */
	public int getTeamWins(Team team) {
		int result = 0;
		for(Match match : getMatchesOfTeam(team)) {
			if(match.getHomeResult()!=-1)
			if((match.getHomeTeam() == team || match.getAwayTeam() == team) && 
					((match.getHomeTeam() == team && match.getHomeResult()>match.getAwayResult())||
							(match.getAwayTeam() == team && match.getAwayResult()>match.getHomeResult()))) {
				result++;
			}		
		}
		return result;
	}
	/**
	 * Counts matches with equal scores, skipping those whose home result is -1; a 0-0 counts as a
	 * draw.
	 */
	public int getTeamDraws(Team team) {
		int result = 0;
		for(Match match : getMatchesOfTeam(team)) {
			if(match.getHomeResult()!=-1)
			if((match.getHomeTeam() == team || match.getAwayTeam() == team) && 
					(match.getHomeResult()==match.getAwayResult())) {
				result++;
			}		
		}
		return result;
	}
	/**
	 * Mirror of getTeamWins: here the team's own score must be the lower one.
	 */
	public int getTeamLosses(Team team) {
		int result = 0;
		for(Match match : getMatchesOfTeam(team)) {
			if(match.getHomeResult()!=-1)
			if((match.getHomeTeam() == team || match.getAwayTeam() == team) && 
					((match.getHomeTeam() == team && match.getHomeResult()<match.getAwayResult())||
							(match.getAwayTeam() == team && match.getAwayResult()<match.getHomeResult()))) {
				result++;
			}		
		}
		return result;
	}
	
	/**
	 * For each match whose home result is not -1, adds the team's own score: the home result when
	 * it plays at home, the away result otherwise. Example: 2-1 at home and then 0-3 away adds 2 +
	 * 3 = 5.
	 */
	public int getTeamGoalsScored(Team team) {
		int result = 0;
		for(Match match : getMatchesOfTeam(team)) {
			if(match.getHomeResult()!=-1) {
			if(match.getHomeTeam() == team) result+=match.getHomeResult();
			else if(match.getAwayTeam() == team) result+=match.getAwayResult();			
			}
		}
		return result;
	}
	
	/**
	 * Same walk as getTeamGoalsScored, but adds the opponent's score; for that example the total
	 * is 1 + 0 = 1.
	 */
	public int getTeamGoalsLost(Team team) {
		int result = 0;
		for(Match match : getMatchesOfTeam(team)) {
			if(match.getHomeResult()!=-1) {		
			if(match.getHomeTeam() == team) result+=match.getAwayResult();
			else if(match.getAwayTeam() == team) result+=match.getHomeResult();			
			}
		}
		return result;
	}
	/**
	 * null here; subclasses that have a host return it.
	 */
	public Country getHost() {
		return null;
	}
	
	public boolean hasKnockoutPhase0() {
		return false;
	}
	public boolean hasKnockoutPhase1() {
		return false;
	}
	public boolean hasKnockoutPhase2() {
		return false;
	}
	
	public Zone getZone() {
		return zone;
	}
	public void setZone(Zone zone) {
		this.zone = zone;
	}
	public CompetitionType getType() {
		return type;
	}
	public void setType(CompetitionType type) {
		this.type = type;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public boolean isFinished() {
		return finished;
	}
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	public boolean isStarted() {
		return started;
	}
	public void setStarted(boolean started) {
		this.started = started;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * The getters return the list held here, so a caller that edits it changes this competition's
	 * stats.
	 */
	public List<PlayerStatsTableItem> getScorers() {
		return scorers;
	}

	public void setScorers(List<PlayerStatsTableItem> scorers) {
		this.scorers = scorers;
	}

	public List<PlayerStatsTableItem> getApps() {
		return apps;
	}

	public void setApps(List<PlayerStatsTableItem> apps) {
		this.apps = apps;
	}

	public List<PlayerStatsTableItem> getYellowCards() {
		return yellowCards;
	}

	public void setYellowCards(List<PlayerStatsTableItem> cards) {
		this.yellowCards = cards;
	}

	public List<PlayerStatsTableItem> getRedCards() {
		return redCards;
	}

	public void setRedCards(List<PlayerStatsTableItem> redCards) {
		this.redCards = redCards;
	}

	public List<PlayerStatsTableItem> getAssists() {
		return assists;
	}

	public void setAssists(List<PlayerStatsTableItem> assist) {
		this.assists = assist;
	}
}
