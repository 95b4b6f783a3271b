/*
 * Opens the page named by the url extra in a WebView with JavaScript enabled, under a back button
 * that finishes the activity. Because a WebViewClient is set, link navigation stays inside the
 * WebView.
 */
package com.ralraren.cbseclass10;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewPdfActivity extends AppCompatActivity {
    public WebView webView;
    public ImageButton btn_back;
    public TextView title;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_pdf);

        webView = findViewById(R.id.webview);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.web_title);


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // shouldOverrideKeyEvent returns false, which leaves every key event to the WebView, the
        // same as WebViewClient's default.
        webView.setWebViewClient(new PdfWebViewClient());

        //Back Method********************************************
        btn_back.setOnClickListener((v) -> {
            finish();
        });

        //Extra
        Bundle b = getIntent().getExtras();
        url = b.getString("url");

        // Loading starts only after the settings and client are in place, so the first page
        // already runs JavaScript and stays in the WebView.
        webView.loadUrl(url);
    }

    public class PdfWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return false;
        }
    }

}
