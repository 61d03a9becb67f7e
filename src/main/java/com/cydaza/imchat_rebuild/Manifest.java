/*
 * Holds the app's custom permission names for JPush messages and MiPush receiving as string
 * constants.
 */
package com.cydaza.imchat_rebuild;

public final class Manifest {
    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.cydaza.imchat_rebuild.permission.JPUSH_MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.cydaza.imchat_rebuild.permission.MIPUSH_RECEIVE";
    }
}
