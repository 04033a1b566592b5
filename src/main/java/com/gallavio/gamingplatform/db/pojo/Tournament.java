/*
 * Carries one tournament's details as an int id and thirteen strings, with public fields plus
 * matching getters and setters, so callers can use either. Values such as entry ticket, reward,
 * max members, start, end and time stamp are kept as raw text with no parsing or checks. Any
 * number or date format is left to whoever fills and reads them.
 */
package com.gallavio.gamingplatform.db.pojo;

public class Tournament {
    /**
     * Defaults to 0, and every string to null, after the empty constructor.
     */
    public int tournamentId;
    /**
     * Max members, start and end are strings, so comparing or sorting them compares text: for
     * example "10" sorts before "9".
     */
    public String tournamentName, tournamentFeatureImage, tournamentType, tournamentEntryTicket,
            tournamentRuleDetails, tournamentReward, tournamentRewardDetails, tournamentMaxMembers,
            tournamentStart, tournamentEnd, tournamentStatus, tournamentTimeStamp, tournamentGame;

    /**
     * Allows an instance to be built field by field through setters or the public fields; every
     * unset string reads as null.
     */
    public Tournament() {
    }

    public String getTournamentGame() {
        return tournamentGame;
    }

    public void setTournamentGame(String tournamentGame) {
        this.tournamentGame = tournamentGame;
    }

    /**
     * The time stamp is a separate string from start and end; nothing here links or orders them.
     */
    public String getTournamentTimeStamp() {
        return tournamentTimeStamp;
    }

    public void setTournamentTimeStamp(String tournamentTimeStamp) {
        this.tournamentTimeStamp = tournamentTimeStamp;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    /**
     * Accepts any int, zero and negative values included.
     */
    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getTournamentFeatureImage() {
        return tournamentFeatureImage;
    }

    public void setTournamentFeatureImage(String tournamentFeatureImage) {
        this.tournamentFeatureImage = tournamentFeatureImage;
    }

    public String getTournamentType() {
        return tournamentType;
    }

    public void setTournamentType(String tournamentType) {
        this.tournamentType = tournamentType;
    }

    public String getTournamentEntryTicket() {
        return tournamentEntryTicket;
    }

    public void setTournamentEntryTicket(String tournamentEntryTicket) {
        this.tournamentEntryTicket = tournamentEntryTicket;
    }

    public String getTournamentRuleDetails() {
        return tournamentRuleDetails;
    }

    public void setTournamentRuleDetails(String tournamentRuleDetails) {
        this.tournamentRuleDetails = tournamentRuleDetails;
    }

    public String getTournamentReward() {
        return tournamentReward;
    }

    public void setTournamentReward(String tournamentReward) {
        this.tournamentReward = tournamentReward;
    }

    public String getTournamentRewardDetails() {
        return tournamentRewardDetails;
    }

    public void setTournamentRewardDetails(String tournamentRewardDetails) {
        this.tournamentRewardDetails = tournamentRewardDetails;
    }

    public String getTournamentMaxMembers() {
        return tournamentMaxMembers;
    }

    /**
     * Stored as given; a value such as "50" must be parsed by the reader before any arithmetic.
     */
    public void setTournamentMaxMembers(String tournamentMaxMembers) {
        this.tournamentMaxMembers = tournamentMaxMembers;
    }

    public String getTournamentStart() {
        return tournamentStart;
    }

    public void setTournamentStart(String tournamentStart) {
        this.tournamentStart = tournamentStart;
    }

    public String getTournamentEnd() {
        return tournamentEnd;
    }

    public void setTournamentEnd(String tournamentEnd) {
        this.tournamentEnd = tournamentEnd;
    }

    public String getTournamentStatus() {
        return tournamentStatus;
    }

    public void setTournamentStatus(String tournamentStatus) {
        this.tournamentStatus = tournamentStatus;
    }

    /**
     * Arguments follow the field declaration order, id first and game last; all fourteen are
     * assigned without checks, so nulls pass through unchanged.
     */
    public Tournament(int tournamentId, String tournamentName, String tournamentFeatureImage, String tournamentType, String tournamentEntryTicket, String tournamentRuleDetails, String tournamentReward, String tournamentRewardDetails, String tournamentMaxMembers, String tournamentStart, String tournamentEnd, String tournamentStatus, String tournamentTimeStamp, String tournamentGame) {
        this.tournamentId = tournamentId;
        this.tournamentName = tournamentName;
        this.tournamentFeatureImage = tournamentFeatureImage;
        this.tournamentType = tournamentType;
        this.tournamentEntryTicket = tournamentEntryTicket;
        this.tournamentRuleDetails = tournamentRuleDetails;
        this.tournamentReward = tournamentReward;
        this.tournamentRewardDetails = tournamentRewardDetails;
        this.tournamentMaxMembers = tournamentMaxMembers;
        this.tournamentStart = tournamentStart;
        this.tournamentEnd = tournamentEnd;
        this.tournamentStatus = tournamentStatus;
        this.tournamentTimeStamp = tournamentTimeStamp;
        this.tournamentGame = tournamentGame;
    }
}
