/*
 * Checks the text colour picker. It opens on the colour stored in settings row 1. A touch on the
 * hue view or the brightness view changes both the preview text and the stored font colour at
 * once, while other stored fields stay. The done image opens the diary.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextColorActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final JCGSQLiteHelper db = new JCGSQLiteHelper(ctx);

    private TextColorActivity open() {
        // Stores font colour 0xFF3366CC. Its largest channel, 0xCC = 204, gives the brightness
        // 204/255 = 0.8 that the hue touch keeps.
        db.insertSettings(new Settings(1, 2, "pw", 20, 3, 0xFF3366CC, 128, 1, 7, 30, 4, 5, "nick", 6));
        return Robolectric.buildActivity(TextColorActivity.class,
                new Intent(ctx, TextColorActivity.class)).setup().get();
    }

    // Each channel within rounding.
    private static void assertColor(int want, int got) {
        // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha. Each is compared as a value from
        // 0 to 255 with 2 of slack.
        for (int s = 0; s < 32; s += 8)
            assertEquals(want >>> s & 255, got >>> s & 255, 2f);
    }

    /**
     * Touches at a fraction of the view's size, so 0.5 means the middle whatever width and height
     * the layout gave it.
     */
    private static void touch(View v, float fx, float fy) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                fx * v.getWidth(), fy * v.getHeight(), 0));
    }

    @Test
    public void opensOnStoredColourAndStoresTouchedOnes() {
        TextColorActivity a = open();
        TextView preview = a.findViewById(R.id.color);
        assertColor(0xFF3366CC, preview.getCurrentTextColor());

        // Hue 240 at full saturation keeps the stored brightness 0.8.
        touch(a.findViewById(R.id.top), 2f / 3, 0);
        // Two thirds across the hue view is 2/3 × 360 = 240 degrees, pure blue. At brightness 0.8
        // that gives 0xCC blue with no red or green.
        assertColor(0xFF0000CC, preview.getCurrentTextColor());
        // The new colour is written at once, with no done press, and the password, size and
        // nickname stay as stored.
        Settings s = db.readSettings(1);
        assertColor(0xFF0000CC, s.getFontcolor());
        assertEquals("pw", s.getPassword());
        assertEquals(20, s.getFontsize());
        assertEquals("nick", s.getNickname());

        // Halfway along the brightness view: the same blue, darker.
        touch(a.findViewById(R.id.bottom), 0.5f, 0.5f);
        // Half brightness gives 0.5 × 255 ≈ 128, which is 0x80 in the blue channel.
        assertColor(0xFF000080, db.readSettings(1).getFontcolor());
        assertColor(0xFF000080, preview.getCurrentTextColor());
    }

    @Test
    public void doneOpensDiary() {
        TextColorActivity a = open();
        // The done image only has to start DiaryActivity here.
        a.findViewById(R.id.imageDone).performClick();
        assertEquals(DiaryActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
