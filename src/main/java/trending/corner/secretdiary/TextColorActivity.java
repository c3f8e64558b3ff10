/*
 * A screen for choosing the diary's text colour with two linked gradient pickers. It reads
 * settings row 1 into fields and maps the stored font type to an asset path. It then previews the
 * saved size, transparency, font and colour on a sample text view. Each colour change is applied
 * to the preview and two heart images and written back to the database at once. Done and back both
 * return to DiaryActivity with an empty "datekeyret" extra. An interstitial ad and a native ad are
 * also requested.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class TextColorActivity extends Activity {

    private GradientView mTop, mBottom;
    private Drawable mIcon;
    private TextView mTextView;
    JCGSQLiteHelper dbHelper;
    ImageView heartColorImage, heartColorImage2;
    String password;
    Settings settings;
    /**
     * These fields mirror every column of the settings row, so a colour change can rebuild the
     * whole row with only the colour replaced.
     */
    int boot, fontSize, fontType, fontColor, bgTransparency, ownBackground, notification, notificationHour, notificationMin, avatar, paper;
    String fontPath;
    String nickname;
    Button doneButton;
    private NativeExpressAdView mNativeExpressAdView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_color);
        // Both ad requests start before the settings are read; the native ad needs the adView
        // layout, so it must follow setContentView.
        loadInterstitialAd();
        loadnativAd();
        TextView fontSizeLabel = (TextView) findViewById(R.id.txtfontsize);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        fontSizeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ADVENTPRO-MEDIUM.TTF"));
        // Custom font
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));

        // Apply the custom font to a span of the action bar title
        String TextToSpan = getString(R.string.title_actionbar);
        // The span covers the whole title, from 0 to its length; EXCLUSIVE_INCLUSIVE means text
        // typed at the end also takes the font.
        Spannable spannablestring = new SpannableStringBuilder(TextToSpan);
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("test", font);
        spannablestring.setSpan(typefaceSpan, 0, TextToSpan.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        dbHelper = new JCGSQLiteHelper(this);// database
        dbHelper = new JCGSQLiteHelper(getApplicationContext());// database
        // Id 1 is the same row that ColorChangedListener later overwrites, so reads and writes
        // share one settings record.
        settings = dbHelper.readSettings(1);
        // The order matters: initializeViews must fill fontType before findFont turns it into
        // fontPath.
        initializeViews();
        findFont();

        heartColorImage = (ImageView) findViewById(R.id.imgHeartColor);
        heartColorImage2 = (ImageView) findViewById(R.id.imgHeartColor2);

        mTextView = (TextView) findViewById(R.id.color);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(mIcon, null, null,
                null);
        mTextView.setTextSize(fontSize);
        // Alpha takes 0 (fully clear) to 255 (opaque), so the stored transparency is expected in
        // that range.
        mTextView.getBackground().setAlpha(bgTransparency);
        mTextView.setTypeface(Typeface.createFromAsset(getAssets(),
                fontPath));

        mTop = (GradientView) findViewById(R.id.top);
        mBottom = (GradientView) findViewById(R.id.bottom);
        // The top view picks the hue and feeds the bottom brightness view, so the listener sits on
        // the bottom view, which reports the final colour.
        mTop.setBrightnessGradientView(mBottom);
        mBottom.setOnColorChangedListener(new ColorChangedListener());
        // The saved colour seeds the picker, so the screen opens on the current choice.
        mTop.setColor(fontColor);

        doneButton = (Button) findViewById(R.id.imageDone);

        doneButton.setOnClickListener(new DoneClickListener());
    }


    /**
     * Copies every setting into fields; onColorChanged reuses them to write an unchanged row apart
     * from the colour.
     */
    public void initializeViews() {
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

    /**
     * Each test is independent, so for example fontType 6 sets "fonts/Empathy.otf". Values outside
     * 0 to 20 match no branch and leave fontPath as it was, null on first use.
     */
    public void findFont() {
        if (fontType == 0)
            fontPath = "fonts/Adore.ttf";
        if (fontType == 1)
            fontPath = "fonts/Affection.ttf";
        if (fontType == 2)
            fontPath = "fonts/Amour.ttf";
        if (fontType == 3)
            fontPath = "fonts/Benevolence.ttf";
        if (fontType == 4)
            fontPath = "fonts/Devotion.ttf";
        if (fontType == 5)
            fontPath = "fonts/Emotion.ttf";
        if (fontType == 6)
            fontPath = "fonts/Empathy.otf";
        if (fontType == 7)
            fontPath = "fonts/Flame.ttf";
        if (fontType == 8)
            fontPath = "fonts/Friendship.otf";
        if (fontType == 9)
            fontPath = "fonts/Happiness.ttf";
        if (fontType == 10)
            fontPath = "fonts/Harmony.TTF";
        if (fontType == 11)
            fontPath = "fonts/Heart.ttf";
        if (fontType == 12)
            fontPath = "fonts/Infatuation.ttf";
        if (fontType == 13)
            fontPath = "fonts/Life.ttf";
        if (fontType == 14)
            fontPath = "fonts/Love.ttf";
        if (fontType == 15)
            fontPath = "fonts/Passion.ttf";
        if (fontType == 16)
            fontPath = "fonts/Respect.TTF";
        if (fontType == 17)
            fontPath = "fonts/Sentiment.ttf";
        if (fontType == 18)
            fontPath = "fonts/Smile.otf";
        if (fontType == 19)
            fontPath = "fonts/Soul.ttf";
        if (fontType == 20)
            fontPath = "fonts/Spirit.ttf";
    }

    /**
     * Builds a full-width, 90 dp native ad inside the adView container, which the listener below
     * shows or hides.
     */
    public void loadnativAd() {

        LinearLayout adView = (LinearLayout) findViewById(R.id.adView);
        adView.setOrientation(LinearLayout.VERTICAL);
        mNativeExpressAdView = new NativeExpressAdView(this);
        mNativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 90));
        mNativeExpressAdView.setAdUnitId(getString(R.string.native_placement));

        // Requests from the listed devices receive test ads instead of live ones.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder().addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F");
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        // The ad view is attached before loading, so the loaded ad draws into the existing
        // container.
        adView.addView(mNativeExpressAdView);
        mNativeExpressAdView.loadAd(adRequestBuilder.build());

        // Show the ad container only once an ad has loaded
        mNativeExpressAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {

                adView.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int errorCode) {

                // On failure the container is removed from layout, so no empty 90 dp gap remains.
                adView.setVisibility(View.GONE);
            }
        });
    }

    private void loadInterstitialAd() {

        // The interstitial uses a plain request with no test devices, unlike the native ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inst_placement));
        AdRequest interstitentRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitentRequest);

    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity; DiaryActivity is then started explicitly so
        // the user lands there, whatever screen came before.
        super.onBackPressed();

        Intent diaryIntent = new Intent(TextColorActivity.this, DiaryActivity.class);
        diaryIntent.putExtra("datekeyret", "");
        startActivity(diaryIntent);
        finish();
    }

    /**
     * Done leaves exactly like back; no save happens here because each colour change was already
     * stored.
     */
    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent diaryIntent = new Intent(TextColorActivity.this, DiaryActivity.class);
            diaryIntent.putExtra("datekeyret", "");
            startActivity(diaryIntent);
            finish();
        }

    }


    /**
     * Runs on every colour change from the brightness view, so the preview, both hearts and the
     * database stay in step with the picker.
     */
    class ColorChangedListener implements
            GradientView.OnColorChangedListener {
        @Override
        public void onColorChanged(GradientView source, int color) {
            mTextView.setTextColor(color);
            heartColorImage.setColorFilter(color);
            heartColorImage2.setColorFilter(color);


            // The constructor arguments follow the row's column order with id 1; only the colour
            // comes from the picker, and every other field keeps the value read in
            // initializeViews.
            dbHelper.updateSettings(new Settings(1, boot, password, fontSize, fontType, color, bgTransparency, notification, notificationHour, notificationMin, ownBackground, paper, nickname, avatar));

        }
    }


}
