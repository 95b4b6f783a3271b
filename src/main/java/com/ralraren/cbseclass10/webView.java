/*
 * Shows a web page from the url extra in a WebView with JavaScript on, puts the title extra in the
 * header, and finishes the activity when the back button is pressed.
 */
package com.ralraren.cbseclass10;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class webView extends AppCompatActivity {
    public WebView webView;
    public ImageButton btn_back;
    public TextView title;

    public String url, tit;
    public String nativeFirebase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.web_title);

        //get intent Tells
        Bundle b = getIntent().getExtras();
        // Both extras are read with getString, so a missing key gives null, and a null title shows
        // as empty text.
        url = b.getString("url");
        tit = b.getString("title");

        title.setText(tit);
        //Back Method********************************************
        btn_back.setOnClickListener((v) -> {
            finish();
        });

        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The client returns false for key events, which leaves them to the WebView, and setting
        // it keeps link loads inside this WebView instead of an outside browser.
        webView.setWebViewClient(new KeyIgnoringWebClient());
        // Logs the full URL at error level each time the activity is created.
        Log.e("TAG", "onCreate: parsing pdf url is *********  " + url);
        webView.loadUrl(url);


    }

    public static class KeyIgnoringWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return false;
        }
    }
}
