/*
 * Walks the app screen by screen. Each round builds the activity named by the current intent and
 * runs it through setup. It then lets queued work finish, prints the visible text and named images
 * of its view tree, and takes whatever activity that screen started as the next intent. The walk
 * ends when a screen starts nothing.
 */
package com.ralraren.cbseclass10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not part of the test run: launches the manifest's launcher activity under
 * Robolectric, with the database stand-in reading stubs/sample-db.json unless the setting names another file,
 * follows the screens the app opens and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // An explicit system property wins, then the FIREBASE_DATABASE_FILE environment variable;
        // only when both are absent is the sample file set.
        if (System.getProperty("firebase.database.file", System.getenv("FIREBASE_DATABASE_FILE")) == null) {
            System.setProperty("firebase.database.file", "stubs/sample-db.json");
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first activity each screen started is followed; a screen that starts none ends
        // the run.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Data and images arrive on the main looper, some from worker threads.
            for (int i = 0; i < 100; i++, Thread.sleep(20)) {
                // 100 rounds of idling with a 20 ms sleep after each give background work about
                // two seconds to post its results.
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            // getNextStartedActivity returns null when the screen started nothing, which ends the
            // loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children, since the return comes
     * before the recursion.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews print nothing; ImageViews print only when they have an id, labelled by
        // its resource entry name, with ": empty" when no drawable is set.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println(indent + "[image " + view.getResources().getResourceEntryName(view.getId())
                    + (((ImageView) view).getDrawable() == null ? ": empty]" : "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation deepens only under groups that have an id, so wrapper layouts
                // without an id add no level.
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }
}
