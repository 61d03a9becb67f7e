package com.cydaza.im_component.entity;

/**
 * One area of the area list (assets area.json) shown when the user sets their area.
 */
public class AreaEntity {

    private String name;

    public String getName() {
        return name;
    }
}
