/*
 * Checks the password-lock switch screen against settings row 1. Each test stores the row with a
 * given boot value, opens the screen and flips the switch. With boot 2 the switch starts off and a
 * click stores 0. With boot 0 it starts on and a click stores 2. The password stays "pw" in both
 * cases.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Switch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisablePwdActivityTest {
    Context ctx = RuntimeEnvironment.getApplication();
    JCGSQLiteHelper db = new JCGSQLiteHelper(ctx);
    DisablePwdActivity a;

    /**
     * Stores row 1 before the activity is built, so the switch starts from that boot value. In the
     * Settings constructor the second argument is the boot flag and the third is the password.
     */
    Switch open(int boot) {
        db.insertSettings(new Settings(1, boot, "pw", 18, 0, 0xFF000000, 255, 0, 18, 0, 0, 0, "", 0));
        a = Robolectric.buildActivity(DisablePwdActivity.class, new Intent(ctx, DisablePwdActivity.class)).setup().get();
        return a.findViewById(R.id.switchPwd);
    }

    @Test public void offAtBootTwoSwitchedOnStoresBootZeroAndOpensDiary() {
        Switch sw = open(2);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertEquals(0, db.readSettings(1).getBoot());
        assertEquals("pw", db.readSettings(1).getPassword());
        // After the switch is turned on, the submit image leads to DiaryActivity with an empty
        // datekeyret extra.
        a.findViewById(R.id.imgSubmit).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("", i.getStringExtra("datekeyret"));
    }

    @Test public void onAtOtherBootSwitchedOffStoresBootTwoAndKeepsThePassword() {
        Switch sw = open(0);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertEquals(2, db.readSettings(1).getBoot());
        assertEquals("pw", db.readSettings(1).getPassword());
    }
}
