/*
 * Downloads a PDF over HTTPS and shows it in a PDFView, using the URL from the "pdf_url" extra.
 * onCreate starts a background task that opens the connection. The task's post-execute step, on
 * the main thread, feeds the stream to the viewer. The same task object is the viewer's load and
 * error listener, and both of those hide the progress spinner. onDestroy cancels the task.
 */
package com.ralraren.cbseclass10;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class PdfSecureActivity extends AppCompatActivity {

    public PDFView pdfView;
    public TextView title;
    public Toolbar toolbar;
    public ImageButton btn_back;
    public String PDF_URL;
    public AsyncTask<String, Void, InputStream> mTask;
    public ProgressBar progressBar;
    public TextView pageCnt;
    public int cnt = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_secure);

        progressBar = (ProgressBar) findViewById(R.id.progress_circular);
        progressBar.setVisibility(View.VISIBLE);

        pdfView = (PDFView) findViewById(R.id.pdfView);
        title = (TextView) findViewById(R.id.tv_actionbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_back = (ImageButton) findViewById(R.id.btn_back_note);
        pageCnt = (TextView) findViewById(R.id.page_cnt_tx);

        // The intent must carry extras, or getExtras returns null and the lookup fails.
        PDF_URL = getIntent().getExtras().getString("pdf_url");


        title.setText("PDF");
        btn_back.setOnClickListener(v -> finish());

        mTask = new PdfLoadTask().execute(PDF_URL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling means onCancelled runs instead of onPostExecute, so the viewer is not loaded
        // into a destroyed activity. Passing true also interrupts the download thread if it is
        // still running.
        mTask.cancel(true);
    }

    public class PdfLoadTask extends AsyncTask<String, Void, InputStream> implements OnLoadCompleteListener, OnErrorListener {
        /**
         * Gives the page-change and tap listeners, which receive this task, a way back to the
         * enclosing activity.
         */
        public final PdfSecureActivity activity = PdfSecureActivity.this;

        @Override
        public InputStream doInBackground(String... strings) {
            if (isCancelled()) {
                mTask.cancel(true);
            }
            InputStream inputStream = null;
            try {
                // strings[0] is the URL passed to execute in onCreate. It must be an https URL,
                // because the connection is cast to HttpsURLConnection.
                URL url = new URL(strings[0]);
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                // Any status other than 200, or an IOException, leaves the stream null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return inputStream;
        }

        @Override
        public void onPostExecute(InputStream inputStream) {
              // Runs on the main thread, so the viewer can be set up and loaded here.
              PDFView.Configurator configurator = pdfView.fromStream(inputStream);
            configurator.enableSwipe(true);
            configurator.swipeHorizontal(false);
            configurator.enableDoubletap(true);
            configurator.spacing(15);
            // Both listeners receive this task, which gives them access to the activity through
            // the activity field.
            configurator.onPageChange(new PdfPageListener(this));
            configurator.onTap(new PdfSecureTouchListener(this));
            configurator.scrollHandle(new DefaultScrollHandle(PdfSecureActivity.this));
            configurator.nightMode(false);
            configurator.onLoad(this);
            configurator.onError(this);
            configurator.load();
            pdfView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void loadComplete(int nbPages) {
            // Hides the spinner once every page count is known and the document is shown.
            progressBar.setVisibility(View.GONE);
        }

        // A null stream (failed download) or a broken document ends here.
        @Override
        public void onError(Throwable t) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(PdfSecureActivity.this, "Could not load the PDF", Toast.LENGTH_SHORT).show();
        }

    }
}
