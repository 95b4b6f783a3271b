/*
 * Handles taps on the secure PDF viewer by switching the activity's toolbar visibility, using a
 * tap counter kept on the activity.
 */
package com.ralraren.cbseclass10;

import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnTapListener;

public class PdfSecureTouchListener implements OnTapListener {
    public final PdfSecureActivity.PdfLoadTask outer;

    public PdfSecureTouchListener(PdfSecureActivity.PdfLoadTask outer) {
        this.outer = outer;
    }

    // Toggles the toolbar on every tap
    @Override
    public boolean onTap(MotionEvent e) {
        PdfSecureActivity activity = outer.activity;
        // cnt is incremented before the test: an odd result shows the toolbar and an even one
        // hides it.
        if  ((++activity.cnt % 2) == 0){
            activity.toolbar.setVisibility(View.GONE);
        }else{
            activity.toolbar.setVisibility(View.VISIBLE);
        }

        // Returning true reports the tap as handled.
        return true;
    }
}
