/*
 * Drives the category, notes and video screens against a database text installed before each test.
 * Most tests reach them by tapping the home grid, so the intents they receive are the ones
 * MainActivity builds. Helpers start a screen and then wait until its list has the expected row
 * count and at least one laid-out row, since data arrives asynchronously. Tests then check row
 * order by priority, the extras each tap sends, back buttons, behaviour after early destruction
 * and the saved scroll position.
 */
package com.ralraren.cbseclass10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** The category, notes and video lists, opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void setUp() throws Exception {
        // Thirty notes-type children c0 to c29, with priorities 0 to 29, give the Big category
        // enough rows to scroll.
        StringBuilder many = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            many.append(",'c").append(i).append("': {'childId': 'c").append(i).append("', 'categoryName': 'Part ")
                    .append(i).append("', 'nextCatType': 'notes', 'priority': ").append(i).append('}');
        }
        // Science mixes a capitalised 'Category' type with a child that has no priority, and Maths
        // lists its notes in reverse priority order with one marked secure. Videos uses both the
        // short and the watch URL forms.
        TestSupport.useDatabase("{'home': {"
                + "'sci': {'childId': 'sci', 'categoryName': 'Science', 'nextCatType': 'category', 'priority': 1,"
                + "  'phys': {'childId': 'phys', 'categoryName': 'Physics', 'nextCatType': 'notes', 'priority': 2},"
                + "  'chem': {'childId': 'chem', 'categoryName': 'Chemistry', 'nextCatType': 'videos', 'priority': 1},"
                + "  'deep': {'childId': 'deep', 'categoryName': 'Deeper', 'nextCatType': 'Category'}},"
                + "'maths': {'childId': 'maths', 'categoryName': 'Maths', 'nextCatType': 'notes', 'priority': 2,"
                + "  'n2': {'noteName': 'Ch 2', 'pdfUrl': 'http://localhost/2.pdf', 'secure': 'yes', 'notepriority': 2},"
                + "  'n1': {'noteName': 'Ch 1', 'pdfUrl': 'http://localhost/1.pdf', 'notepriority': 1}},"
                + "'vids': {'childId': 'vids', 'categoryName': 'Videos', 'nextCatType': 'videos', 'priority': 3,"
                + "  'v2': {'videoTitle': 'Two', 'videoUrl': 'https://youtu.be/BBBBBBBBBBB', 'videoPriority': 2},"
                + "  'v1': {'videoTitle': 'One', 'videoUrl': 'https://www.youtube.com/watch?v=AAAAAAAAAAA', 'videoPriority': 1}},"
                + "'big': {'childId': 'big', 'categoryName': 'Big', 'nextCatType': 'category', 'priority': 4" + many + "}}}");
    }

    /** Starts the home screen and taps the grid item with this name. */
    private static Intent fromHome(String name) throws InterruptedException {
        // Home shows four top-level items here: Science, Maths, Videos and Big.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> home.recyclerView.getChildCount() == 4);
        // The loop does not break; names are unique, so at most one item is clicked, and null
        // comes back if no name matches.
        for (int i = 0; i < 4; i++) {
            View item = home.recyclerView.getChildAt(i);
            if (((TextView) item.findViewById(R.id.main_category_name)).getText().toString().equals(name)) {
                item.performClick();
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent, int rows) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(listId(screen));
        // Waiting on both the adapter count and laid-out children keeps getChildAt from being read
        // before rows are bound.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return activity;
    }

    private static int listId(Class<?> screen) {
        // Any screen other than the two named maps to the video list id.
        return screen == CategoryActivity.class ? R.id.recycler_view_category_page
                : screen == NotesActivity.class ? R.id.recycler_view_notes_page : R.id.recycler_view_video_page;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryShowsItsMapChildrenByPriorityAndOpensThem() throws Exception {
        CategoryActivity category = open(CategoryActivity.class, fromHome("Science"), 3);
        assertEquals("Science", category.title.getText().toString());
        assertEquals(2, ((GridLayoutManager) category.recyclerView.getLayoutManager()).getSpanCount());
        // The node's own fields (childId, categoryName, ...) are not maps and are skipped.
        assertEquals(3, category.data1List.size());
        // The expected order puts Deeper, which has no priority, first, and its 'Category' type
        // still opens CategoryActivity, so the test expects type matching to ignore case.
        String[] names = {"Deeper", "Chemistry", "Physics"};
        Class<?>[] screens = {CategoryActivity.class, VideoActivity.class, NotesActivity.class};
        for (int i = 0; i < 3; i++) {
            View card = category.recyclerView.getChildAt(i);
            assertEquals(names[i], text(card, R.id.category_name));
            // The tap goes to the card's image view, not to the card itself.
            card.findViewById(R.id.category_img_file).performClick();
            Intent next = shadowOf(category).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The path extra extends the parent path with the child's id, so nested screens can
            // address deeper nodes.
            assertEquals("home/sci/" + category.data1List.get(i).getChildId(), next.getStringExtra("path"));
            assertEquals(names[i], next.getStringExtra("categoryName"));
        }
        category.btn_back.performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void cardsOfAnUnknownOrMissingTypeOpenNothing() throws Exception {
        // Home item z and child y have no nextCatType, while q and x use 'quiz', a type none of
        // the screens opens.
        TestSupport.useDatabase("{'home': {"
                + "'q': {'childId': 'q', 'categoryName': 'Quiz', 'nextCatType': 'quiz', 'priority': 1,"
                + "  'x': {'childId': 'x', 'categoryName': 'Odd', 'nextCatType': 'quiz'},"
                + "  'y': {'childId': 'y', 'categoryName': 'Bare'}},"
                + "'z': {'childId': 'z', 'categoryName': 'Bare'}}}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> home.recyclerView.getChildCount() == 2);
        // The category screen gets its path directly, since tapping q on home opens nothing.
        CategoryActivity category = open(CategoryActivity.class, new Intent().putExtra("path", "home/q"), 2);
        for (int i = 0; i < 2; i++) {
            home.recyclerView.getChildAt(i).performClick();
            category.recyclerView.getChildAt(i).findViewById(R.id.category_img_file).performClick();
        }
        // All taps come before the checks, so one null per screen shows that none of that screen's
        // taps started an activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(category).getNextStartedActivity());
    }

    @Test
    public void listsLeftBeforeTheirDataArrivesStopListening() throws Exception {
        // Both screens read the Maths node, whose children are notes.
        Intent intent = new Intent().putExtra("path", "home/maths");
        ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class, intent);
        ActivityController<NotesActivity> notes = Robolectric.buildActivity(NotesActivity.class, intent);
        // Each screen is created and destroyed straight away, before its data could arrive; the
        // empty lists afterwards show a late delivery does not fill a destroyed screen.
        category.create().destroy();
        notes.create().destroy();
        TestSupport.idleUntil(() -> true);
        assertTrue(category.get().data1List.isEmpty());
        assertTrue(notes.get().data1List.isEmpty());
    }

    @Test
    public void categoryRestoresAndSavesItsScrollPosition() throws Exception {
        // commit, unlike apply, writes synchronously, so the stored position is in place before
        // the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("lastPos", 12).commit();
        ActivityController<CategoryActivity> controller =
                Robolectric.buildActivity(CategoryActivity.class, fromHome("Big")).setup();
        CategoryActivity category = controller.get();
        GridLayoutManager layout = (GridLayoutManager) category.recyclerView.getLayoutManager();
        // Waiting for a first visible position above 0 ensures the restored scroll has been
        // applied, not just the data loaded.
        TestSupport.idleUntil(() -> category.data1List.size() == 30 && layout.findFirstVisibleItemPosition() > 0);
        assertEquals(12, layout.findFirstVisibleItemPosition());

        // Smooth scrolling is animated, so five seconds of looper time let it finish before the
        // position is read.
        category.recyclerView.smoothScrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int first = layout.findFirstVisibleItemPosition();
        assertTrue(first > 12);
        // After pausing, lastPos must hold the new first visible position; the -1 default would
        // show nothing was saved.
        controller.pause();
        assertEquals(first, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("lastPos", -1));
    }

    @Test
    public void notesShowByPriorityMarkSavedOnesAndOpenTheirPdf() throws Exception {
        // A file named from the category and note name, in the private_pdfs directory
        // DeletePdfListener also uses, marks Ch 2 as saved before the screen opens.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "private_pdfs/Maths_Ch 2.pdf");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        NotesActivity notes = open(NotesActivity.class, fromHome("Maths"), 2);
        assertEquals("Maths", notes.title.getText().toString());
        View first = notes.recyclerView.getChildAt(0);
        View second = notes.recyclerView.getChildAt(1);
        // Ch 1 comes first by notepriority even though n2 is listed first in the data.
        assertEquals("Ch 1", text(first, R.id.notes_name));
        assertEquals("Ch 2", text(second, R.id.notes_name));
        // getCreatedFromResId tells which drawable resource built each row's background.
        assertEquals(R.drawable.notes_click,
                shadowOf(first.findViewById(R.id.notes_liner_layout).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.note_click_saved,
                shadowOf(second.findViewById(R.id.notes_liner_layout).getBackground()).getCreatedFromResId());

        second.performClick();
        Intent pdf = shadowOf(notes).getNextStartedActivity();
        assertEquals(PdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://localhost/2.pdf", pdf.getStringExtra("pdfUrl"));
        assertEquals("Ch 2", pdf.getStringExtra("pdfName"));
        assertEquals("Maths", pdf.getStringExtra("catName"));
        assertEquals("yes", pdf.getStringExtra("secure"));
        // A note without "secure" sends none.
        first.performClick();
        assertNull(shadowOf(notes).getNextStartedActivity().getStringExtra("secure"));
        notes.btn_back.performClick();
        assertTrue(notes.isFinishing());
    }

    @Test
    public void videosShowByPriorityAndOpenTheirPage() throws Exception {
        VideoActivity videos = open(VideoActivity.class, fromHome("Videos"), 2);
        assertEquals("Videos", videos.title.getText().toString());
        View row = videos.recyclerView.getChildAt(0);
        assertEquals("One", text(row, R.id.video_title));
        assertEquals("Two", text(videos.recyclerView.getChildAt(1), R.id.video_title));
        row.performClick();
        Intent byRow = shadowOf(videos).getNextStartedActivity();
        // Tapping the row and tapping its show_video button must give the same intent, checked in
        // the loop below.
        row.findViewById(R.id.show_video).performClick();
        Intent byButton = shadowOf(videos).getNextStartedActivity();
        for (Intent show : new Intent[] {byRow, byButton}) {
            assertEquals(VideoShowActivity.class.getName(), show.getComponent().getClassName());
            // The extra keys videTitle and videUrl are used exactly as spelt here.
            assertEquals("One", show.getStringExtra("videTitle"));
            assertEquals("https://www.youtube.com/watch?v=AAAAAAAAAAA", show.getStringExtra("videUrl"));
            // The thumbnail URL is built from the video id taken from the watch URL.
            assertEquals("https://i3.ytimg.com/vi/AAAAAAAAAAA/hqdefault.jpg", show.getStringExtra("videoImgUrl"));
        }
        videos.btn_back.performClick();
        assertTrue(videos.isFinishing());
    }
}
