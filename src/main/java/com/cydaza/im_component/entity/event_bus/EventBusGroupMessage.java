package com.cydaza.im_component.entity.event_bus;

/**
 * Posted by the message list to the group-chat pane of the two-pane screen, e.g. willDo
 * "change_left_click" to enter multi-select.
 */
public class EventBusGroupMessage {
    public String from;
    public String willDo;

    public EventBusGroupMessage(String from, String willDo) {
        this.from = from;
        this.willDo = willDo;
    }
}
