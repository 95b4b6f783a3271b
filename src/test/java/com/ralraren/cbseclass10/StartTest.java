/*
 * Checks how the app routes on launch under Robolectric. SplashScreenActivity opens MainActivity
 * when the active network is Wi-Fi or mobile data, and NoInternetActivity when there is no network
 * or another type. NoInternetActivity keeps checking while it is open and reopens the splash once
 * a connection appears. Each test fakes the active network through the shadow ConnectivityManager,
 * builds an activity, then reads the next intent it started or runs the main looper for a set
 * time. setUp first writes an empty JSON object as the database.
 */
package com.ralraren.cbseclass10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** The launcher, and waiting for a connection. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ConnectivityManager connectivity;

    @Before
    public void setUp() throws Exception {
        TestSupport.useDatabase("{}");
        // Each test gets this connectivity service fresh, so a network set in one test does not
        // leak into the next.
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * A negative type clears the active network, so the app sees no connection. Any other value
     * installs a connected NetworkInfo of that type, for example TYPE_WIFI.
     */
    private void network(int type) {
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Builds the splash through its full lifecycle and requires that it is already finishing, then
     * returns the intent it started. Callers compare that intent's component with the screen they
     * expect.
     */
    private Intent launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainOnlineAndNoInternetOffline() {
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        network(-1);
        assertEquals(NoInternetActivity.class.getName(), launch().getComponent().getClassName());
        // Another kind of network (here Bluetooth) counts as offline.
        network(ConnectivityManager.TYPE_BLUETOOTH);
        assertEquals(NoInternetActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void noInternetPollsUntilOnlineThenRestartsTheSplash() {
        network(-1);
        NoInternetActivity waiting = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        // A full second offline must pass with no new screen and the activity still open, so
        // polling while offline never navigates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(waiting).getNextStartedActivity());
        assertTrue(!waiting.isFinishing());

        network(ConnectivityManager.TYPE_MOBILE);
        // Only 100 ms more of looper time is run, so the check after going online must fall within
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waiting.isFinishing());

        // Leaving the screen while offline stops the polling.
        network(-1);
        NoInternetActivity left = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        // Back is pressed while still offline. Wi-Fi then returns and a full second is run, yet
        // the activity that was left must not start anything.
        left.onBackPressed();
        network(ConnectivityManager.TYPE_WIFI);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(left).getNextStartedActivity());
    }
}
