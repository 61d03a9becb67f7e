/*
 * Download listener that reports success, failure, and progress as an int percent.
 */
package com.cydaza.imsdk.callback;

public interface OnFileDownLoadListener {
    void onDownLoadSucess();
    void onDownLoading(int percent);
    void onDownLoadFailed();
}
