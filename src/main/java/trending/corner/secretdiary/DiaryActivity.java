/*
 * Runs the diary's main page for one date key: onCreate makes sure settings row 1 exists and reads
 * it once to style the title and body fields and pick a wallpaper. It then fills the fields for
 * the date, wires the buttons and both lists, and on a plain launch asks for the password. dateKey
 * is the shared state: showPage reads it, a list tap replaces it, and the save listener, the
 * camera button and the painter row all use whatever it holds at that moment. A save writes
 * through dbHelper, then swaps the diary list's cursor so the list shows the change.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

/**
 * The launcher and the page of one date, which every other screen opens again with "datekeyret".
 */
public class DiaryActivity extends Activity {
    /**
     * Font type n is the n-th path, in the order of findFont in TextColorActivity.
     */
    private static final String[] FONTS = { "fonts/Adore.ttf", "fonts/Affection.ttf", "fonts/Amour.ttf",
            "fonts/Benevolence.ttf", "fonts/Devotion.ttf", "fonts/Emotion.ttf", "fonts/Empathy.otf",
            "fonts/Flame.ttf", "fonts/Friendship.otf", "fonts/Happiness.ttf", "fonts/Harmony.TTF",
            "fonts/Heart.ttf", "fonts/Infatuation.ttf", "fonts/Life.ttf", "fonts/Love.ttf",
            "fonts/Passion.ttf", "fonts/Respect.TTF", "fonts/Sentiment.ttf", "fonts/Smile.otf",
            "fonts/Soul.ttf", "fonts/Spirit.ttf" };
    /**
     * Background 100 + n shows the n-th wallpaper.
     */
    private static final int[] WALLPAPERS = { R.drawable.bgn0, R.drawable.bgn1, R.drawable.bgn2,
            R.drawable.bgn3, R.drawable.bgn4, R.drawable.bgn5, R.drawable.bgn6, R.drawable.bgn7,
            R.drawable.bgn8, R.drawable.bgn9, R.drawable.bgn10, R.drawable.bgn11, R.drawable.bgn12,
            R.drawable.bgn13, R.drawable.bgn14, R.drawable.bgn15 };
    /**
     * The screen of each settings row; rows without a screen do nothing.
     */
    private static final Class<?>[] SCREENS = { InAppPainterActivity.class, null, FontActivity.class,
            TextColorActivity.class, WallpaperActivity.class, DisablePwdActivity.class,
            ChangePwdActivity.class, NotificationActivity.class, null, null, LanguageActivity.class, null };

