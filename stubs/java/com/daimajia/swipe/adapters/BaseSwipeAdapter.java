// Stand-in for BaseSwipeAdapter (com.daimajia.swipe, not served): a ListView adapter whose rows
// are made once by generateView and filled by fillValues on each bind.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView == null ? generateView(position, parent) : convertView;
        fillValues(position, row);
        return row;
    }
}
