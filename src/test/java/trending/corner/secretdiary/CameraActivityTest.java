/*
 * Drives CameraActivity under Robolectric for date key "20261112". A stub gallery provider answers
 * every image query with one file path, pick() walks the chooser and feeds back a gallery result,
 * and the tests then check the image view, the delete icon, the Done button and the stored entry.
 * The static path is the state the provider and the tests share; setting it to null makes the
 * gallery return no file.
 */
package trending.corner.secretdiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /** Stands in for the gallery: every picked item is the test's own picture. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Whatever the URI, returns one row whose data column holds path as it is at query time,
         * so a test can change it between picks.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            c.addRow(new Object[] {path});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Static because Robolectric, not the test, builds the provider, which still has to see the
     * value each test sets.
     */
    static String path;
    Context ctx = RuntimeEnvironment.getApplication();
    JCGSQLiteHelper db = new JCGSQLiteHelper(ctx);
    CameraActivity a;

    @Before public void setUp() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing or unreadable file decodes to null, as on a device
        // The default settings row, with boot 2, is in place before any activity is built.
        db.insertSettings(new Settings(1, 2, "", 18, 0, 0xFF000000, 255, 0, 18, 0, 0, 0, "", 0));
        File f = new File(ctx.getFilesDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 40 by 30 PNG, so decoding the picked file gives a bitmap.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        path = f.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    void open() {
        a = Robolectric.buildActivity(CameraActivity.class,
                new Intent(ctx, CameraActivity.class).putExtra("datekeycam", "20261112")).setup().get();
    }

    void pick() {
        a.findViewById(R.id.imgCamera).performClick();
        // Item 0 of the chooser starts an activity for result, which the next lines answer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity sa = shadowOf(a);
        // Answers that request with RESULT_OK and a gallery URI, as the gallery app would.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    void pickAndDone() {
        open();
        pick();
        ShadowActivity sa = shadowOf(a);
        // The picture shows and the delete icon appears before Done is pressed.
        assertNotNull(((ImageView) a.findViewById(R.id.imgCamera)).getDrawable());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageDel).getVisibility());
        // Done returns to DiaryActivity with the same key in "datekeyret" and stores the picked
        // path on the entry.
        a.findViewById(R.id.imageDone).performClick();
        Intent i = sa.getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("20261112", i.getStringExtra("datekeyret"));
        assertEquals(path, db.readDiary("20261112").getOwnImage());
    }

    @Test public void pickedPictureShowsAndDoneStoresItInANewEntry() {
        pickAndDone();
        // No entry existed, so Done inserted one with rate 10.
        assertEquals(10, db.readDiary("20261112").getRate());
    }

    @Test public void secondDoneUpdatesTheEntry() {
        // An existing entry is updated, not duplicated, and keeps its title.
        db.insertDiary(new Diary(1, "20261112", 7, "Title", "Body", 3, 2, "", ""));
        pickAndDone();
        assertEquals(1, db.countDiaryDate("20261112"));
        assertEquals("Title", db.readDiary("20261112").getTitleTxt());
    }

    void confirmDelete(int button) {
        a.findViewById(R.id.imageDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work the dialog posted to the main looper before the test reads the database.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void doneWithNothingPickedKeepsThePath() {
        db.insertDiary(new Diary(1, "20261112", 7, "Title", "Body", 3, 2, "", path));
        open();
        a.findViewById(R.id.imageDone).performClick();
        assertEquals(path, db.readDiary("20261112").getOwnImage());
        assertEquals("20261112", shadowOf(a).getNextStartedActivity().getStringExtra("datekeyret"));
    }

    @Test public void missingOrUnreadablePicturesShowNothing() {
        // Keeps the stored path, because path is cleared below.
        String stored = path;
        db.insertDiary(new Diary(1, "20261112", 7, "Title", "Body", 3, 2, "", stored));
        new File(stored).delete();
        open();
        // A stored path shows the delete icon even though its file is gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageDel).getVisibility());
        // With path null the gallery returns no file, so nothing decodes and Done leaves the
        // stored path as it was.
        path = null;
        pick();
        assertNull(((ImageView) a.findViewById(R.id.imgCamera)).getDrawable());
        a.findViewById(R.id.imageDone).performClick();
        assertEquals(stored, db.readDiary("20261112").getOwnImage());
    }

    @Test public void confirmedDeleteEmptiesThePathAndKeepsTheRest() {
        db.insertDiary(new Diary(1, "20261112", 7, "Title", "Body", 3, 2, "", path));
        open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageDel).getVisibility());
        pick();
        // Cancelling the delete changes nothing; confirming it empties only the image path and
        // hides the icon, and a later Done keeps the path empty.
        confirmDelete(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(path, db.readDiary("20261112").getOwnImage());
        confirmDelete(DialogInterface.BUTTON_POSITIVE);
        Diary d = db.readDiary("20261112");
        assertEquals("", d.getOwnImage());
        assertEquals(7, d.getRate());
        assertEquals("Body", d.getBodyTxt());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.imageDel).getVisibility());
        a.findViewById(R.id.imageDone).performClick();
        assertEquals("", db.readDiary("20261112").getOwnImage());
    }
}
