/*
 * Checks the language list. Tapping a row sets the default locale and opens the diary, whose Save
 * button then reads in that language. The last row is a notice that does nothing, and back also
 * opens the diary. The default locale is global JVM state, so it is put back after every test.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    Context ctx = RuntimeEnvironment.getApplication();
    Locale original = Locale.getDefault();
    LanguageActivity a;

    /**
     * Runs before each test, and again mid-test to rebuild the screen after a first pick; the
     * repeated settings insert leaves the stored row as it was.
     */
    @Before public void open() {
        new JCGSQLiteHelper(ctx).insertSettings(new Settings(1, 2, "", 18, 0, 0xFF000000, 255, 0, 18, 0, 0, 0, "", 0));
        a = Robolectric.buildActivity(LanguageActivity.class, new Intent(ctx, LanguageActivity.class)).setup().get();
    }

    @After public void restore() {
        Locale.setDefault(original);
    }

    Intent assertOpensDiary() {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("", i.getStringExtra("datekeyret"));
        assertTrue(a.isFinishing());
        return i;
    }

    /** Picks a row, then opens the diary page it starts and returns that page's Save text. */
    String pickAndReadSave(int position) {
        ((ListView) a.findViewById(R.id.listLanguages)).performItemClick(null, position, position);
        // Builds the diary from the very intent the language screen started, so the Save text
        // reflects the locale just set.
        DiaryActivity d = Robolectric.buildActivity(DiaryActivity.class, assertOpensDiary()).setup().get();
        return ((Button) d.findViewById(R.id.btnSave)).getText().toString();
    }

    @Test public void tapSetsLocaleAndOpensDiaryInThatLanguage() {
        // Row 1 gives Italian (Salva, language code it), and row 9 gives Simpan.
        assertEquals("Salva", pickAndReadSave(1));
        assertEquals("it", Locale.getDefault().getLanguage());
        open();
        assertEquals("Simpan", pickAndReadSave(9));
    }

    @Test public void lastRowStaysOnScreen() {
        ListView list = a.findViewById(R.id.listLanguages);
        // Position 16 is the last row, the notice text. A tap there leaves the locale unchanged,
        // starts nothing and does not finish the screen.
        assertEquals("Soon More Languages!", list.getAdapter().getItem(16));
        list.performItemClick(null, 16, 16);
        assertEquals(original, Locale.getDefault());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test public void backOpensDiary() {
        a.onBackPressed();
        assertOpensDiary();
    }
}
