/*
 * Stand-in for the JPush client library (not served, and its push service can't run here): a
 * notification that was opened.
 */
package cn.jpush.android.api;

public class NotificationMessage {
}
