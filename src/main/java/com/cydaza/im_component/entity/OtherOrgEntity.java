package com.cydaza.im_component.entity;

/**
 * An address-book group of the organisation (a "channel" on the contacts tab), as the address-group
 * list gives it: its code, name, avatar, sub-organisation name and member count.
 */
public class OtherOrgEntity {

    private String code;
    private String name;
    private String avatar;
    private String sub_org_name;
    private int groupNumber;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSub_org_name() {
        return sub_org_name;
    }

    public int getGroupNumber() {
        return groupNumber;
    }
}
