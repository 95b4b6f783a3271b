/* Stand-in for the barteksc PDF viewer (a renderer, not rebuilt here). */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
