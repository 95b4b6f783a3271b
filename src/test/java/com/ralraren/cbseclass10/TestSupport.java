/*
 * Shared helpers for the Robolectric screen tests. They write JSON or a PNG to temporary files for
 * the app to read, and run the main looper until work posted from other threads shows up.
 * useDatabase only sets the system property firebase.database.file, so it affects only code that
 * reads that property afterwards.
 */
package com.ralraren.cbseclass10;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Helpers shared by the screen tests. */
final class TestSupport {
    private TestSupport() {
    }

    /** Points the database stand-in at a new file holding this JSON (single quotes stand for double ones). */
    static void useDatabase(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        // Swapping quotes lets tests write JSON in Java strings without escapes, so {'a':1} is
        // stored as {"a":1}. An apostrophe inside a value becomes a double quote too.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    /** A small PNG file, for the screens' images. */
    static String png() throws IOException {
        File png = File.createTempFile("image", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a 4×4 ARGB bitmap as a PNG. The quality of 100 is ignored for PNG, which is
            // lossless.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getPath();
    }

    /** The next screen the activity opens, once it does. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until the condition holds; worker threads (Glide, downloads, PDFs) get 10 s. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Alternates idling the main looper with 10 ms sleeps, so other threads can post their
        // results, for up to 10 000 ms in all.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Checks once more after the deadline, so a condition that became true during the last
        // sleep still passes. Otherwise the test fails with this message.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
