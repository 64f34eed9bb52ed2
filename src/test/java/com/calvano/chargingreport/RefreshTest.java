/*
 * Robolectric tests of the Refresh menu item over files in /sys/class/power_supply. setUp restores
 * the fixture tree before building the activity, so each test starts from the same readings. Tests
 * then edit single files through Battery. They also check the readers Refresh relies on: path
 * choice, mod2, OneLineReader and the StatusTracker log.
 */
package com.calvano.chargingreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Refresh, and the readers and rules it rests on, over the battery stand-in's files. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    private static final String BATTERY = "/sys/class/power_supply/battery/";

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Battery.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void refresh() {
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
    }

    @Test
    public void refreshShowsTheReadingsAndLogsThemAfter750ms() {
        refresh();

        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
        assertEquals("1250mA", text(R.id.myTst12));
        assertEquals("1500mA", text(R.id.myTst123));
        assertEquals("1100mA", text(R.id.myTst1234));
        assertEquals("Charging Now", text(R.id.nmd543));
        assertEquals("Capacity : 76%", text(R.id.deviceId543));
        assertEquals("Temprature: 31 c", text(R.id.nmd5431));
        assertEquals("Brand : " + Build.BRAND.toUpperCase(), text(R.id.brand));
        assertEquals("Device Id : " + Build.MODEL, text(R.id.deviceId));
        assertEquals("Source : Fast", text(R.id.nmd54n3));
        assertEquals("Type : USB_DCP", text(R.id.tvusbtype));
        // The log stays empty right after Refresh; it is written only once 750 ms of main-looper
        // time have passed.
        assertEquals("", text(R.id.status_view_all_a));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        String line = "Charging[76%],Temp[31c]\n[cNow: 1250mA]-[cMax: 1500mA]-[cAvg: 1100mA]-[Fast-USB_DCP]\n";
        assertTrue(text(R.id.status_view_all_a).contains(line));
        // The status view is expected to begin with a dd:dd:dd time followed by CRLF. (?s) lets .*
        // run across the following lines.
        assertTrue(text(R.id.status_view_a).matches("(?s)\\d\\d:\\d\\d:\\d\\d\r\n.*"));
    }

    @Test
    public void aNonNumericCurrentFailsTheRefresh() throws Exception {
        // A non-numeric current_now makes Refresh report failure by toast instead of showing
        // readings.
        Battery.write("battery/current_now", "unknown");
        refresh();
        assertEquals("Cnow Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnAverageTheMaxStandsInItsPlace() throws Exception {
        Battery.delete("battery/current_avg");
        refresh();
        // With current_avg gone, adcavg gives null, and the average view is expected to show the
        // max reading, 1500mA.
        assertEquals("1500mA", text(R.id.myTst1234));
    }

    @Test
    public void theLogShowsTheNewestFirstAndOneStatusUnderEachName() {
        StatusTracker tracker = StatusTracker.getInstance();
        tracker.setStatus("first", "a");
        tracker.setStatus("second", "b");
        tracker.setStatus("first", "c");
        TextView methods = new TextView(activity);
        TextView statuses = new TextView(activity);

        // StatusTracker is a process-wide singleton, so names set by other tests may also appear.
        // That is why the checks use startsWith and look only at the first lines.
        Utils.printStatus(methods, statuses);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));

        assertTrue(methods.getText().toString().startsWith("first\r\nsecond\r\nfirst\r\n"));
        // Keys stay in first-set order (first, second), so the newest-first view lists second
        // before first, and first shows its replaced status c.
        assertTrue(statuses.getText().toString().startsWith("second: b\nfirst: c\n"));
    }

    @Test
    public void currentnowTakesTheFirstCurrentFileFound() throws Exception {
        // A batt_attr_text line that is not a number is passed over for current_now. A numeric
        // one, such as -900000, is taken first.
        Battery.write("battery/batt_attr_text", "vref: 1248");
        assertEquals(BATTERY + "current_now", Currentnow.getValue());
        Battery.write("battery/batt_attr_text", "-900000");
        assertEquals(BATTERY + "batt_attr_text", Currentnow.getValue());

        Battery.delete("battery/batt_attr_text");
        Battery.delete("battery/current_now");
        Battery.write("battery/charger_current", "800000");
        Battery.write("max17042-0/current_now", "700000");
        // With both removed, battery/charger_current wins over the other supply's current_now,
        // even though both hold numbers.
        assertEquals(BATTERY + "charger_current", Currentnow.getValue());
    }

    @Test
    public void modelBranchesComeFirst() throws Exception {
        Battery.write("battery/batt_current", "600000");
        assertEquals(BATTERY + "batt_current", Currentnow.getValue());
        ShadowBuild.setModel("C6903");
        // For model C6903 the model branch picks current_now, even though batt_current exists and
        // would otherwise be taken.
        assertEquals(BATTERY + "current_now", Currentnow.getValue());

        ShadowBuild.setModel("Galaxy Note 3");
        assertEquals(BATTERY + "current_max", library.getcmax());
    }

    @Test
    public void mod2GivesMilliFromMicroAndOnlyUnsignsShortInput() {
        ValueAnalyzer analyzer = new ValueAnalyzer();
        // Converts micro to milli with the sign dropped: -1250000 gives 1250. The short -500 only
        // loses its sign and stays 500.
        assertEquals("1250", analyzer.mod2("-1250000"));
        assertEquals("500", analyzer.mod2("-500"));
    }

    @Test
    public void oneLineReaderReadsANumberAndPassesOverText() throws Exception {
        // input_current_max is divided down to 1500. status holds text, so parsing fails and null
        // comes back.
        assertEquals(Long.valueOf(1500), OneLineReader.getValue(new File(BATTERY + "input_current_max"), true));
        assertNull(OneLineReader.getValue(new File(BATTERY + "status"), false));
    }
}
