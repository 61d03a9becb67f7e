/*
 * Holds string keys for preference entries. Every value begins with the im_ prefix, which keeps
 * these keys apart from other keys that may share a preference file.
 */
package com.cydaza.wssdk.util;

public class SPConstant {

    public static final String ORG_ACCOUNT = "im_org_account";
    public static final String CURRENT_ORG = "im_current_org";
    public static final String CURRENT_PHONE = "im_current_phone";
    public static final String ALL_IM_USER = "im_all_im_user";
    public static final String LAST_LOGIN_USER = "im_last_login_user";
    public static final String OA_HEADER = "im_oa_header";
    public static final String ORG_ACCOUNT_LIST = "im_org_account_list";
    public static final String VERSION_IGNORE = "im_version_ignore";

}
