/*
 * Checks ChangePwdActivity against a settings row with boot 0 and password "old": matching entries
 * are saved and return to the diary, mismatched ones are refused, and an empty first field shows
 * an error.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    Context ctx = RuntimeEnvironment.getApplication();
    JCGSQLiteHelper db = new JCGSQLiteHelper(ctx);
    ChangePwdActivity a;
    EditText choose, confirm;

    @Before public void open() {
        db.insertSettings(new Settings(1, 0, "old", 18, 0, 0xFF000000, 255, 0, 18, 0, 0, 0, "", 0));
        a = Robolectric.buildActivity(ChangePwdActivity.class, new Intent(ctx, ChangePwdActivity.class)).setup().get();
        choose = a.findViewById(R.id.choosePwd);
        confirm = a.findViewById(R.id.confirmPwd);
    }

    /**
     * Fills both fields and presses the submit image, the one action these tests take.
     */
    void submit(String first, String second) {
        choose.setText(first);
        confirm.setText(second);
        a.findViewById(R.id.imgSubmit).performClick();
    }

    @Test public void samePasswordTwiceIsStoredAndOpensDiary() {
        submit("secret", "secret");
        assertEquals("secret", db.readSettings(1).getPassword());
        assertEquals(0, db.readSettings(1).getBoot());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), i.getComponent().getClassName());
        // An empty "datekeyret" makes DiaryActivity show today's page without asking the password,
        // since the extra is present.
        assertEquals("", i.getStringExtra("datekeyret"));
        assertTrue(a.isFinishing());
    }

    @Test public void differentPasswordsShowErrorAndStoreNothing() {
        submit("secret", "secreT");
        assertEquals(a.getString(R.string.errpwdChg), ShadowToast.getTextOfLatestToast());
        assertEquals("old", db.readSettings(1).getPassword());
        // Nothing is started and the screen stays open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test public void emptyFieldShowsErrorOnFocus() {
        confirm.requestFocus();
        // Focus leaves choosePwd for confirmPwd and comes back; the still empty field then carries
        // the error.
        choose.requestFocus();
        assertEquals(a.getString(R.string.error_pwd_empty), String.valueOf(choose.getError()));
    }
}
