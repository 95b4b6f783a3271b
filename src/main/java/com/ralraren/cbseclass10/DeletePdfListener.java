/*
 * Holds the activity and file name from construction so the dialog callback can reach both later;
 * the which argument is ignored, so any dialog button wired to this listener deletes.
 */
package com.ralraren.cbseclass10;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

/**
 * The "Yes" of PdfShowActivity's delete dialog: deletes the saved PDF and hides the delete card.
 */
public class DeletePdfListener implements DialogInterface.OnClickListener {
    public final PdfShowActivity activity;
    public final String saveFileName;

    public DeletePdfListener(PdfShowActivity activity, String saveFileName) {
        this.activity = activity;
        this.saveFileName = saveFileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same directory and name as PdfShowActivity's checkPDF and downloadPDF.
        File file = new File(activity.getFilesDir(), "private_pdfs/" + saveFileName);
        // File.delete returns false when the file is missing or cannot be removed, and the card
        // then stays visible.
        if (file.delete()) {
            activity.dltCard.setVisibility(View.GONE);
        }
    }
}
