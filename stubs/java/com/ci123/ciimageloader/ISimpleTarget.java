// Stand-in for the maker's image module (com.ci123.ciimageloader), which can't be had: receives the
// loaded image (a Drawable, or a Bitmap after asBitmap()). Written from its callers.
package com.ci123.ciimageloader;

public interface ISimpleTarget<T> {
    void onResourceReady(T resource);
}
