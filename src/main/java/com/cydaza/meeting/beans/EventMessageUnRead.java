/*
 * Pairs an action string with an unread count. The constructor sets both, and the setters can
 * change them later.
 */
package com.cydaza.meeting.beans;

public class EventMessageUnRead {

    private String action;
    private int unread;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public EventMessageUnRead(String action, int unread) {
        this.action = action;
        this.unread = unread;
    }
}
