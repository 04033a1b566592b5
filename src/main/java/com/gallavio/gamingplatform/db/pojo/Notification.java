package com.gallavio.gamingplatform.db.pojo;

/**
 * Data holder for a notification: a title and a description, as addNotification stores them.
 */
public class Notification {

    String notificationTitle;
    String notificationDescr;

    public Notification(String notificationTitle, String notificationDescr) {
        this.notificationTitle = notificationTitle;
        this.notificationDescr = notificationDescr;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationDescr() {
        return notificationDescr;
    }
}
