/*
 * Holds the item labels of an action sheet and the listener for taps on those items, so both can
 * be passed around as one value. The constructor and setters keep the references they are given,
 * and the getters hand back those same references.
 */
package com.ci123.mini_program.model;

import com.ci123.mini_program.interfaces.IActionSheetClickListener;

import java.util.List;

public class MPActionSheetBean {

    /**
     * Labels in the order given; the list itself is kept, so later changes to the caller's list
     * show up here.
     */
    private List<String> mPageNavigationActionSheetItems;
    /**
     * May be null; nothing in this class checks it before handing it out.
     */
    private IActionSheetClickListener mPageNavigationActionSheetItemsClickListener;


    public MPActionSheetBean(List<String> mPageNavigationActionSheetItems, IActionSheetClickListener mPageNavigationActionSheetItemsClickListener) {
        this.mPageNavigationActionSheetItems = mPageNavigationActionSheetItems;
        this.mPageNavigationActionSheetItemsClickListener = mPageNavigationActionSheetItemsClickListener;
    }

    public List<String> getPageNavigationActionSheetItems() {
        return mPageNavigationActionSheetItems;
    }

    public void setPageNavigationActionSheetItems(List<String> mPageNavigationActionSheetItems) {
        this.mPageNavigationActionSheetItems = mPageNavigationActionSheetItems;
    }

    public IActionSheetClickListener getPageNavigationActionSheetItemsClickListener() {
        return mPageNavigationActionSheetItemsClickListener;
    }

    public void setPageNavigationActionSheetItemsClickListener(IActionSheetClickListener mPageNavigationActionSheetItemsClickListener) {
        this.mPageNavigationActionSheetItemsClickListener = mPageNavigationActionSheetItemsClickListener;
    }
}
