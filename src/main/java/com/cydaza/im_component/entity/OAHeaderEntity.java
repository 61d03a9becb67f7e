/*
 * Holds two strings with plain accessors and no defaults, so an unset one stays null. The
 * capitalised field names mean a reflection-based mapper sees keys spelled exactly Authorization
 * and SubOrgKey.
 */
package com.cydaza.im_component.entity;

public class OAHeaderEntity {


    /**
     * Authorization : string
     * SubOrgKey : string
     */

    private String Authorization;
    private String SubOrgKey;

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String Authorization) {
        this.Authorization = Authorization;
    }

    public String getSubOrgKey() {
        return SubOrgKey;
    }

    public void setSubOrgKey(String SubOrgKey) {
        this.SubOrgKey = SubOrgKey;
    }
}
