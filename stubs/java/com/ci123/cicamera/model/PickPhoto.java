// Stand-in for the maker's camera module (com.ci123.cicamera), which can't be had: one picked
// photo, as a local file path and the Uri it was picked under. Written from its callers.
package com.ci123.cicamera.model;

import android.net.Uri;

public class PickPhoto {
    public String path;
    public Uri uri;

    public PickPhoto(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}
