/*
 * Decides once at launch which screen comes next from the active network's type, then closes
 * itself; the splash layout is only on screen while onCreate runs.
 */
package com.ralraren.cbseclass10;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher. Opens MainActivity when Wi-Fi, mobile data, Ethernet or a VPN is up, NoInternetActivity
 * otherwise.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The same test as NoInternetActivity.checkConnection.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // Only these four types count; any other active type, such as Bluetooth, leads to
        // NoInternetActivity.
        boolean online = activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
                || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET
                || activeNetwork.getType() == ConnectivityManager.TYPE_VPN);
        // The choice happens once, in onCreate; the screen does not wait for a network to come up.
        startActivity(new Intent(this, online ? MainActivity.class : NoInternetActivity.class));
        // finish() keeps Back from returning to the splash screen.
        finish();
    }
}
