/*
 * Polls connectivity every 100 ms from onCreate until a network appears. When one does, it opens
 * the splash screen and closes itself. The Internet field carries each check's result to the
 * polling runnable, which re-posts itself until the result is 1. Polling stops once the activity
 * is finishing or destroyed.
 */
package com.ralraren.cbseclass10;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class NoInternetActivity extends AppCompatActivity {

    /**
     * Starts at 0, so polling keeps going until checkConnection first sees a network; 1 means
     * connected.
     */
    public int Internet;

    /**
     * Hands control back to the splash screen and finishes, which also ends the polling chain
     * through the guard below.
     */
    public void Internet() {
        startActivity(new Intent(NoInternetActivity.this, SplashScreenActivity.class));
        finish();
    }
    public void checkAllTime() {
        new Handler().postDelayed(() -> {
            // Without this check, runnables already posted would keep probing and could start the
            // splash screen again after the activity is gone.
            if (isFinishing() || isDestroyed()) return;
            checkConnection();
            if (Internet == 1){
                Internet();
            } else {
                // Each call only posts a new delayed runnable and returns, so the repeated polling
                // does not deepen the stack.
                checkAllTime();
            }
        }, 100);
    }

    /**
     * Wi-Fi, mobile, Ethernet or VPN sets 1 and no active network sets 0. Any other network type
     * leaves the previous value.
     */
    public void checkConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (null!=activeNetwork) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                Internet = 1;
            else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                Internet = 1;
            else if(activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET
                    || activeNetwork.getType() == ConnectivityManager.TYPE_VPN)
                Internet = 1;
        } else {
            Internet = 0;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_no_internet);
            checkAllTime();
        }
    }
