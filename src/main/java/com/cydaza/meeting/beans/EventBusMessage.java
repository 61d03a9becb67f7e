/*
 * A message object for the event bus. It carries where a message comes from, where it should go,
 * what action it asks for, a payload, an extra object and a Bundle. Constructors that take no
 * target set it to "right" from toParam. The fields are public and also have setters.
 */
package com.cydaza.meeting.beans;

import android.os.Bundle;

public class EventBusMessage {

    /**
     * No constructor sets this, so it stays null until a caller assigns the field directly.
     */
    public Bundle bundle;
    public String from;//来源
    public String to;//要去的地方
    public String willDo;//要做什么
    public Object message;//消息体
    public Object other;

    public EventBusMessage(String from, String willDo, Object message) {
        this.from = from;
        this.willDo = willDo;
        this.message = message;
        // A message built without an explicit target goes to toParam.PARAM_RIGHT.
        this.to = toParam.PARAM_RIGHT;
    }

    public EventBusMessage(String from, String willDo) {
        this.from = from;
        this.willDo = willDo;
        this.to = toParam.PARAM_RIGHT;
    }

    public EventBusMessage(String from, String willDo, Object message, String to) {
        this.from = from;
        this.willDo = willDo;
        this.message = message;
        this.to = to;
    }

    public EventBusMessage(String from, String willDo, Object message, String to, Object other) {
        this.from = from;
        this.willDo = willDo;
        this.message = message;
        this.to = to;
        this.other = other;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getWillDo() {
        return willDo;
    }

    public void setWillDo(String willDo) {
        this.willDo = willDo;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * This setter takes only a String, although the field is an Object, so other payload types
     * must be passed through a constructor or the public field.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Object getOther() {
        return other;
    }

    public void setOther(Object other) {
        this.other = other;
    }

    /**
     * These are the two target values the constructors and callers use for the to field.
     */
    public interface toParam {
        String PARAM_LEFT = "left";
        String PARAM_RIGHT = "right";
    }

}
