/*
 * Exercises DiaryActivity under Robolectric with its real layout and database: launch versus
 * return intents, the default settings row, saving, picking an entry from the list, the settings
 * rows, the password dialog and the stored styling. Helpers build the intent, set or read fields,
 * and click views or list rows, each returning the next activity started so a test can check its
 * target class and extras. Each test writes the rows it needs before opening the activity, because
 * onCreate reads settings and the list only once.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryActivityTest {

    /**
     * A new helper over the application context reaches the same database the activity uses.
     */
    private JCGSQLiteHelper db() {
        return new JCGSQLiteHelper(RuntimeEnvironment.getApplication());
    }

    private void settings(int boot, String pwd, int type, int color, int bg) {
        // Font size is fixed at 24 here, so the styling test can expect 24 scaled pixels.
        db().insertSettings(new Settings(1, boot, pwd, 24, type, color, 255, 0, 18, 0, bg, 0, "", 0));
    }

    /** A null date is the launcher's intent; any other is a return with "datekeyret". */
    private DiaryActivity open(String date) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DiaryActivity.class);
        // The launcher intent has no "datekeyret" extra, which is what enables the password
        // prompt; an empty string still counts as an extra.
        if (date == null)
            i.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        else
            i.putExtra("datekeyret", date);
        return Robolectric.buildActivity(DiaryActivity.class, i).setup().get();
    }

    private EditText field(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        if (text != null)
            e.setText(text);
        return e;
    }

    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private Intent clickRow(Activity a, int list, int row) {
        ListView l = a.findViewById(list);
        // Builds the row view and passes the adapter's id so the list's item listener runs as for
        // a real tap.
        l.performItemClick(l.getAdapter().getView(row, null, l), row, l.getItemIdAtPosition(row));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void launchMakesRowOneShowsTodayAndItsButtonsCarryIt() {
        Calendar c = Calendar.getInstance();
        // Built the same way the activity builds its key, so the entry inserted for it is the one
        // the launch shows.
        String today = String.format(Locale.US, "%d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        db().insertDiary(new Diary(1, today, 10, "Today", "Body", 1, 1, "", ""));
        DiaryActivity a = open(null);

        Settings s = db().readSettings(1);
        // The launch wrote the default row: boot 2, empty password, size 18, font 0, black,
        // background 0.
        assertEquals("2||18|0|" + 0xFF000000 + "|255|0|18|0|0", s.getBoot() + "|" + s.getPassword() + "|"
                + s.getFontsize() + "|" + s.getFonttype() + "|" + s.getFontcolor() + "|" + s.getBgtrasparency()
                + "|" + s.getNotification() + "|" + s.getNotificationHour() + "|" + s.getNotificationMin()
                + "|" + s.getOwnBackground());
        // Boot 2 means no password dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Today", field(a, R.id.editTitle, null).getText().toString());
        assertEquals("Body", field(a, R.id.editBody, null).getText().toString());
        assertNull(a.findViewById(R.id.layDiary).getBackground());
        // An empty "datekeyret" also falls back to today.
        assertEquals("Today", field(open(""), R.id.editTitle, null).getText().toString());

        Intent cam = click(a, R.id.btnPicture);
        assertEquals(CameraActivity.class.getName(), cam.getComponent().getClassName());
        assertEquals(today, cam.getStringExtra("datekeycam"));
        Intent pai = click(a, R.id.btnPainter);
        assertEquals(InAppPainterActivity.class.getName(), pai.getComponent().getClassName());
        assertEquals(today, pai.getStringExtra("datekeypai"));

        a.onBackPressed();
        assertEquals(FinishActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveInsertsListsThenUpdatesKeepingOtherFields() {
        DiaryActivity a = open("20260315");
        field(a, R.id.editTitle, "Rain");
        field(a, R.id.editBody, "Wet day");
        click(a, R.id.btnSave);
        Diary d = db().readDiary("20260315");
        // A first save fills the other fields with rate 10, smile 1, category 1 and empty audio
        // and image.
        assertEquals("Rain|Wet day|10|1|1||", d.getTitleTxt() + "|" + d.getBodyTxt() + "|" + d.getRate() + "|"
                + d.getSmile() + "|" + d.getCategory() + "|" + d.getAudio() + "|" + d.getOwnImage());
        assertEquals(1, ((ListView) a.findViewById(R.id.listDiary)).getAdapter().getCount());

        // The image is set directly in the database to show that the second save changes only the
        // title and body.
        d.setOwnImage("/pic.jpg");
        db().updateDiary(d);
        field(a, R.id.editTitle, "Sun");
        click(a, R.id.btnSave);
        // The second save updated the entry instead of adding one.
        assertEquals(1, db().countDiary());
        d = db().readDiary("20260315");
        assertEquals("Sun|Wet day|/pic.jpg", d.getTitleTxt() + "|" + d.getBodyTxt() + "|" + d.getOwnImage());
    }

    @Test
    public void tappedEntryBecomesThePage() {
        db().insertDiary(new Diary(1, "20260101", 10, "A", "a", 1, 1, "", ""));
        db().insertDiary(new Diary(1, "20260202", 10, "B", "b", 1, 1, "", ""));
        DiaryActivity a = open("20250505");
        assertEquals("", field(a, R.id.editTitle, null).getText().toString());

        // Row 1 is expected to be the 20260101 entry; the tap makes it the page, so the save below
        // goes to that date and not to 20250505.
        clickRow(a, R.id.listDiary, 1);
        assertEquals("A", field(a, R.id.editTitle, null).getText().toString());
        assertEquals("a", field(a, R.id.editBody, null).getText().toString());
        field(a, R.id.editTitle, "A2");
        click(a, R.id.btnSave);
        assertEquals("A2", db().readDiary("20260101").getTitleTxt());
        assertEquals(2, db().countDiary());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        DiaryActivity a = open("20260315");
        // Same table as DiaryActivity's SCREENS; a null row must start nothing.
        Class<?>[] screens = { InAppPainterActivity.class, null, FontActivity.class, TextColorActivity.class,
                WallpaperActivity.class, DisablePwdActivity.class, ChangePwdActivity.class,
                NotificationActivity.class, null, null, LanguageActivity.class, null };
        assertEquals(12, ((ListView) a.findViewById(R.id.listSettings)).getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            Intent next = clickRow(a, R.id.listSettings, i);
            assertEquals("row " + i, screens[i] == null ? null : screens[i].getName(),
                    next == null ? null : next.getComponent().getClassName());
            if (i == 0)
                assertEquals("20260315", next.getStringExtra("datekeypai"));
        }
    }

    @Test
    public void lockedLaunchAsksThePassword() {
        // Boot 0 with password "secret" turns the prompt on.
        settings(0, "secret", 0, 0xFF000000, 0);
        DiaryActivity a = open(null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("wrong");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's click work run before the toast and finish are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.pwd_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        a = open(null);
        d = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt cannot be cancelled.
        assertFalse(shadowOf(d).isCancelable());
        ((EditText) shadowOf(d).getView()).setText("secret");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        // a screen returning to the page does not ask again
        open("");
        // No new dialog was shown, so the latest is still the one from the second launch.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pageShowsStoredFontColourSizeAndWallpaper() {
        // Font 7, a custom colour and background 103 should give Flame, that colour and bgn3.
        settings(2, "", 7, 0xFF112233, 103);
        DiaryActivity a = open("");
        for (int id : new int[] { R.id.editTitle, R.id.editBody }) {
            EditText e = field(a, id, null);
            assertEquals("fonts/Flame.ttf", shadowOf(e.getTypeface()).getFontDescription().getFamilyName());
            assertEquals(0xFF112233, e.getCurrentTextColor());
            // Text size comes back in pixels: 24 scaled pixels times the display's scaledDensity.
            assertEquals(24 * a.getResources().getDisplayMetrics().scaledDensity, e.getTextSize(), 0.01);
        }
        assertEquals(R.drawable.bgn3, shadowOf(a.findViewById(R.id.layDiary).getBackground()).getCreatedFromResId());
    }
}
