// Stand-in for the maker's photo viewer module (com.ci123.ciphotoview), which can't be had: the
// caller's way of loading one image into the viewer. Written from its callers.
package com.ci123.ciphotoview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View placeHolderView);
}
