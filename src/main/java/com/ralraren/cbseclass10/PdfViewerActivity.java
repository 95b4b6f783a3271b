/*
 * Displays a PDF stored in the app's private_pdfs folder, named by the saveFileName extra, with a
 * page counter, a tap to hide the toolbar and a day/night toggle. onCreate loads the file once in
 * day mode; the night button then alternates between loadPDFNight and loadPDFDay, and each
 * rebuilds the viewer from the same file. All three setups share pageNo, so a reload opens at the
 * last page seen. They also share cnt, so the toolbar toggle keeps its parity across reloads.
 */
package com.ralraren.cbseclass10;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

public class PdfViewerActivity extends AppCompatActivity {
    public PDFView pdfView;
    public ImageButton btn_back, nightPDF;
    public String saveFileName;
    public TextView title, pageCnt;
    public Toolbar toolbar;
    /**
     * cnt starts at 1 and each tap pre-increments it: the first tap makes 2 and hides the toolbar,
     * and the second makes 3 and shows it.
     */
    public int cnt = 1;
    /**
     * ngtPDF starts at 1, so the first press (odd) switches to night mode and the second (2, even)
     * switches back to day.
     */
    public int ngtPDF = 1;
    /**
     * Holds the zero-based page last reported by onPageChanged; it is used as defaultPage whenever
     * the file is reloaded.
     */
    public int pageNo = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        pdfView = findViewById(R.id.pdfView);
        title = findViewById(R.id.tv_actionbar_title);
        toolbar = findViewById(R.id.toolbar);
        btn_back = findViewById(R.id.btn_back_note);
        pageCnt = findViewById(R.id.page_cnt_tx);
        nightPDF = findViewById(R.id.night_pdf);

        Bundle extras = getIntent().getExtras();
        saveFileName = extras.getString("saveFileName");

        title.setText("PDF");

        btn_back.setOnClickListener(v -> PdfViewerActivity.this.finish());
        // This is the same path PdfShowActivity downloads to: filesDir/private_pdfs/saveFileName.
        File file = new File(getFilesDir(), "private_pdfs/" + saveFileName);
        PDFView.Configurator loadConfig = pdfView.fromFile(file);
        loadConfig.enableSwipe(true);
        loadConfig.swipeHorizontal(false);
        loadConfig.enableDoubletap(true);
        loadConfig.defaultPage(pageNo);
        loadConfig.spacing(15);
        loadConfig.onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                pageNo = page;
                // Pages arrive zero-based, so page 0 of 12 shows "(1 / 12)".
                pageCnt.setText("(" + (page + 1) + " / " + pageCount + ")");
           }
        });
        loadConfig.onTap(new OnTapListener() {
            @Override
            public boolean onTap(MotionEvent e) {
                if (++cnt % 2 == 0) {
                    hideSystemUI();
                } else {
                    showSystemUI();
                }
                return true;
            }
        });
        loadConfig.scrollHandle(new DefaultScrollHandle(this));
        loadConfig.nightMode(false);

        loadConfig.load();

        // The light grey background is set once here; neither loadPDFDay nor loadPDFNight changes
        // it.
        pdfView.setBackgroundColor(Color.parseColor("#f5f5f5"));

        nightPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ngtPDF % 2 == 1) {
                    loadPDFNight(file);
                } else {
                    loadPDFDay(file);
                }
                // Incremented after the choice so the next press picks the other mode.
                ngtPDF++;
            }
        });
    }

    private void loadPDFDay(File file) {
        PDFView.Configurator loadConfig = pdfView.fromFile(file);
        loadConfig.enableSwipe(true);
        loadConfig.swipeHorizontal(false);
        loadConfig.enableDoubletap(true);
        loadConfig.defaultPage(pageNo);
        loadConfig.spacing(15);
        loadConfig.onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                pageNo = page;
                pageCnt.setText("(" + (page + 1) + " / " + pageCount + ")");
            }
        });
        loadConfig.onTap(new OnTapListener() {
            @Override
            public boolean onTap(MotionEvent e) {
                if (++cnt % 2 == 0) {
                    hideSystemUI();
                } else {
                    showSystemUI();
                }
                return true;
            }
        });
        loadConfig.scrollHandle(new DefaultScrollHandle(this));
        loadConfig.nightMode(false);

        loadConfig.load();
    }

    /**
     * Same settings as loadPDFDay except that nightMode is true. A change to one of the three
     * load setups must be made in all of them.
     */
    private void loadPDFNight(File file) {
        PDFView.Configurator loadConfig = pdfView.fromFile(file);
        loadConfig.enableSwipe(true);
        loadConfig.swipeHorizontal(false);
        loadConfig.enableDoubletap(true);
        loadConfig.defaultPage(pageNo);
        loadConfig.spacing(15);
        loadConfig.onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                pageNo = page;
                pageCnt.setText("(" + (page + 1) + " / " + pageCount + ")");
            }
        });
        loadConfig.onTap(new OnTapListener() {
            @Override
            public boolean onTap(MotionEvent e) {
                if (++cnt % 2 == 0) {
                    hideSystemUI();
                } else {
                    showSystemUI();
                }
                return true;
            }
        });
        loadConfig.scrollHandle(new DefaultScrollHandle(this));
        loadConfig.nightMode(true);

        loadConfig.load();
    }

    private void showSystemUI() {
        toolbar.setVisibility(View.VISIBLE);
    }

    private void hideSystemUI() {
        // Only the toolbar is hidden; the tap toggle in every load setup calls this on even
        // counts.
        toolbar.setVisibility(View.GONE);
    }
}
