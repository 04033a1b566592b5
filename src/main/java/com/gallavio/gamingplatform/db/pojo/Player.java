/*
 * Holds one player's profile as plain mutable strings, with a getter and setter for each field.
 * The nine-argument constructor fills a subset of the fields. The empty constructor lets a reader
 * build the object field by field through setters, as the database helper does when it reads a
 * row. Any field that is not set stays null.
 */
package com.gallavio.gamingplatform.db.pojo;

public class Player {

    String playerId;
    String playerFullName;
    String playerMobileNumber;
    String playerEmailAddress;
    String playerProfileImage;
    String playerType;
    String playerPaytmId;
    String playerPubGUserId;
    String playerPubGUsername;
    String playerVerificationId;
    String playerArea;
    String playerFCMId;
    String playerStatus;

    /**
     * Argument order differs from field order: the fourth argument is the profile image and the
     * fifth the e-mail address, so swapping them compiles but stores each value in the other's
     * field. Verification id, area and both PubG fields are not taken here and stay null.
     */
    public Player(String playerId, String playerFullName, String playerMobileNumber, String playerProfileImage, String playerEmailAddress, String playerType, String playerPaytmId, String playerFCMId, String playerStatus) {
        this.playerId = playerId;
        this.playerFullName = playerFullName;
        this.playerMobileNumber = playerMobileNumber;
        this.playerProfileImage = playerProfileImage;
        this.playerEmailAddress = playerEmailAddress;
        this.playerType = playerType;
        this.playerPaytmId = playerPaytmId;
        this.playerFCMId = playerFCMId;
        this.playerStatus = playerStatus;
    }

    /**
     * Leaves every field null; the player-table reader fills only the nine columns it stores, so
     * profile image, Paytm id and both PubG fields stay null after a read.
     */
    public Player(){}

    public String getPlayerPubGUserId() {
        return playerPubGUserId;
    }

    /**
     * Setters store whatever they receive, null or empty included, with no checks or trimming.
     */
    public void setPlayerPubGUserId(String playerPubGUserId) {
        this.playerPubGUserId = playerPubGUserId;
    }

    public String getPlayerPubGUsername() {
        return playerPubGUsername;
    }

    public void setPlayerPubGUsername(String playerPubGUsername) {
        this.playerPubGUsername = playerPubGUsername;
    }

    public String getPlayerPaytmId() {
        return playerPaytmId;
    }

    public void setPlayerPaytmId(String playerPaytmId) {
        this.playerPaytmId = playerPaytmId;
    }

    public String getPlayerProfileImage() {
        return playerProfileImage;
    }

    public void setPlayerProfileImage(String playerProfileImage) {
        this.playerProfileImage = playerProfileImage;
    }

    public String getPlayerFCMId() {
        return playerFCMId;
    }

    public void setPlayerFCMId(String playerFCMId) {
        this.playerFCMId = playerFCMId;
    }

    public String getPlayerVerificationId() {
        return playerVerificationId;
    }

    public void setPlayerVerificationId(String playerVerificationId) {
        this.playerVerificationId = playerVerificationId;
    }

    public String getPlayerArea() {
        return playerArea;
    }

    public void setPlayerArea(String playerArea) {
        this.playerArea = playerArea;
    }

    public String getPlayerStatus() {
        return playerStatus;
    }

    public void setPlayerStatus(String playerStatus) {
        this.playerStatus = playerStatus;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerFullName() {
        return playerFullName;
    }

    public void setPlayerFullName(String playerFullName) {
        this.playerFullName = playerFullName;
    }

    public String getPlayerMobileNumber() {
        return playerMobileNumber;
    }

    public void setPlayerMobileNumber(String playerMobileNumber) {
        this.playerMobileNumber = playerMobileNumber;
    }

    public String getPlayerEmailAddress() {
        return playerEmailAddress;
    }

    public void setPlayerEmailAddress(String playerEmailAddress) {
        this.playerEmailAddress = playerEmailAddress;
    }
}