    /**
     * Shared by onCreate, showPage and the save listener; every read and write of entries goes
     * through it.
     */
    JCGSQLiteHelper dbHelper;
    /**
     * Read once in onCreate, so changes made on other screens show only when this activity is
     * created again.
     */
    Settings settings;
    /**
     * Key of the page on screen, in the "%d%02d%02d" form built below; a list tap replaces it, so
     * a later save writes to the tapped date.
     */
    String dateKey;
    EditText titleEditText;
    LineEditText bodyEditText;
    ItemAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);

        dbHelper = new JCGSQLiteHelper(getApplicationContext());
        // Every screen reads settings row 1; an insert for an id that exists leaves the row as it was.
        dbHelper.insertSettings(new Settings(1, 2, "", 18, 0, 0xFF000000, 255, 0, 18, 0, 0, 0, "", 0));
        // Read after the insert so that a first launch finds the default row just written: boot 2
        // (no password prompt), font 0, size 18, black text and background 0.
        settings = dbHelper.readSettings(1);

        // No date, or an empty one, means today, keyed as ItemAdapter keys it.
        dateKey = getIntent().getStringExtra("datekeyret");
        // For example, Calendar fields year 2026, month 2 and day 5 give "20260205"; the padding
        // keeps month and day two digits each.
        if (dateKey == null || dateKey.equals("")) {
            Calendar cal = Calendar.getInstance();
            dateKey = String.format(Locale.US, "%d%02d%02d", cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }

        titleEditText = (EditText) findViewById(R.id.editTitle);
        bodyEditText = (LineEditText) findViewById(R.id.editBody);
        // fonttype indexes FONTS directly, so type 7 loads "fonts/Flame.ttf".
        Typeface font = Typeface.createFromAsset(getAssets(), FONTS[settings.getFonttype()]);
        titleEditText.setTypeface(font);
        bodyEditText.setTypeface(font);
        titleEditText.setTextColor(settings.getFontcolor());
        bodyEditText.setTextColor(settings.getFontcolor());
        // setTextSize takes the stored size in scaled pixels, so 24 becomes 24 times the display's
        // scaledDensity.
        titleEditText.setTextSize(settings.getFontsize());
        bodyEditText.setTextSize(settings.getFontsize());
        int background = settings.getOwnBackground();
        // Only values 100 to 115 choose a wallpaper, for example 103 shows bgn3; anything else,
        // including the default 0, leaves the layout's own background.
        if (background >= 100 && background < 100 + WALLPAPERS.length)
            findViewById(R.id.layDiary).setBackgroundResource(WALLPAPERS[background - 100]);
        // Runs after the fields are styled and dateKey is settled, because it fills both fields
        // from the entry for that key.
        showPage();

        ((Button) findViewById(R.id.btnSave)).setOnClickListener(new SaveClickListener());
        ((Button) findViewById(R.id.btnPicture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera screen gets the current key, which may be a date tapped in the list
                // rather than the one the page opened with.
                Intent intent = new Intent(DiaryActivity.this, CameraActivity.class);
                intent.putExtra("datekeycam", dateKey);
                startActivity(intent);
            }
        });
        ((Button) findViewById(R.id.btnPainter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(0);
            }
        });

        // Filled from readListDiary; SaveClickListener replaces this cursor after each save.
        itemAdapter = new ItemAdapter(this, dbHelper.readListDiary(), 0);
        ListView diaryList = (ListView) findViewById(R.id.listDiary);
        diaryList.setAdapter(itemAdapter);
        diaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row item is the cursor moved to that row, so its "date" column is the key of
                // the tapped entry.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                dateKey = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                // Only the fields change; text typed before the tap is replaced unless it was
                // saved first.
                showPage();
            }
        });

        ListView settingsList = (ListView) findViewById(R.id.listSettings);
        // The names array and the 12 icons are matched by position, and SCREENS uses the same
        // positions.
        settingsList.setAdapter(new SettingAdapter(this, getResources().getStringArray(R.array.settings_names),
                new Integer[] { R.drawable.paint, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                        R.drawable.paint_pressed, R.drawable.bgn0, R.mipmap.ic_launcher,
                        R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                        R.mipmap.ic_launcher, R.mipmap.ic_world_flag, R.drawable.smile1 }));
        settingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 1, 8, 9 and 11 have no screen, so tapping them does nothing.
                if (SCREENS[position] != null)
                    openScreen(position);
            }
        });

        // Only a launch, which carries no "datekeyret", asks for the password, and only when it is on.
        if (!getIntent().hasExtra("datekeyret") && settings.getBoot() != 2) {
            // Its text is compared with the stored password when OK is pressed.
            final EditText pwdEditText = new EditText(this);
            // Not cancelable, so back or a touch outside cannot close it; OK is the only way out.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.pwd_ask))
                    .setView(pwdEditText)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A match lets the dialog close and the page stays; any other text
                            // shows a toast and ends the activity.
                            if (!pwdEditText.getText().toString().equals(settings.getPassword())) {
                                Toast.makeText(getApplicationContext(), getString(R.string.pwd_wrong),
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Shows the stored title and body of dateKey; a date with no entry shows empty fields.
     */
    void showPage() {
        // Reads from the database on each call, so it shows what was last saved for the key.
        Diary diary = dbHelper.readDiary(dateKey);
        titleEditText.setText(diary.getTitleTxt());
        bodyEditText.setText(diary.getBodyTxt());
    }

    /**
     * Opens the screen of a settings row; the painter gets the date.
     */
    void openScreen(int position) {
        // position must name a row whose SCREENS entry is set; the item listener checks that and
        // the painter button passes 0.
        Intent intent = new Intent(DiaryActivity.this, SCREENS[position]);
        if (position == 0)
            intent.putExtra("datekeypai", dateKey);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back leads to FinishActivity and closes this page, rather than leaving straight from
        // here.
        startActivity(new Intent(this, FinishActivity.class));
        finish();
    }

    /**
     * Saves both fields under the current dateKey, inserting on the first save for a date and
     * updating afterwards.
     */
    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String title = titleEditText.getText().toString();
            String body = bodyEditText.getText().toString();
            // countDiaryDate decides between insert and update, so one date keeps one entry
            // however often it is saved.
            if (dbHelper.countDiaryDate(dateKey) == 0) {
                // A new entry gets id 1, rate 10, smile 1, category 1, no audio and no image, as in
                // CameraActivity.
                dbHelper.insertDiary(new Diary(1, dateKey, 10, title, body, 1, 1, "", ""));
            } else {
                // Only the title and body change; the other fields stay as stored.
                Diary diary = dbHelper.readDiary(dateKey);
                diary.setTitleTxt(title);
                diary.setBodyTxt(body);
                dbHelper.updateDiary(diary);
            }
            // A fresh cursor makes a first save appear in the list at once.
            itemAdapter.changeCursor(dbHelper.readListDiary());
        }
    }
}
