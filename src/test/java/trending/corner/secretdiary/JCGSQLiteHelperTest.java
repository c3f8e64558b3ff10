/*
 * Exercises the database helper directly. The settings row round-trips field for field, and a
 * second insert for the same id does not overwrite it. Diary rows are keyed by their date string:
 * a repeated date is not added, and both update and delete find rows by date.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JCGSQLiteHelperTest {

    private final JCGSQLiteHelper db = new JCGSQLiteHelper(RuntimeEnvironment.getApplication());

    @Test
    public void settingsRowIsStoredWholeAndASecondInsertLeavesIt() {
        // The constructor order, as the assertion reads it back, is: id, boot, password, font
        // size, font type, font colour, background transparency, notification flag, hour, minute,
        // own background, paper, nickname, avatar.
        db.insertSettings(new Settings(1, 0, "pw", 20, 7, 0xFF112233, 128, 1, 9, 45, 103, 2, "nick", 4));
        db.insertSettings(new Settings(1, 2, "", 18, 0, 0, 255, 0, 18, 0, 0, 0, "", 0));

        Settings s = db.readSettings(1);
        assertEquals("pw|0|20|7|" + 0xFF112233 + "|128|1|9|45|103|2|nick|4",
                s.getPassword() + "|" + s.getBoot() + "|" + s.getFontsize() + "|" + s.getFonttype() + "|"
                + s.getFontcolor() + "|" + s.getBgtrasparency() + "|" + s.getNotification() + "|"
                + s.getNotificationHour() + "|" + s.getNotificationMin() + "|" + s.getOwnBackground() + "|"
                + s.getPaper() + "|" + s.getNickname() + "|" + s.getAvatar());
    }

    @Test
    public void settingsReadBeforeAnyInsertIsBlank() {
        // With no row stored, readSettings still returns an object, and its password is null.
        assertNull(db.readSettings(1).getPassword());
    }

    @Test
    public void diaryEntriesAreKeyedByDate() {
        // Days 32 and 33 are not calendar days, yet the helper stores them like any other date,
        // since it treats the date as a plain string.
        for (int day = 1; day <= 33; day++) {
            db.insertDiary(new Diary(1, String.format("202610%02d", day), 10, "t" + day, "b", 1, 1, "", ""));
        }
        // A second entry for 20261001 leaves the count at 33 and the title at t1.
        db.insertDiary(new Diary(1, "20261001", 4, "again", "b", 1, 1, "", ""));
        assertEquals(33, db.countDiary());
        assertEquals(1, db.countDiaryDate("20261005"));
        assertEquals("t1", db.readDiary("20261001").getTitleTxt());

        Diary missing = db.readDiary("20990101");
        assertNull(missing.getDiaryDate());
        assertEquals(0, db.countDiaryDate("20990101"));
        // updateDiary returns the number of rows changed: 0 for a date with no entry, 1 for a
        // stored one.
        assertEquals(0, db.updateDiary(new Diary(1, "20990101", 10, "x", "y", 1, 1, "", "")));
        assertEquals(1, db.updateDiary(new Diary(1, "20261005", 8, "new", "y", 2, 1, "", "/p.png")));
        assertEquals("/p.png", db.readDiary("20261005").getOwnImage());

        Cursor list = db.readListDiary();
        // The list holds 31 of the 33 rows and starts with the highest date, 20261033.
        assertEquals(31, list.getCount());
        list.moveToFirst();
        assertEquals("20261033", list.getString(list.getColumnIndexOrThrow("date")));
        list.close();

        // Only the date matches a stored row; id 99 and the null fields show that deletion goes by
        // date alone.
        db.deleteDiary(new Diary(99, "20261033", 0, null, null, 0, 0, null, null));
        assertEquals(0, db.countDiaryDate("20261033"));
        assertEquals(32, db.countDiary());
    }
}
