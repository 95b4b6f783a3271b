/*
 * Shows the viewer's current page in the activity's page counter.
 */
package com.ralraren.cbseclass10;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public class PdfPageListener implements OnPageChangeListener {
    public final PdfSecureActivity.PdfLoadTask outer;

    public PdfPageListener(PdfSecureActivity.PdfLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The page index is zero-based, so page 0 of 12 shows as (1 / 12).
        outer.activity.pageCnt.setText("(" + (page + 1) + " / " + pageCount +")");
    }
}
