// Stand-in for the maker's HTTP module (com.ci123.cinetwork), which can't be had: progress and result
// of CiNetworkClient.download(). Written from its callers.
package com.ci123.cinetwork.listener;

import java.io.File;

import okhttp3.Response;

public interface OnDownloadListener {
    void onDownloadSuccess(Response response, File file);

    /** Percent of the body written so far, 0..100. */
    void onDownloading(int progress);

    void onDownloadFailed(Exception e);

    /** Length of the body in bytes, -1 when the server does not say. */
    void onDownLoadTotal(long total);
}
