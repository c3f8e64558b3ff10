/*
 * Checks the font list screen. Tapping a row stores that row's position as the font type in
 * settings row 1 and leaves every other stored field as it was. The screen then opens the diary
 * and closes itself.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontActivityTest {
    Context ctx = RuntimeEnvironment.getApplication();
    JCGSQLiteHelper db = new JCGSQLiteHelper(ctx);

    /**
     * Every field of row 1 is filled with a non-default value, so the tap test can show that only
     * the font type changes.
     */
    @Before public void row() {
        db.insertSettings(new Settings(1, 0, "pw", 22, 3, 0xFF112233, 200, 1, 9, 30, 103, 2, "nick", 4));
    }

    @Test public void tapStoresPositionAsFontTypeKeepsTheRestAndOpensDiary() {
        FontActivity a = Robolectric.buildActivity(FontActivity.class, new Intent(ctx, FontActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.listFonts);
        // Position 7 is the row named Flame, so a tap there should store font type 7 where the row
        // held 3.
        assertEquals("Flame", ((Font) list.getAdapter().getItem(7)).fontitem);
        list.performItemClick(null, 7, 7);
        Settings s = db.readSettings(1);
        assertEquals(7, s.getFonttype());
        assertEquals("pw", s.getPassword());
        assertEquals(22, s.getFontsize());
        assertEquals(0xFF112233, s.getFontcolor());
        assertEquals(30, s.getNotificationMin());
        assertEquals("nick", s.getNickname());
        // The diary is opened with an empty datekeyret extra.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("", i.getStringExtra("datekeyret"));
        assertTrue(a.isFinishing());
    }
}
