/*
 * Plain data for one tab bar entry: the label, text colours and icons for the normal and selected
 * states, and the page the tab opens.
 */
package com.ci123.mini_program.model;

public class TabItemInfo {
    public String color;
    public String iconPath;
    public String pagePath;
    public String selectedColor;
    public String selectedIconPath;
    public String text;
}
