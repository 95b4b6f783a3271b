/* Stand-in for PRDownloader (not served here): why a download failed. */
package com.downloader;

/**
 * This stub keeps only a message, whereas PRDownloader's Error also tells server errors from
 * connection errors.
 */
public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
