/* Stand-in for PRDownloader (not served here). */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
