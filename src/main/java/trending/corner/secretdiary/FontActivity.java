/*
 * Lists twenty-one named fonts and, when one is tapped, saves its list position as the font type
 * in the settings row with id 1, then opens DiaryActivity. onCreate reads that row and copies its
 * values into fields via initializeViews, so the click handler can rewrite the whole row with only
 * the font type changed. A banner ad is loaded and paused, resumed and destroyed along with the
 * activity, and an interstitial ad is loaded.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FontActivity extends Activity {
    /* class attributes holding the preferences read from the database */
    Settings settings;
    /**
     * Reads row 1 in onCreate and writes it in FontItemClickListener.
     */
    JCGSQLiteHelper dbHelper;
    int boot;
    String password;
    int fontSize;
    int fontType;
    int fontColor;
    int bgTransparency;
    int notification;
    int notificationHour;
    int notificationMin;
    int ownBackground;
    int paper;
    String nickname;
    int avatar;

    ListView fontList;
    /*********
     * ADMOB-----------ONBANNER-------***********/
    private AdView mAdView;
    /************
     * ADMOB ----------------ONINTERST ------*********
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        /*********** admobbanner ********/
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loaded right after inflation; onPause, onResume and onDestroy below keep the banner in
        // step with the activity.
        mAdView.loadAd(adRequest);

        loadInterstitialAd();

        /*************
         * ADMOB ---------------ONBANNER ------- END *******
         **************/

        TextView txttime = (TextView) findViewById(R.id.txtfontsize);

        /******* back button **********/
        ImageView backImg = (ImageView) findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Typeface tfont = Typeface.createFromAsset(getAssets(), "fonts/ADVENTPRO-MEDIUM.TTF");
        txttime.setTypeface(tfont);
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionbarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder SS = new SpannableStringBuilder(actionbarTitle);

        //initializing db service
        dbHelper = new JCGSQLiteHelper(this);

        dbHelper = new JCGSQLiteHelper(getApplicationContext());
        // Row id 1 holds all preferences; initializeViews reads from this object, so it must run
        // after this line.
        settings = dbHelper.readSettings(1);

        //getting current values and fill the fields
        initializeViews();

        fontList = (ListView) findViewById(R.id.listFonts);
        FontAdapter fontAdapter = new FontAdapter(this, new ArrayList<Font>());
        fontList.setAdapter(fontAdapter);
        // The order of these adds defines the stored font type, which is the tapped position:
        // Adore is 0 and Spirit is 20. Inserting or reordering names changes what saved values
        // point to.
        fontAdapter.add(new Font("Adore"));
        fontAdapter.add(new Font("Affection"));
        fontAdapter.add(new Font("Amour"));
        fontAdapter.add(new Font("Benevolence"));
        fontAdapter.add(new Font("Devotion"));
        fontAdapter.add(new Font("Emotion"));
        fontAdapter.add(new Font("Empathy"));
        fontAdapter.add(new Font("Flame"));
        fontAdapter.add(new Font("Friendship"));
        fontAdapter.add(new Font("Happiness"));
        fontAdapter.add(new Font("Harmony"));
        fontAdapter.add(new Font("Heart"));
        fontAdapter.add(new Font("Infatuation"));
        fontAdapter.add(new Font("Life"));
        fontAdapter.add(new Font("Love"));
        fontAdapter.add(new Font("Passion"));
        fontAdapter.add(new Font("Respect"));
        fontAdapter.add(new Font("Sentiment"));
        fontAdapter.add(new Font("Smile"));
        fontAdapter.add(new Font("Soul"));
        fontAdapter.add(new Font("Spirit"));
        // Set after the list is filled; taps are the only path that saves a font here.
        fontList.setOnItemClickListener(new FontItemClickListener());
    }

    /*****
     * Reads the current preferences into the fields
     ***/
    public void initializeViews() {
        // Caches each value of the settings row so the click handler can rebuild a full Settings
        // object; settings must already be assigned.
        boot = settings.getBoot();
        password = settings.getPassword();
        fontSize = settings.getFontsize();
        fontType = settings.getFonttype();
        fontColor = settings.getFontcolor();
        bgTransparency = settings.getBgtrasparency();
        notification = settings.getNotification();
        notificationHour = settings.getNotificationHour();
        notificationMin = settings.getNotificationMin();
        ownBackground = settings.getOwnBackground();
        paper = settings.getPaper();
        nickname = settings.getNickname();
        avatar = settings.getAvatar();
    }

    /***************    ADMOB BANNER    - - - - PAUSE FUNCTION
     .......*********************/
    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses; the null check covers a banner that
        // was never found.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /***************    ADMOB BANNER    - - - - RESUME FUNCTION
     .......*********************/
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            // Resumes the banner only after the activity has resumed.
            mAdView.resume();
        }
    }

    /***************    ADMOB BANNER    - - - - DESTROY FUNCTION
     .......*********************/
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();      // DESTROY FUNCTION     to be called before exiting
        }
        super.onDestroy();
    }

    /********************************
                         * AdMob - - - - - - - - - - - - INTER ADD - - - BASIC FUNCTION **************************************
     *************/
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.inst_placement));

        // Loads the interstitial with a plain request and no test devices.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /*********
     * Actions when 'BACK' button is pressed  **********/
    @Override
    public void onBackPressed() {
        // Closes the list without saving, so the stored font type stays as it was.
        finish();
    }

    /*******
     * onclick listener for the font item on the list ****/
    class FontItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The list position becomes the font type; tapping the third entry, Amour, stores 2.
            // All other fields are written back as they were read in onCreate.
            dbHelper.updateSettings(new Settings(1, boot, password, fontSize, position, fontColor, bgTransparency, notification, notificationHour, notificationMin, ownBackground, paper, nickname, avatar));
            Intent diarActIntent = new Intent(FontActivity.this, DiaryActivity.class);
            diarActIntent.putExtra("datekeyret", "");
            startActivity(diarActIntent);
            // Finishes so pressing back in the diary does not return to the font list.
            finish();
        }
    }

}
