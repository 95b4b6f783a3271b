/*
 * Robolectric tests drive the video, settings, web-page and push-message screens and check the
 * intents they start, the interstitial ad that comes before playback, the native-ad templates and
 * the notification that gets posted. setUp first points TestSupport at a database that holds the
 * three ad ids. The videoShow helper waits until the video screen has read its native ad id, so no
 * test clicks anything before the ad ids have arrived. Interstitial and native loads are steered
 * per test with fillNextLoad, and the started activities are read off each activity's shadow.
 */
package com.ralraren.cbseclass10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Playing a video, native ads, settings links, web pages and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Passed as the video extra and expected back as the data of the ACTION_VIEW intent that Play
     * starts.
     */
    private static final String VIDEO = "https://www.youtube.com/watch?v=AAAAAAAAAAA";

    @Before
    public void setUp() throws Exception {
        // Every test starts from this database: the Ad node gives the two interstitial ids and the
        // native id the screens read, checked later as arr[0] and nativeFirebase.
        TestSupport.useDatabase("{'Ad': {'Interstitial1': 'first', 'Interstitial2': 'second', 'Native': 'native'}}");
    }

    /**
     * Builds a video screen from the three extras it reads, then blocks until nativeFirebase is
     * set, so the screen has its ad ids before the caller acts on it.
     */
    private static VideoShowActivity videoShow(String thumbnail) throws InterruptedException {
        Intent intent = new Intent().putExtra("videTitle", "Real Numbers").putExtra("videUrl", VIDEO)
                .putExtra("videoImgUrl", thumbnail);
        VideoShowActivity show = Robolectric.buildActivity(VideoShowActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> show.nativeFirebase != null);
        return show;
    }

    @Test
    public void videoShowsItsTitleAndThumbnailAndPlaysAfterTheAd() throws Exception {
        VideoShowActivity show = videoShow(TestSupport.png());
        assertEquals("Real Numbers", show.title.getText().toString());
        assertEquals("Real Numbers", show.videTitle.getText().toString());
        // The thumbnail loads asynchronously: only after it finishes does the image hold a
        // BitmapDrawable and the spinner go away, so the test waits for both.
        TestSupport.idleUntil(() -> show.video_image.getDrawable() instanceof BitmapDrawable
                && show.progressBar.getVisibility() == View.GONE);

        // No ad: the video opens at once.
        show.play_btn.performClick();
        // No interstitial has been filled, so Play starts the viewer straight away, and arr[0]
        // shows the first interstitial id was read from the database.
        Intent play = TestSupport.nextStarted(show);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(VIDEO, play.getDataString());
        assertEquals("first", show.arr[0]);

        // An ad: the video opens once it is dismissed, or fails to show.
        for (boolean dismissed : new boolean[] {true, false}) {
            InterstitialAd.fillNextLoad();
            show.play_btn.performClick();
            // Waiting for mInterstitialAd to return to null as well as for the ad to show ensures
            // the screen has let go of the shown ad, so the next round loads a fresh one.
            TestSupport.idleUntil(() -> InterstitialAd.showing() != null && show.mInterstitialAd == null);
            assertNull(shadowOf(show).getNextStartedActivity());
            if (dismissed) {
                InterstitialAd.showing().dismiss();
            } else {
                InterstitialAd.showing().failToShow();
            }
            assertEquals(VIDEO, TestSupport.nextStarted(show).getDataString());
        }
        // An ad that fails to show before it is shown is let go, so the next Play still opens the video.
        InterstitialAd.fillNextLoad();
        show.play_btn.performClick();
        // runOneTask steps the main looper one task at a time, so failToShow lands as soon as the
        // ad is handed over, before any further queued work runs.
        while (InterstitialAd.showing() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        InterstitialAd.showing().failToShow();
        assertEquals(VIDEO, TestSupport.nextStarted(show).getDataString());
        // A second Play with nothing filled must open the video directly, which shows the failed
        // ad was dropped.
        show.play_btn.performClick();
        assertEquals(VIDEO, TestSupport.nextStarted(show).getDataString());
    }

    @Test
    public void nativeAdsFillTheTemplateOnlyWhenOneLoads() throws Exception {
        Intent pdf = new Intent().putExtra("pdfUrl", "http://localhost/x.pdf").putExtra("pdfName", "x")
                .putExtra("catName", "y");
        // Without fillNextLoad no native load succeeds, so each of the three screens keeps its
        // template hidden; the video screen is given a thumbnail path that does not exist.
        Activity[] screens = {
                Robolectric.buildActivity(SettingsActivity.class).setup().get(),
                Robolectric.buildActivity(PdfShowActivity.class, pdf).setup().get(),
                videoShow("/missing.png")};
        for (Activity screen : screens) {
            TestSupport.idleUntil(() -> true);
            assertEquals(View.GONE, screen.findViewById(R.id.my_template).getVisibility());
        }
        // A single filled load makes the settings template visible, with its first child reading
        // Ad and nativeFirebase holding the native id from the database.
        AdLoader.fillNextLoad();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TemplateView template = settings.findViewById(R.id.my_template);
        TestSupport.idleUntil(() -> template.getVisibility() == View.VISIBLE);
        assertEquals("native", settings.nativeFirebase);
        assertEquals("Ad", ((TextView) template.getChildAt(0)).getText().toString());
        // Each remaining screen gets its own fillNextLoad before it is built, then must show its
        // template.
        for (Class<? extends Activity> type : new Class[] {PdfShowActivity.class, VideoShowActivity.class}) {
            AdLoader.fillNextLoad();
            Activity screen = type == PdfShowActivity.class
                    ? Robolectric.buildActivity(PdfShowActivity.class, pdf).setup().get() : videoShow("/missing.png");
            TestSupport.idleUntil(() -> screen.findViewById(R.id.my_template).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void adScreensLeftBeforeTheAdIdArrivesStopListening() throws Exception {
        Intent pdf = new Intent().putExtra("pdfUrl", "http://localhost/x.pdf").putExtra("pdfName", "x")
                .putExtra("catName", "y");
        Intent video = new Intent().putExtra("videUrl", VIDEO);
        // Each screen is destroyed or stopped before the ad-id query can answer, so a
        // nativeFirebase that is still null afterwards shows the answer was not applied.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).create().destroy().get();
        PdfShowActivity pdfShow = Robolectric.buildActivity(PdfShowActivity.class, pdf).create().start().stop().get();
        VideoShowActivity videoShow =
                Robolectric.buildActivity(VideoShowActivity.class, video).create().start().stop().get();
        TestSupport.idleUntil(() -> true);
        assertNull(settings.nativeFirebase);
        assertNull(pdfShow.nativeFirebase);
        assertNull(videoShow.nativeFirebase);
    }

    @Test
    public void settingsRowsOpenTheirLinks() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // rows and titles are parallel arrays: row i must open webView with title i and an https
        // url.
        View[] rows = {settings.RM, settings.feedback, settings.RB, settings.TnC, settings.PP, settings.DIS, settings.CU};
        String[] titles = {"Request Book", "Feedback", "Bug Report", "Terms and Conditions", "Privacy Policy",
                "Disclaimer", "Contact Us"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(webView.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("url").startsWith("https://"));
        }
        // Share wraps a text intent in a chooser, and the text ends with the app's store details
        // path.
        settings.share.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.ralraren.cbseclass10"));
        // RU opens the store listing by data URI and then finishes settings; GM and btn_back below
        // also finish their screen.
        settings.RU.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.ralraren.cbseclass10",
                shadowOf(settings).getNextStartedActivity().getDataString());
        assertTrue(settings.isFinishing());

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        again.GM.performClick();
        assertEquals("https://store.example/developer-apps", shadowOf(again).getNextStartedActivity().getDataString());
        assertTrue(again.isFinishing());
        SettingsActivity third = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        third.btn_back.performClick();
        assertTrue(third.isFinishing());

        // With no app to open them, the store links say so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingsActivity noStore = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (View link : new View[] {noStore.RU, noStore.GM}) {
            // Clearing earlier toasts means each assertion sees only the toast raised by this
            // click.
            ShadowToast.reset();
            link.performClick();
            assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void webPagesShowTheirTitleAndLoadTheirUrl() {
        // Both web screens read the same two extras, url and title, so one intent serves for both.
        Intent intent = new Intent().putExtra("url", "https://site.example/page").putExtra("title", "Disclaimer");
        webView page = Robolectric.buildActivity(webView.class, intent).setup().get();
        assertEquals("Disclaimer", page.title.getText().toString());
        assertEquals("https://site.example/page", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        page.btn_back.performClick();
        assertTrue(page.isFinishing());

        // WebViewPdfActivity loads the same url into its own WebView, found here by id.
        WebViewPdfActivity pdf = Robolectric.buildActivity(WebViewPdfActivity.class, intent).setup().get();
        WebView view = pdf.findViewById(R.id.webview);
        assertEquals("https://site.example/page", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        pdf.btn_back.performClick();
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void pushMessagesPostAHeadsUpNotification() {
        // onMessageReceived is called directly with a RemoteMessage built from a bundle; the
        // gcm.notification keys carry the title and body that end up in the notification's extras.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "New notes");
        message.putString("gcm.notification.body", "Chapter 2 is up");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The service creates the HEADS_UP_NOTIFICATION channel at high importance and posts under
        // id 1 with no tag.
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("HEADS_UP_NOTIFICATION").getImportance());
        Notification posted = shadowOf(manager).getNotification(null, 1);
        assertNotNull(posted);
        assertEquals("HEADS_UP_NOTIFICATION", posted.getChannelId());
        assertEquals("New notes", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Chapter 2 is up", posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
