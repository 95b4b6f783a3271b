/*
 * Checks the home screen against a database text with a header image and three home items: a
 * priority-2 category, a priority-1 notes item, and a videos item with no priority and an image
 * that fails to load. Most tests go through start(), which waits until the adapter and the
 * RecyclerView both hold three items. Drawer tests open the drawer instantly and step its closing
 * slide by hand. The update test switches the AppUpdateManager availability, which tearDown
 * restores.
 */
package com.ralraren.cbseclass10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private String image;

    @Before
    public void setUp() throws Exception {
        // The same image string serves the header and two items, so the header test can compare it
        // with firebase_img_url.
        image = TestSupport.png();
        // Videos has no priority and an image path that fails, which covers both the sort order
        // and the failed-image branch.
        TestSupport.useDatabase("{'header': {'headerImage': '" + image + "'}, 'home': {"
                + "'b': {'childId': 'b', 'categoryName': 'Science', 'imageUrl': '" + image + "', 'nextCatType': 'category', 'priority': 2},"
                + "'a': {'childId': 'a', 'categoryName': 'Maths', 'imageUrl': '" + image + "', 'nextCatType': 'Notes', 'priority': 1,"
                + "      'n1': {'noteName': 'Ch 1'}},"
                + "'c': {'childId': 'c', 'categoryName': 'Videos', 'imageUrl': '/missing.png', 'nextCatType': 'videos'}}}");
    }

    @After
    public void tearDown() {
        // Availability is set through a static call, so it is reset after every test to keep the
        // available state from leaking into other tests.
        AppUpdateManager.setUpdateAvailability(UpdateAvailability.UPDATE_NOT_AVAILABLE);
    }

    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.adapter.getItemCount() == 3
                && activity.recyclerView.getChildCount() == 3);
        return activity;
    }

    private static String name(View item) {
        return ((TextView) item.findViewById(R.id.main_category_name)).getText().toString();
    }

    @Test
    public void homeGridShowsChildrenByPriorityInTwoColumns() throws Exception {
        // Checked after create alone, before data can arrive, the list spinner must be showing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.progressBarRecycler.getVisibility());
        controller.start().resume().visible();
        TestSupport.idleUntil(() -> activity.recyclerView.getChildCount() == 3);
        assertEquals(View.GONE, activity.progressBarRecycler.getVisibility());
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        // A missing priority sorts first.
        assertEquals("Videos", name(activity.recyclerView.getChildAt(0)));
        assertEquals("Maths", name(activity.recyclerView.getChildAt(1)));
        assertEquals("Science", name(activity.recyclerView.getChildAt(2)));
        assertEquals(3, activity.data1List.size());

        // Maths loads its image while the Videos image fails; both must end with their item
        // spinners hidden.
        View maths = activity.recyclerView.getChildAt(1);
        View videos = activity.recyclerView.getChildAt(0);
        TestSupport.idleUntil(() -> ((ImageView) maths.findViewById(R.id.main_img_file)).getDrawable()
                instanceof BitmapDrawable && videos.findViewById(R.id.progress_main).getVisibility() == View.GONE);
        assertEquals(View.GONE, maths.findViewById(R.id.progress_main).getVisibility());
        // main_tv_id is hidden once the image has loaded.
        assertEquals(View.GONE, maths.findViewById(R.id.main_tv_id).getVisibility());
    }

    @Test
    public void homeLeftBeforeItsDataArrivesStopsListening() throws Exception {
        // Stopped and destroyed before its data arrives, the list spinner stays visible and the
        // header spinner field stays null, so no late callback ran.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        controller.stop().destroy();
        TestSupport.idleUntil(() -> true);
        assertEquals(View.VISIBLE, controller.get().progressBarRecycler.getVisibility());
        assertNull(controller.get().progressBar);
    }

    @Test
    public void headerImageLoadsAndHidesItsSpinner() throws Exception {
        MainActivity activity = start();
        TestSupport.idleUntil(() -> activity.imageView.getDrawable() instanceof BitmapDrawable
                && activity.progressBar.getVisibility() == View.GONE);
        // firebase_img_url holds the header value read from the database.
        assertEquals(image, activity.firebase_img_url);
    }

    @Test
    public void headerSpinnerHidesWhenTheImageFails() throws Exception {
        // With an empty home and a failing header image, both spinners must still end hidden.
        TestSupport.useDatabase("{'header': {'headerImage': '/missing.png'}, 'home': {}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // progressBar is null until it is assigned, so the wait checks it for null first.
        TestSupport.idleUntil(() -> activity.progressBar != null && activity.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.progressBarRecycler.getVisibility());
    }

    @Test
    public void tappingAHomeItemOpensItsScreenWithItsPath() throws Exception {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // The expected order c, a, b follows priority, with the item that has none first.
        Class<?>[] screens = {VideoActivity.class, NotesActivity.class, CategoryActivity.class};
        String[] ids = {"c", "a", "b"};
        for (int i = 0; i < 3; i++) {
            activity.recyclerView.getChildAt(i).performClick();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("home/" + ids[i], intent.getStringExtra("path"));
            assertEquals(ids[i], intent.getStringExtra("childId"));
            assertEquals(name(activity.recyclerView.getChildAt(i)), intent.getStringExtra("categoryName"));
        }
        // Clicking again queues a fresh intent to read the extras not covered above; performClick
        // returns true when a listener handled the tap.
        Intent category = activity.recyclerView.getChildAt(2).performClick() ? shadow.getNextStartedActivity() : null;
        // The category intent carries the priority but no nextCatType, whereas the Maths intent
        // carries 'Notes' with its original capitals.
        assertEquals(2, category.getIntExtra("priority", 0));
        assertNull(category.getStringExtra("nextCatType"));
        activity.recyclerView.getChildAt(1).performClick();
        assertEquals("Notes", shadow.getNextStartedActivity().getStringExtra("nextCatType"));
    }

    private Intent select(MainActivity activity, int item) {
        // Passing false opens the drawer without animation, so it is open at once.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.navigationView;
        nav.getMenu().performIdentifierAction(item, 0);
        // The drawer's closing slide is animated, so settle runs it to the end before the drawer
        // state is checked.
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Nothing draws here, so the drawer's slide is stepped frame by frame. */
    private static void settle(MainActivity activity) {
        // 100 frames of 16 ms step about 1.6 seconds, and computeScroll moves the drawer's slide
        // on at each frame.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void drawerItemsOpenTheirPagesAndCloseTheDrawer() throws Exception {
        MainActivity activity = start();
        // Share goes through a chooser wrapping an ACTION_SEND intent whose text names the app and
        // ends with its store id.
        Intent share = select(activity, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("CBSE Class 10"));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ralraren.cbseclass10"));

        // Pages and titles are paired by index; each must open webView with an https url.
        int[] pages = {R.id.action_privacy, R.id.action_material, R.id.disclaimer, R.id.action_t_n_c,
                R.id.action_feedback, R.id.action_contact, R.id.action_bug};
        String[] titles = {"Privacy Policy", "Request Book", "Disclaimer", "Terms and Conditions", "Feedback",
                "Contact Us", "Bug Report"};
        for (int i = 0; i < pages.length; i++) {
            Intent page = select(activity, pages[i]);
            assertEquals(webView.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("url").startsWith("https://"));
        }
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                select(activity, R.id.action_other_apps).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.ralraren.cbseclass10",
                select(activity, R.id.rate_us).getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() throws Exception {
        MainActivity activity = start();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first Back only closes the open drawer and leaves the activity running; the second
        // finishes it.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsAndRateButtons() throws Exception {
        MainActivity activity = start();
        activity.settings.performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.rateBtn.performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ralraren.cbseclass10", rate.getDataString());
    }

    @Test
    public void inAppUpdateRunsOnlyWhenTheStoreHasOne() throws Exception {
        MainActivity none = start();
        // In the default not-available state no activity is started for a result.
        assertNull(shadowOf(none).getNextStartedActivityForResult());

        AppUpdateManager.setUpdateAvailability(UpdateAvailability.UPDATE_AVAILABLE);
        MainActivity activity = start();
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, flow.requestCode);
        // receiveResult hands the flow's result back to the activity as if the update screen had
        // returned.
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        // Cancelling the update shows a Cancel toast.
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());

        // The toast record is cleared first, so the null below shows that RESULT_OK shows no toast
        // at all.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
