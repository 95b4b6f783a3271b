/* Stand-in for the barteksc PDF viewer (a renderer, not rebuilt here). */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
