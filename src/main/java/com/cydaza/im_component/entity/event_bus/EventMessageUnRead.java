/*
 * Pairs an action string with an unread count; both are set by the only constructor and can be
 * replaced by setters. The count is an unchecked int, so negative values pass through.
 */
package com.cydaza.im_component.entity.event_bus;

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
