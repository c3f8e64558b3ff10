/*
 * Drives the drawing screen with real touch events and checks pixels. A stroke ends up in a PNG
 * named after the diary date, the erase brush removes one stroke, and New clears the canvas. The
 * opacity and brush dialogs change the paint, and back returns to the diary on the same date.
 * Every test starts from the same setup, which picks the second colour swatch and keeps its colour
 * for the pixel checks.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics mode makes Robolectric actually rasterise drawing, which the pixel reads in
 * shown and on the saved PNG depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PainterActivityTest {
    private PainterActivity act;
    private DrawingView view;
    private int color;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(PainterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PainterActivity.class).putExtra("datekeypai", "20261112")).setup().get();
        // Runs the work the activity posted during setup before its views are used.
        idle();
        view = act.findViewById(R.id.drawing);
        // A swatch other than the first, picked as the user does.
        ViewGroup swatches = act.findViewById(R.id.paint_colors);
        swatches.getChildAt(1).performClick();
        // Each swatch's tag holds its colour as a string that Color.parseColor reads.
        color = Color.parseColor(swatches.getChildAt(1).getTag().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses the positive button of the most recent alert, as needed after Save and New, then
     * lets posted work run.
     */
    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Sends down at x 10, move to x 50 and up at x 90, all at height y. The stroke is therefore a
     * horizontal line through (50, y), the point the checks read.
     */
    private void stroke(int y) {
        for (int[] p : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 90}})
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, p[0], p[1], y, 0));
    }

    // What the view shows at (50, y).
    private int shown(int y) {
        // Renders the whole view into a fresh ARGB bitmap, so the check sees what is drawn on
        // screen.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel(50, y);
    }

    @Test
    public void strokeIsSavedAsPngOfTheDate() throws Exception {
        stroke(40);
        click(R.id.save_btn);
        confirm();
        assertEquals(act.getString(R.string.save_draw_a), ShadowToast.getTextOfLatestToast());
        // The file is looked for under external storage, in the SecretDiaryEnnesoft folder, with a
        // name built from the date extra given in setUp.
        byte[] png = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "SecretDiaryEnnesoft/20261112_secretdiaryennesoft.png").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(color, saved.getPixel(50, 40));
        // Height 80 was never stroked, so its pixel must differ from the swatch colour.
        assertNotEquals(color, saved.getPixel(50, 80));
    }

    @Test
    public void eraseClearsAStrokeAndNewClearsAll() {
        stroke(40);
        stroke(80);
        click(R.id.erase_btn);
        // Chooses the large eraser in the dialog the erase button opened. The next stroke at 40
        // then wipes the first line but not the one at 80.
        ShadowDialog.getLatestDialog().findViewById(R.id.large_brush).performClick();
        stroke(40);
        assertNotEquals(color, shown(40));
        assertEquals(color, shown(80));
        click(R.id.new_btn);
        confirm();
        assertNotEquals(color, shown(80));
    }

    @Test
    public void dialogsSetOpacityAndBrushSize() {
        click(R.id.opacity_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        ((SeekBar) d.findViewById(R.id.opacity_seek)).setProgress(40);
        d.findViewById(R.id.opq_ok).performClick();
        // The seek bar's 40 comes through unchanged as the paint alpha.
        assertEquals(40, view.getPaintAlpha());
        // Drawn at alpha 40, the green channel should be 255 × (1 − 0.4) = 153, with 2 of rounding
        // slack.
        stroke(40);
        // 40% red over the white background.
        assertEquals(153, Color.green(shown(40)), 2);
        click(R.id.draw_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.small_brush).performClick();
        // The small brush sets the last brush size to 10.
        assertEquals(10f, view.getLastBrushSize(), 0);
    }

    @Test
    public void backOpensDiaryOnTheSameDate() {
        act.onBackPressed();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), next.getComponent().getClassName());
        // The date given to the painter comes back under the datekeyret key.
        assertEquals("20261112", next.getStringExtra("datekeyret"));
        assertTrue(act.isFinishing());
    }
}
