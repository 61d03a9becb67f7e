// Stand-in for the maker's photo viewer module (com.ci123.ciphotoview), which can't be had: a tap
// on one of the viewer's buttons, with the page shown. Written from its callers.
package com.ci123.ciphotoview.listeners;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

public interface OnClickListener {
    void onClick(FragmentActivity activity, ImageView imageView, int position, String url);
}
