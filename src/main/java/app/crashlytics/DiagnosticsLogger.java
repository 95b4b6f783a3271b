/*
 * Sends diagnostic messages to Android's Log under the fixed tag "FirebaseCrashlytics", filtering
 * each one by level through isLoggable. It also serves as a ValueSource, a parser value converter
 * and a small HTTP GET helper. Each log method passes its Android level constant to isLoggable.
 * Warnings and errors pass that check unconditionally, while lower levels defer to Log.isLoggable.
 * Shared instances are created in a static block and hold no instance fields. The rest of the
 * class is a set of public static int arrays of attribute resource ids, grouped by the widget or
 * style they describe.
 */
package app.crashlytics;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import config.ConfigHolder;

public class DiagnosticsLogger implements ValueSource, parser.ValueConverter {
    @Override
    public Object fetchConfig() {
        // Calls get() and fetch() again on every invocation and caches nothing, so each result
        // reflects whatever ConfigHolder.config currently yields.
        return ConfigHolder.config.get().fetch();
    }

    // INFO (4) and higher levels are always loggable.
    public boolean isLoggable(int level) {
        // For DEBUG (3) and VERBOSE (2), the answer comes from Log.isLoggable with the Crashlytics
        // tag, which Android controls through the tag's log system property. The short-circuit
        // skips that lookup for level 4 and above.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    @Override
    public Object scaleValue(parser.ValueReader value, float scale) throws parser.ValueException {
       // Multiplies the parsed number by scale and rounds with Math.round, which rounds halves
       // toward positive infinity. For example, 5 with scale 0.5 gives 2.5 and then 3, while -5
       // gives -2.5 and then -2. The declared ValueException can only come from
       // ValueMath.readValue, since nothing else here throws it.
       return Math.round(parser.ValueMath.readValue(value) * scale);
    }

    /**
     * Three separate shared instances are built in the static block below. Every log method
     * hardcodes the tag, so whichever instance is called, the output is the same.
     */
    public static final DiagnosticsLogger INSTANCE;
    public static final DiagnosticsLogger LOGGER;
    public static final DiagnosticsLogger EMPTY_LOGGER;

    static {
        INSTANCE = new DiagnosticsLogger();
        LOGGER = new DiagnosticsLogger("FirebaseCrashlytics");
        EMPTY_LOGGER = new DiagnosticsLogger();
    }

    public DiagnosticsLogger() {
    }

    public DiagnosticsLogger(String tag) {
    }

    public void logDebug(String message) {
        // Level 3 is DEBUG, below INFO, so the message prints only when the tag's log property
        // enables debug output; otherwise it is dropped silently.
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void logError(String message) {
        // Level 6 is ERROR, which isLoggable always accepts.
        if (isLoggable(6)) {
            Log.e("FirebaseCrashlytics", message, null);
        }
    }

    public void logVerbose(String message) {
        // Level 2 is VERBOSE, the lowest level, printed only when the tag is enabled down to
        // verbose.
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarning(String message) {
        // Level 5 is WARN, which is always accepted, so this check never suppresses the message.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarningWithCause(String message, Throwable cause) {
        // Uses the same check as logWarning. Passing the throwable makes Log append its stack
        // trace, and a null cause logs the message alone.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, cause);
        }
    }

    public network.HttpResponse openConnection(String s)
       throws IOException {
        HttpURLConnection conn;
        // new URL throws MalformedURLException, an IOException, for a string it cannot parse. The
        // cast throws ClassCastException when the scheme yields a connection that is not HTTP,
        // such as a file URL.
        conn = (HttpURLConnection) new URL(s).openConnection();
        conn.setRequestMethod("GET");
        // connect() opens the connection and sends the request before the wrapper is built, so an
        // unreachable host fails here with IOException. Because this is blocking network I/O,
        // Android rejects it on the main thread with NetworkOnMainThreadException.
        conn.connect();
        return new network.HttpResponse(conn);
    }

    /**
     * The attribute resource id arrays start here. Each element's index is its position, so
     * inserting or removing an entry shifts the index of every later one. The numeric entries in
     * this array increase from first to last.
     */
    public static final int[] themeAttrs;
    static {
        themeAttrs = new int[]{
                2130903110,
                2130903117,
                2130903118,
                2130903283,
                2130903284,
                2130903285,
                2130903286,
                2130903287,
                2130903288,
                2130903326,
                2130903343,
                2130903344,
                2130903371,
                2130903461,
                2130903468,
                2130903474,
                2130903475,
                2130903478,
                2130903497,
                2130903515,
                2130903642,
                2130903748,
                2130903796,
                2130903803,
                2130903804,
                2130903906,
                2130903910,
                2130904014,
                2130904026
        };
    }
    /**
     * This and the next array each wrap one framework attribute, so that attribute always sits at
     * index 0.
     */
    public static final int[] gravityAttrs;
    static {
        gravityAttrs = new int[]{android.R.attr.layout_gravity};
    }

    public static final int[] minWidthAttrs;
    static {
        minWidthAttrs = new int[]{android.R.attr.minWidth};
    }

    /**
     * An id may appear in more than one array. Every id listed here also appears in themeAttrs,
     * but at different indexes.
     */
    public static final int[] buttonAttrs = new int[] {
            2130903110, 2130903117, 2130903244, 2130903461, 2130903910, 2130904026
    };
    /**
     * In this and the following mixed arrays, android.R.attr entries come before all other
     * entries.
     */
    public static final int[] layoutAttrs = new int[] {
            android.R.attr.layout, 2130903167, 2130903168, 2130903631, 2130903632,
            2130903744, 2130903865, 2130903867
    };
    public static final int[] srcAttrs = new int[] {
            android.R.attr.src, 2130903885, 2130904012, 2130904013
    };

    public static final int[] thumbAttrs = new int[] {
            android.R.attr.thumb, 2130904008, 2130904009, 2130904010
    };

    public static final int[] textAppearanceAttrs = new int[] {
            android.R.attr.textAppearance,
            android.R.attr.drawableTop, android.R.attr.drawableBottom,
            android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd
    };
    /**
     * Uses fontVariationSettings from the com.firebase.ui.database R class instead of a literal.
     * textStyleAttrs repeats the same reference, with the same id before it and the same two ids
     * after it.
     */
    public static final int[] textAppearanceExtAttrs = new int[] {
            android.R.attr.textAppearance,
            2130903104, 2130903105, 2130903106, 2130903107, 2130903108, 2130903355,
            2130903356, 2130903357, 2130903358, 2130903360, 2130903361, 2130903362,
            2130903363, 2130903416, 2130903440, com.firebase.ui.database.R.attr.fontVariationSettings,
            2130903538, 2130903624, 2130903950, 2130903984
    };
    /**
     * This is the largest array; its two framework window attributes occupy indexes 0 and 1.
     */
    public static final int[] windowAttrs = new int[] {
            android.R.attr.windowIsFloating,
            android.R.attr.windowAnimationStyle,
            2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
            2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054,
            2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061,
            2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067,
            2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073,
            2130903074, 2130903075, 2130903079, 2130903083, 2130903084, 2130903085,
            2130903086, 2130903103, 2130903143, 2130903160, 2130903161, 2130903162,
            2130903163, 2130903164, 2130903170, 2130903171, 2130903193, 2130903202,
            2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257,
            2130903258, 2130903265, 2130903266, 2130903273, 2130903298, 2130903340,
            2130903341, 2130903342, 2130903348, 2130903350, 2130903365, 2130903366,
            2130903368, 2130903369, 2130903370, 2130903474, 2130903491, 2130903627,
            2130903628, 2130903629, 2130903630, 2130903633, 2130903634, 2130903635,
            2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641,
            2130903773, 2130903774, 2130903775, 2130903795, 2130903797, 2130903811,
            2130903813, 2130903814, 2130903815, 2130903842, 2130903843, 2130903844,
            2130903845, 2130903877, 2130903878, 2130903917, 2130903961, 2130903963,
            2130903964, 2130903965, 2130903967, 2130903968, 2130903969, 2130903970,
            2130903978, 2130903979, 2130904028, 2130904029, 2130904030, 2130904031,
            2130904061, 2130904075, 2130904076, 2130904077, 2130904078, 2130904079,
            2130904080, 2130904081, 2130904082, 2130904083, 2130904084
    };
    public static final int[] buttonBarAttrs = new int[] {
            2130903089
    };
    public static final int[] compoundButtonAttrs = new int[] {
            android.R.attr.button, 2130903165, 2130903172, 2130903173
    };
    public static final int[] drawerArrowAttrs = new int[] {
            2130903099, 2130903100, 2130903124, 2130903251, 2130903359, 2130903454,
            2130903876, 2130903996
    };
    public static final int[] linearLayoutAttrs = new int[] {
            android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum,
            2130903344, 2130903349, 2130903700, 2130903861
    };
    public static final int[] dropDownOffsetAttrs = new int[] {
            android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset
    };
    /**
     * menuGroupAttrs and menuItemAttrs share framework attributes at different positions; for
     * example, android.R.attr.enabled is at index 0 here but at index 1 in menuItemAttrs, so
     * indexes do not carry across arrays.
     */
    public static final int[] menuGroupAttrs = new int[] {
            android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior
    };
    public static final int[] menuItemAttrs = new int[] {
            android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory,
            android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed,
            android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable,
            android.R.attr.onClick, 2130903056, 2130903076, 2130903078, 2130903091, 2130903282,
            2130903484, 2130903485, 2130903755, 2130903856, 2130904033
    };
    public static final int[] menuViewAttrs = new int[] {
            android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider,
            android.R.attr.headerBackground, android.R.attr.itemBackground,
            android.R.attr.itemIconDisabledAlpha, 2130903801, 2130903904
    };
    public static final int[] popupWindowAttrs = new int[] {
            android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, 2130903763
    };
    public static final int[] recycleListViewAttrs = new int[] {
            2130903765, 2130903771
    };
    public static final int[] searchViewAttrs = new int[] {
            android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType,
            android.R.attr.imeOptions, 2130903237, 2130903274, 2130903335, 2130903457,
            2130903486, 2130903539, 2130903808, 2130903809, 2130903840, 2130903841,
            2130903905, 2130903914, 2130904067
    };
    public static final int[] spinnerAttrs = new int[] {
            android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
            android.R.attr.dropDownWidth, 2130903796
    };
    public static final int[] textStyleAttrs = new int[] {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
            2130903440, com.firebase.ui.database.R.attr.fontVariationSettings, 2130903950, 2130903984
    };
    /**
     * Contains the same run of six consecutive ids that themeAttrs holds, starting at index 5 here
     * and at index 3 there.
     */
    public static final int[] toolbarAttrs = new int[] {
            android.R.attr.gravity, android.R.attr.minHeight,
            2130903166, 2130903245, 2130903246, 2130903283, 2130903284, 2130903285,
            2130903286, 2130903287, 2130903288, 2130903642, 2130903643, 2130903692,
            2130903701, 2130903745, 2130903746, 2130903796, 2130903906, 2130903908,
            2130903909, 2130904014, 2130904018, 2130904019, 2130904020, 2130904021,
            2130904022, 2130904023, 2130904024, 2130904025
    };
    public static final int[] viewAttrs = new int[] {
            android.R.attr.theme, android.R.attr.focusable, 2130903767, 2130903770, 2130903994
    };
    public static final int[] backgroundHelperAttrs = new int[] {
            android.R.attr.background, 2130903119, 2130903120
    };
    /**
     * Holds framework attributes only: index 0 is id, 1 is layout and 2 is inflatedId.
     */
    public static final int[] viewStubAttrs = new int[] {
            android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId
    };
}
