/*
 * Carries a group-change action string plus a Bundle of details. The three action constants are
 * public but not final statics, so comparisons use whatever value they hold at that moment.
 */
package com.cydaza.im_component.entity.eventEntity;

import android.os.Bundle;

public class EventUpdateGroup {

    public static String ADD_MEMBER = "add_member";
    public static String DELETE_MEMBER = "delete_member";
    public static String UPDATE_GROUP_NAME = "update_group_Name";

    public String action;
    public Bundle bundle;

    public EventUpdateGroup(String action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }
}
