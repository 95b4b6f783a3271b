/*
 * Exercises the helper types directly rather than through screens. It covers a SemanticVersion
 * parcel round trip checked word by word and a reflective round trip of every public field of
 * AdRequestParcel. It also checks the branch order of ConnectionState.fromConfig, the log
 * threshold of DiagnosticsLogger and the rounding of scaleValue. Reflection keeps the
 * AdRequestParcel test independent of its constructor's argument list.
 */
package com.ralraren.cbseclass10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import app.crashlytics.DiagnosticsLogger;
import app.model.AdRequestParcel;
import app.model.ConnectionConfig;
import app.model.ConnectionState;
import app.model.SemanticVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import parcels.ParcelableBase;
import parser.ValueException;
import parser.ValueReader;
import version.VersionTriple;

/** The helper classes, over their support types. */
@RunWith(RobolectricTestRunner.class)
public class HelperClassesTest {
    @Test
    public void semanticVersionWritesASafeParcelThatReadsBack() {
        SemanticVersion version = SemanticVersion.fromTriple(new VersionTriple(2, 7, 13));
        Parcel parcel = Parcel.obtain();
        version.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0 before reading; otherwise
        // readInt would find nothing.
        parcel.setDataPosition(0);
        // Object header (id 20293, length follows), then fields 1 to 3: 4 bytes each.
        int[] expected = {0xFFFF4F45, 24, 0x40001, 2, 0x40002, 7, 0x40003, 13};
        // The 24 in the second word is the byte count of the six words after it: 6 × 4 = 24.
        for (int word : expected) {
            assertEquals(word, parcel.readInt());
        }
        // dataAvail of 0 shows nothing was written after the third field.
        assertEquals(0, parcel.dataAvail());
        // The CREATOR rereads the same bytes from the start, and equality plus toString show all
        // three numbers survived.
        parcel.setDataPosition(0);
        SemanticVersion read = SemanticVersion.CREATOR.createFromParcel(parcel);
        assertEquals(version, read);
        assertEquals("2.7.13", read.toString());
        parcel.recycle();
    }

