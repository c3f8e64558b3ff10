/*
 * Builds one row view from the diary list cursor and checks how each stored field of an entry is
 * shown. This covers the date split into year, month name and day, the title and body, the heart
 * rating, and two images.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {
    @Test public void rowShowsTheEntry() {
        Context ctx = RuntimeEnvironment.getApplication();
        JCGSQLiteHelper db = new JCGSQLiteHelper(ctx);
        db.insertDiary(new Diary(1, "20261112", 7, "Title", "Body", 3, 1, "", ""));
        View v = new ItemAdapter(ctx, db.readListDiary(), 0).getView(0, null, new FrameLayout(ctx));
        assertEquals("2026", text(v, R.id.dateYear));
        // The month digits 11 show as December, so the month is read as zero-based; the same 11
        // picks the dateeventfinal11 image below.
        assertEquals("December", text(v, R.id.dateMonth));
        assertEquals("12", text(v, R.id.dateDay));
        assertEquals("Title", text(v, R.id.itemTitle));
        assertEquals("Body", text(v, R.id.itemBody));
        // The stored value 7 shows as 3.5 hearts, half of it.
        assertEquals(3.5f, ((RatingBar) v.findViewById(R.id.ratingHeart)).getRating(), 0);
        assertEquals(R.drawable.dateeventfinal11, resOf(v, R.id.imageDate));
        // The 3 stored after the body picks the smile3 image.
        assertEquals(R.drawable.smile3, resOf(v, R.id.imageSmile));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads which drawable resource the view's background was created from, through its
     * Robolectric shadow.
     */
    static int resOf(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getBackground()).getCreatedFromResId();
    }
}
