/* Stand-in for PRDownloader (not served here). */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
