/* Stand-in for the barteksc PDF viewer (a renderer, not rebuilt here). */
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
