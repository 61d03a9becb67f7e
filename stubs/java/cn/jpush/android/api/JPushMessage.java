/*
 * Stand-in for the JPush client library (not served, and its push service can't run here): the
 * result of an alias operation.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
