/*
 * Records a dated interview: the questions asked and the answers, with either a journalist or a
 * player as the other side.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.List;

/**
 * Questions from a journalist, or a talk with a player (journalist null).
 */
public class Interview implements Serializable {

    String date;
    Journalist journalist;
    Player player;
    List<InterviewQuestion> questions;
    List<String> answers;

    public Interview(String date, Journalist journalist, List<InterviewQuestion> questions, List<String> answers) {
        this.date = date;
        this.journalist = journalist;
        this.questions = questions;
        this.answers = answers;
    }

    /**
     * Leaves journalist null, just as the other constructor leaves player null; which field is set
     * tells the two kinds apart.
     */
    public Interview(String date, Player player, List<InterviewQuestion> questions, List<String> answers) {
        this.date = date;
        this.player = player;
        this.questions = questions;
        this.answers = answers;
    }

    /**
     * Scans the questions in order and returns true on the first equal id; an empty list gives
     * false.
     */
    public boolean existsQuestion(String questionId) {
        for (InterviewQuestion question : questions) {
            if (question.getQuestionId().equals(questionId)) {
                return true;
            }
        }
        return false;
    }

    public String getDate() {
        return date;
    }

    public Journalist getJournalist() {
        return journalist;
    }

    public Player getPlayer() {
        return player;
    }

    public List<InterviewQuestion> getQuestions() {
        return questions;
    }

}
