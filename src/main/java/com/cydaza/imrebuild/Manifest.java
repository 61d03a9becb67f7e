/*
 * Holds the JPush message permission name as a string constant.
 */
package com.cydaza.imrebuild;

public final class Manifest {

    public static final class permission {
        public static final String
                JPUSH_MESSAGE
                =  "com.cydaza.imchat_rebuild.permission.JPUSH_MESSAGE"
                ;
    }
}
