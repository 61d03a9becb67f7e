/*
 * Carries a message between screens: the source and intended action as strings, an Object payload,
 * a spare other object, and a target side of right or left. The two- and three-argument
 * constructors default to right. The four- and five-argument ones store to as given, even null,
 * and only the five-argument one sets other. The bundle field has no constructor parameter or
 * accessor, so it is read and written only as a public field.
 */
package com.cydaza.im_component.entity.event_bus;

import android.os.Bundle;

public class EventBusMessage {

    public String from;// 消息来自那个界面
    public String willDo;// 要去做什么
    public String to;// 要去做什么界面  left right中间
    public Object message;
    public Object other;// 预留数据

    public Bundle bundle;

    public EventBusMessage(String from, String willDo, Object message) {
        this.from = from;
        this.willDo = willDo;
        this.message = message;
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
     * The parameter is a String although the field is Object, so other payload types can be set
     * only through the constructors or the public field.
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

    public interface toParam {
        String PARAM_RIGHT = "right";
        String PARAM_LEFT = "left";
    }
}
