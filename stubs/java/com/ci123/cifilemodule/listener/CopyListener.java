// Stand-in for the maker's file module (com.ci123.cifilemodule), which can't be had: the result of
// CIFileManager.copyFile. Written from its callers.
package com.ci123.cifilemodule.listener;

public interface CopyListener {
    void onSuccess(String path);

    void onFail(String error);

    /** Percent copied, 0..100. */
    void progress(int progress);
}
