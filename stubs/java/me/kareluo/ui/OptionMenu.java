// Stand-in for OptionMenu (me.kareluo.ui popmenu, not served): one entry of a PopupMenuView.
package me.kareluo.ui;

public class OptionMenu {

    private final String title;

    public OptionMenu(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
