// Stand-in for OptionMenuView (me.kareluo.ui popmenu, not served): holds the listener type that
// PopupMenuView reports a chosen entry to.
package me.kareluo.ui;

public class OptionMenuView {

    public interface OnOptionMenuClickListener {
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }
}
