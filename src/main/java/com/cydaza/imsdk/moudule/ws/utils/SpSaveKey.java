/*
 * Holds the string key names under which user, login, account list, version-ignore, device token
 * and connection settings values are saved and looked up.
 */
package com.cydaza.imsdk.moudule.ws.utils;

public class SpSaveKey {
    public final static String ALL_IM_USER = "im_all_im_user";
    /**
     * Unlike its neighbours this key has no im_ or sp_ prefix; renaming any of these strings
     * leaves values saved under the old name unreadable.
     */
    public static final String WS_USER = "userID";
    public final static String LAST_LOGIN_USER = "im_last_login_user";
    public final static String ORG_ACCOUNT_LIST = "im_org_account_list";
    public final static String VERSION_IGNORE = "im_version_ignore";
    public final static String CURRENT_DEVICE_TOKEN = "im_umeng_device_token";

    public static final String SP_IM_APPKEY = "sp_im_appkey";
    public static final String SP_IM_TOKEN = "sp_im_token";
    public static final String SP_IM_HEADER = "sp_im_header";
    public static final String SP_IM_CHANNEL = "sp_im_channel";
    public static final String SP_SHOW_TIP = "show_secret_tips";


}
