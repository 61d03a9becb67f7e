/*
 * Carries one notification between components: a sender tag, an action string, a recipient side
 * and up to two payloads. The constructors that take no recipient set to to PARAM_RIGHT ("right"),
 * while the four- and five-argument ones store whatever the caller passes, null included. The
 * fields are public and also wrapped by getters and setters, so both routes read and change the
 * same state.
 */
package com.ci123.meeting.beans;

public class EventBusMessage {
    /**
     * 从哪里发出的通知
     */
    public String from;
    /**
     * 要做什么
     */
    public String willDo;
    /**
     * 接受方的参数
     */
    public String to;
    /**
     *  发送方携带的参数
     */
    public Object message;
    /**
     *  发送方携带的其他参数
     */
    public Object other;

    public EventBusMessage(String from, String willDo, Object message) {
        this.from = from;
        this.willDo = willDo;
        this.message = message;
        // With no recipient argument the event is addressed to "right"; other stays null.
        this.to = toParam.PARAM_RIGHT;
    }
    /**
     * Leaves message and other null, so a receiver calling getMessage() on such an event gets
     * null.
     */
    public EventBusMessage(String from, String willDo) {
        this.from = from;
        this.willDo = willDo;
        this.to = toParam.PARAM_RIGHT;
    }

    /**
     * 指定接受方
     */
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
     * The two values used for to; only PARAM_RIGHT is ever applied by default.
     */
    public interface toParam {
        String PARAM_LEFT = "left";
        String PARAM_RIGHT = "right";
    }
}
