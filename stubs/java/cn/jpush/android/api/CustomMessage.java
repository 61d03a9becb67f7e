/*
 * Stand-in for the JPush client library (not served, and its push service can't run here): a
 * custom (pass-through) message as the receiver gets it.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
    public String contentType;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + ", extra=" + extra + ", contentType=" + contentType + "}";
    }
}
