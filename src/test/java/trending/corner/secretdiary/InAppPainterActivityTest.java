/*
 * Checks that InAppPainterActivity, when started with a datekeypai extra, goes straight on to
 * PainterActivity. It passes the same date string along under the same key.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppPainterActivityTest {

    @Test
    public void handsTheDiaryDateOnToThePainter() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A settings row with boot 2 and an empty password is stored before the screen is built,
        // as in the other screen tests.
        new JCGSQLiteHelper(ctx).insertSettings(new Settings(1, 2, "", 18, 0, 0xFF000000, 255, 0, 18, 0, 0, 0, "", 0));
        Intent painter = shadowOf(Robolectric.buildActivity(InAppPainterActivity.class,
                new Intent(ctx, InAppPainterActivity.class).putExtra("datekeypai", "20261112")).setup().get()).getNextStartedActivity();
        assertEquals(PainterActivity.class.getName(), painter.getComponent().getClassName());
        assertEquals("20261112", painter.getStringExtra("datekeypai"));
    }
}
