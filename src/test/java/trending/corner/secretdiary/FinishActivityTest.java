/*
 * Checks that FinishActivity is not finishing right after setup. It is finishing once two seconds
 * of wall-clock time have passed and the main looper has been drained.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {
    @Test public void closesItselfAfterItsPause() throws Exception {
        FinishActivity a = Robolectric.buildActivity(FinishActivity.class).setup().get();
        assertFalse(a.isFinishing());
        // The thread really sleeps here; whatever the main looper has queued is then run before
        // the check.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
