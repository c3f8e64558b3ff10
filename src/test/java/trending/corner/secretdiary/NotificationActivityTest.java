/*
 * Checks the reminder screen. The switch shows whether the notification flag is stored as on.
 * Leaving by the submit image or by back writes the flag plus the picker's hour and minute to
 * settings row 1, then opens the diary and finishes.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TimePicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    Context ctx = RuntimeEnvironment.getApplication();
    JCGSQLiteHelper db = new JCGSQLiteHelper(ctx);
    NotificationActivity a;

    /**
     * Stores flag on (0 or 1) with a reminder time of 7:15 and checks that the switch mirrors the
     * flag. The switch shares the switchPwd id with the password screen.
     */
    Switch open(int on) {
        db.insertSettings(new Settings(1, 2, "", 18, 0, 0xFF000000, 255, on, 7, 15, 0, 0, "", 0));
        a = Robolectric.buildActivity(NotificationActivity.class, new Intent(ctx, NotificationActivity.class)).setup().get();
        Switch sw = a.findViewById(R.id.switchPwd);
        assertEquals(on == 1, sw.isChecked());
        return sw;
    }

    /**
     * Compares flag, hour and minute as one string, for example "1 7:15", so a failure shows all
     * three at once.
     */
    void assertStoredAndOpensDiary(int on, int hour, int min) {
        Settings s = db.readSettings(1);
        assertEquals(on + " " + hour + ":" + min, s.getNotification() + " " + s.getNotificationHour() + ":" + s.getNotificationMin());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("", i.getStringExtra("datekeyret"));
        assertTrue(a.isFinishing());
    }

    @Test public void switchOnKeepsTheShownTimeStoredByButton() {
        open(0).performClick();
        a.findViewById(R.id.imgSubmit).performClick();
        assertStoredAndOpensDiary(1, 7, 15);
    }

    @Test public void timeChangeStoredByBack() {
        // The switch is turned on first, the picker is set to 21:05, and back (not the submit
        // image) saves the result.
        open(0).performClick();
        TimePicker tp = a.findViewById(R.id.timeNotification);
        tp.setHour(21);
        tp.setMinute(5);
        a.onBackPressed();
        assertStoredAndOpensDiary(1, 21, 5);
    }

    @Test public void switchOffKeepsTheTime() {
        // Switching off keeps the stored 7:15; only the flag becomes 0.
        open(1).performClick();
        a.onBackPressed();
        assertStoredAndOpensDiary(0, 7, 15);
    }
}
