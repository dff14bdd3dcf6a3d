package pl.telderix.truefootballnm.objects;

import java.io.File;
import java.io.Serializable;

/**
 * Describes one save: the bin and info files, team name, dateTime and the sdCard flag. A
 * serialized File keeps only its path, not the file contents.
 */
public class SavedGame implements Serializable {

    String teamName;
    long dateTime;
    boolean sdCard;
    File binFile;
    File infoFile;

    /**
     * All arguments are stored as given with no checks, so either file or the name may be null.
     */
    public SavedGame(File binFile, File infoFile, String teamName, long dateTime, boolean sdCard) {
        this.binFile = binFile;
        this.infoFile = infoFile;
        this.teamName = teamName;
        this.dateTime = dateTime;
        this.sdCard = sdCard;
    }

    /**
     * @return the teamName
     */
    public String getTeamName() {
        return teamName;
    }

    /**
     * @param teamName the teamName to set
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * @return the dateTime
     */
    public long getDateTime() {
        return dateTime;
    }

    /**
     * @param dateTime the dateTime to set
     */
    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * @return the sdCard
     */
    public boolean isSdCard() {
        return sdCard;
    }

    /**
     * @param sdCard the sdCard to set
     */
    public void setSdCard(boolean sdCard) {
        this.sdCard = sdCard;
    }

    /**
     * @return the binFile
     */
    public File getBinFile() {
        return binFile;
    }

    /**
     * @param binFile the binFile to set
     */
    public void setBinFile(File binFile) {
        this.binFile = binFile;
    }

    /**
     * @return the infoFile
     */
    public File getInfoFile() {
        return infoFile;
    }

    /**
     * @param infoFile the infoFile to set
     */
    public void setInfoFile(File infoFile) {
        this.infoFile = infoFile;
    }
   

}
