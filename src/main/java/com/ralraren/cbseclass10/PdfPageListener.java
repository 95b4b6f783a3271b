package com.ralraren.cbseclass10;

import e4.f_2;

public class PdfPageListener implements f_2 {
    public final PdfSecureActivity.PdfLoadTask outer;

    public PdfPageListener(PdfSecureActivity.PdfLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public void a(int page, int pageCount) {
        // page is zero-based, so page 0 of 12 shows "(1 / 12)".
        outer.activity.pageCnt.setText("(" + (page + 1) + " / " + pageCount +")");
    }
}
