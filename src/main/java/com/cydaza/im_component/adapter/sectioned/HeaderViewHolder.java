/*
 * Holds a section header row: the constructor finds the title TextView by the given ID once, and
 * render writes a title into it.
 */
package com.cydaza.im_component.adapter.sectioned;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    protected TextView tvTitle = null;

    public HeaderViewHolder(View itemView, int titleTextViewResourceID) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(titleTextViewResourceID);
    }

    public void render(String title) {
        tvTitle.setText(title);
    }
}
