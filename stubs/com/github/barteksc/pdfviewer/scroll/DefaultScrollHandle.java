/* Stand-in for the barteksc PDF viewer (a renderer, not rebuilt here): the page handle beside the document; it draws nothing. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * Not a View in this stub, whereas the library's DefaultScrollHandle is a RelativeLayout.
 */
public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
