/*
 * Download callback: an int progress while running, then either a path string on success or a
 * no-argument failure.
 */
package com.cydaza.imsdk.moudule.im.listener;

public interface OnFileDownLoadListener {
    void onDownLoadSuccess(String imgPath);
    void onDownLoading(int progress);
    void onDownLoadFailed();
}
