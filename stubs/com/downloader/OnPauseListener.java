/* Stand-in for PRDownloader (not served here). */
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
