/* Stand-in for PRDownloader (not served here). */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