    @Test
    public void adRequestParcelReadsBackFieldByFieldWithItsNullableArgumentsSetOrNull() throws Exception {
        // getConstructors()[0] takes whichever public constructor comes first, so the test assumes
        // there is only one.
        Constructor<?> constructor = AdRequestParcel.class.getConstructors()[0];
        Class<?>[] types = constructor.getParameterTypes();
        Type[] generics = constructor.getGenericParameterTypes();
        // The first pass fills every reference argument and the second passes null for them;
        // primitives get values in both passes because they cannot be null.
        for (boolean nulls : new boolean[]{false, true}) {
            // Each argument gets a value of its own (its position), or null where it may be null.
            Object[] arguments = new Object[types.length];
            for (int index = 0; index < types.length; index++) {
                // Erased parameter types show only List, so the generic type name is what tells a
                // List<Integer> from other lists.
                boolean integers = generics[index].getTypeName().contains("Integer");
                // The 1-based position makes each argument distinct, so fields swapped on reading
                // show up as mismatches.
                arguments[index] = argument(types[index], index + 1, nulls, integers);
            }
            AdRequestParcel written = (AdRequestParcel) constructor.newInstance(arguments);
            Parcel parcel = Parcel.obtain();
            written.writeToParcel(parcel, 0);
            // The marker written after the object checks that reading consumed exactly the
            // object's bytes; a reader stopping early or late would not find 12345 next.
            parcel.writeInt(12345);
            parcel.setDataPosition(0);
            AdRequestParcel read = AdRequestParcel.CREATOR.createFromParcel(parcel);
            assertEquals("the object's end", 12345, parcel.readInt());
            // Only public instance fields are compared; getFields returns no private ones, and
            // statics such as CREATOR are filtered out.
            for (Field field : AdRequestParcel.class.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertEquals(field.getName(), comparable(field.get(written)), comparable(field.get(read)));
                }
            }
            parcel.recycle();
        }
    }

    /**
     * Picks a value for one constructor parameter by type. Longs get position × 10,000,000,000,
     * beyond int range, so a long cut down to int would not read back equal. Floats get a .5
     * fraction, and booleans alternate, true at even positions. Types without a branch are built
     * with their public no-argument constructor.
     */
    private static Object argument(Class<?> type, int position, boolean nulls, boolean integers) throws Exception {
        if (type == int.class) {
            return position;
        } else if (type == long.class) {
            return position * 10_000_000_000L;
        } else if (type == float.class) {
            return position + 0.5f;
        } else if (type == boolean.class) {
            return position % 2 == 0;
        } else if (nulls) {
            return null;
        } else if (type == String.class) {
            return "text" + position;
        } else if (type == Bundle.class) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            return bundle;
        } else if (List.class.isAssignableFrom(type)) {
            // Integer lists get two elements, the position and 7; other lists get one string.
            return new ArrayList<>(integers ? List.of(position, 7) : List.of("text" + position));
        } else if (type == ApplicationInfo.class) {
            ApplicationInfo info = new ApplicationInfo();
            info.packageName = "app" + position;
            return info;
        } else if (type == PackageInfo.class) {
            PackageInfo info = new PackageInfo();
            info.packageName = "package" + position;
            return info;
        }
        return type.getConstructor().newInstance();
    }

    /** What a field holds, in a form that equals its copy read back from a parcel. */
    private static Object comparable(Object value) {
        // Bundle, ApplicationInfo and PackageInfo do not compare by content, so each is reduced to
        // the one value the test set on it.
        if (value instanceof Bundle) {
            return "Bundle " + ((Bundle) value).getInt("position");
        } else if (value instanceof ApplicationInfo) {
            return "ApplicationInfo " + ((ApplicationInfo) value).packageName;
        } else if (value instanceof PackageInfo) {
            return "PackageInfo " + ((PackageInfo) value).packageName;
        }
        // Other ParcelableBase values are compared only by class; everything else, including null,
        // is compared as it is.
        return value instanceof ParcelableBase ? value.getClass() : value;
    }

    @Test
    public void connectionStateTakesFailedThenSuspendedThenIdleThenValues() {
        // The checks show the first flag outranks the other two and the second outranks the third;
        // only with all three false are the numbers 5 and 6 used.
        assertEquals(3, ConnectionState.fromConfig(new ConnectionConfig(true, true, true, 5, 6)).kind);
        assertTrue(ConnectionState.fromConfig(new ConnectionConfig(true, false, false, 5, 6)).isTerminal());
        assertEquals(2, ConnectionState.fromConfig(new ConnectionConfig(false, true, true, 5, 6)).kind);
        ConnectionState idle = ConnectionState.fromConfig(new ConnectionConfig(false, false, true, 5, 6));
        assertEquals(0, idle.kind);
        assertEquals(0, idle.primary);
        ConnectionState values = ConnectionState.fromConfig(new ConnectionConfig(false, false, false, 5, 6));
        assertEquals(1, values.kind);
        assertEquals(5, values.primary);
        assertEquals(6, values.secondary);
        assertFalse(values.isTerminal());
    }

    @Test
    public void diagnosticsLoggerLogsInfoAndUpUnlessTheTagAllowsMore() {
        DiagnosticsLogger logger = DiagnosticsLogger.LOGGER;
        assertTrue(logger.isLoggable(Log.INFO));
        assertTrue(logger.isLoggable(Log.ERROR));
        assertFalse(logger.isLoggable(Log.DEBUG));
        // ShadowLog.setLoggable makes Log.isLoggable true for that tag from DEBUG up, and the
        // logger follows it, while VERBOSE stays off.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        assertTrue(logger.isLoggable(Log.DEBUG));
        assertFalse(logger.isLoggable(Log.VERBOSE));
    }

    @Test
    public void scaleValueRoundsHalvesUp() throws ValueException {
        DiagnosticsLogger logger = DiagnosticsLogger.INSTANCE;
        // 3 × 0.5 = 1.5 rounds to 2 and -3 × 0.5 = -1.5 to -1, so halves go toward positive
        // infinity; -3.2 × 0.5 = -1.6 gives -2. The boxed expected values mean scaleValue must
        // return Integers.
        assertEquals(2, logger.scaleValue(new ValueReader("3"), 0.5f));
        assertEquals(-1, logger.scaleValue(new ValueReader("-3"), 0.5f));
        assertEquals(-2, logger.scaleValue(new ValueReader("-3.2"), 0.5f));
        // A non-numeric token surfaces as the reader's ValueException rather than a
        // NumberFormatException.
        assertThrows(ValueException.class, () -> logger.scaleValue(new ValueReader("three"), 0.5f));
    }
}
