package com.ralraren.cbseclass10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.Log;

import app.crashlytics.DiagnosticsLogger;
import app.model.ConnectionConfig;
import app.model.ConnectionState;
import app.model.SemanticVersion;
import m2.ValueException;
import m2.ValueReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import version.VersionTriple;

/** Job 22: the helper classes, over their support types. */
@RunWith(RobolectricTestRunner.class)
public class HelperClassesTest {
    @Test
    public void semanticVersionWritesASafeParcelThatReadsBack() {
        SemanticVersion version = SemanticVersion.fromTriple(new VersionTriple(2, 7, 13));
        Parcel parcel = Parcel.obtain();
        version.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Object header (id 20293, length follows), then fields 1 to 3: 4 bytes each.
        int[] expected = {0xFFFF4F45, 24, 0x40001, 2, 0x40002, 7, 0x40003, 13};
        for (int word : expected) {
            assertEquals(word, parcel.readInt());
        }
        assertEquals(0, parcel.dataAvail());
        parcel.setDataPosition(0);
        SemanticVersion read = SemanticVersion.CREATOR.createFromParcel(parcel);
        assertEquals(version, read);
        assertEquals("2.7.13", read.toString());
        parcel.recycle();
    }

    @Test
    public void connectionStateTakesFailedThenSuspendedThenIdleThenValues() {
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
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        assertTrue(logger.isLoggable(Log.DEBUG));
        assertFalse(logger.isLoggable(Log.VERBOSE));
    }

    @Test
    public void scaleValueRoundsHalvesUp() throws ValueException {
        DiagnosticsLogger logger = DiagnosticsLogger.INSTANCE;
        assertEquals(2, logger.scaleValue(new ValueReader("3"), 0.5f));
        assertEquals(-1, logger.scaleValue(new ValueReader("-3"), 0.5f));
        assertEquals(-2, logger.scaleValue(new ValueReader("-3.2"), 0.5f));
        assertThrows(ValueException.class, () -> logger.scaleValue(new ValueReader("three"), 0.5f));
    }
}
