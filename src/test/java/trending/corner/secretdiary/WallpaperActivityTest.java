/*
 * Checks the wallpaper chooser with its image slider and the billing helper. Each of the 16 slides
 * shows a locked image unless its product is owned. Tapping an unowned slide hides the page while
 * a purchase is tried, and the failure ends in an error alert. An owned wallpaper can be chosen
 * and saved to the settings row before the diary opens. Reflection reads the image each slide
 * shows.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    /**
     * After each test the owned list is set again with no names, in place of the wall3 set by the
     * owned-wallpaper test.
     */
    @After
    public void ownNothing() {
        IabHelper.setOwnedForTest();
    }

    // Opened as DiaryActivity's settings menu opens it, once billing has answered.
    private WallpaperActivity open() {
        Context ctx = RuntimeEnvironment.getApplication();
        new JCGSQLiteHelper(ctx).insertSettings(new Settings(1, 2, "", 18, 0, 0xFF000000, 255, 0, 18, 0, 0, 0, "", 0));
        WallpaperActivity a = Robolectric.buildActivity(WallpaperActivity.class, new Intent(ctx, WallpaperActivity.class)).setup().get();
        // Drains the main looper before returning, so the checks see the slides as built after
        // that answer.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // The slider's slide of wallpaper n, found by its name, and the drawable it shows (kept private by the library).
    private BaseSliderView slide(WallpaperActivity a, int n) {
        // The pager's adapter is an InfinitePagerAdapter; the real adapter it wraps holds the
        // slides themselves, 16 of them.
        SliderAdapter slides = ((InfinitePagerAdapter) ((ViewPagerEx) a.findViewById(R.id.daimajia_slider_viewpager)).getAdapter()).getRealAdapter();
        assertEquals(16, slides.getCount());
        // Slides are matched by the wall<n> string kept under extra in each slide's bundle, not by
        // position, so the slider's order does not matter.
        String name = a.getString(id(a, "wall" + n, "string"));
        for (int i = 0; i < 16; i++)
            if (name.equals(slides.getSliderView(i).getBundle().getString("extra"))) return slides.getSliderView(i);
        throw new AssertionError("no slide " + name);
    }

    private int image(BaseSliderView s) throws Exception {
        Field res = BaseSliderView.class.getDeclaredField("mRes");
        res.setAccessible(true);
        return res.getInt(s);
    }

    /**
     * Resolves a resource id from its name and type, for example bgn3 as a drawable; an unknown
     * name gives 0.
     */
    private int id(Context c, String name, String type) {
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    @Test
    public void unpaidWallpapersAreLockedAndAPurchaseEndsInTheErrorAlert() throws Exception {
        WallpaperActivity a = open();
        // With nothing owned, slide n shows bgn<n>l, the locked image.
        for (int n = 0; n < 16; n++) assertEquals(id(a, "bgn" + n + "l", "drawable"), image(slide(a, n)));
        View page = a.findViewById(R.id.linLayWall);
        assertEquals(View.VISIBLE, page.getVisibility());

        slide(a, 3).getView().performClick();
        // The page hides as soon as the slide is tapped, before the purchase result is handled.
        assertEquals(View.GONE, page.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the failed purchase is handled, the alert starts with "Error: Error purchasing",
        // the page shows again and background stays 0.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Error: Error purchasing"));
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(0, a.background);
    }

    @Test
    public void anOwnedWallpaperIsChosenStoredAndTheDiaryOpens() throws Exception {
        IabHelper.setOwnedForTest("wall3");
        WallpaperActivity a = open();
        assertEquals(id(a, "bgn3", "drawable"), image(slide(a, 3)));

        slide(a, 3).getView().performClick();
        a.updateUi(); // as after each purchase: still 16 slides, and the choice stays
        assertEquals(id(a, "bgn3", "drawable"), image(slide(a, 3)));
        a.findViewById(R.id.imageDone).performClick();
        // Choosing wallpaper 3 stores 103 as the own background.
        assertEquals(103, new JCGSQLiteHelper(a).readSettings(1).getOwnBackground());
        assertEquals(DiaryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
