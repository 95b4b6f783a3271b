/* Stand-in for the barteksc PDF viewer (a renderer, not rebuilt here). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
