/*
 * Shows a switch that turns the diary password on or off and saves the choice to the settings row
 * with id 1. onCreate reads that row through JCGSQLiteHelper and copies its values into fields via
 * initializeViews, then sets the switch from boot, where 2 means off. Each toggle rewrites the
 * whole row from those fields, changing only boot, so the fields must be filled before the
 * listener can fire. The screen also loads a native ad and an interstitial ad.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class DisablePwdActivity extends Activity {
    /**
     * Lock state read from settings: 2 means the password is off, and the listener writes 0 when
     * it is turned on.
     */
    int boot;
    String password;
    int fontSize;
    int fontType;
    int fontColor;
    int bgTransparency;
    int notification;
    int notificationHour;
    int notificationMin;
    int paper;
    String nickname;
    int avatar;

    /**
     * Reads row 1 in onCreate and writes it back in PwdSwitchListener.
     */
    JCGSQLiteHelper dbHelper;
    Settings settings;
    Button submitButton;

    private Switch SwitchPwd;
    int ownBackground;
    private TextView txtPwdStatus;

    /**
     * Created and added to the adView container in loadnativAd.
     */
    private NativeExpressAdView mNativeExpressAdView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disable_pwd);

        // Runs after setContentView because loadnativAd looks up the adView container in the
        // inflated layout.
        loadnativAd();
        loadInterstitialAd();


        ImageView backImg = (ImageView) findViewById(R.id.back);

        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DisablePwdActivity.this.onBackPressed();    // handle backimage button
            }
        });

        TextView txttime = (TextView) findViewById(R.id.txtfontsize);
        Typeface tfont = Typeface.createFromAsset(getAssets(), "fonts/ADVENTPRO-MEDIUM.TTF");
        txttime.setTypeface(tfont);
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));

        String actionbarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder SS = new SpannableStringBuilder(actionbarTitle);


        submitButton = (Button) findViewById(R.id.imgSubmit);

        //initializing db service
        dbHelper = new JCGSQLiteHelper(this);
        dbHelper = new JCGSQLiteHelper(getApplicationContext());
        // Row id 1 holds all preferences; initializeViews reads from this object, so it must run
        // after this line.
        settings = dbHelper.readSettings(1);

        //getting current values and fill the fields
        initializeViews();

        /******** Widgets for PASSWORD status and changing form ************/

        txtPwdStatus = (TextView) findViewById(R.id.txtPwdStatus);
        txtPwdStatus.setTypeface(tfont);
        SwitchPwd = (Switch) findViewById(R.id.switchPwd);
        // Defaults to on and flips to off only when boot is exactly 2; any other value, such as 0,
        // shows the password as enabled.
        SwitchPwd.setChecked(true);
        if (boot == 2) {
            SwitchPwd.setChecked(false);
        }
        // Attached after the initial setChecked calls, so setting the starting state does not
        // trigger a database write.
        SwitchPwd.setOnCheckedChangeListener(new PwdSwitchListener());
        // The listener did not fire for the starting state, so the status label is set here from
        // the switch.
        if (SwitchPwd.isChecked()) {
            txtPwdStatus.setText(getString(R.string.pwdEnable));
        } else {
            txtPwdStatus.setText(getString(R.string.pwdDisable));
        }
    }


    //Go back to the diary page
    public void goToDiary(View v) {
        // Passes an empty datekeyret extra and finishes this screen, so pressing back in the diary
        // does not return here.
        Intent diarActIntent = new Intent(this, DiaryActivity.class);
        diarActIntent.putExtra("datekeyret", "");
        startActivity(diarActIntent);
        this.finish();
    }

    public void loadnativAd() {
        final LinearLayout nativAdContainer = (LinearLayout) findViewById(R.id.adView);
        // Set the Native ad's orientation
        nativAdContainer.setOrientation(LinearLayout.VERTICAL);


        // Full device width, fixed height of 150
        mNativeExpressAdView = new NativeExpressAdView(this);
        // Fills the device width at a fixed height of 150; the container stays visible until a
        // failed load hides it.
        mNativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 150));
        mNativeExpressAdView.setAdUnitId(getString(R.string.native_placement));

        AdRequest.Builder NadBuilder = new AdRequest.Builder();
        // These two devices receive test ads instead of live ones.
        NadBuilder.addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F");
        NadBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        nativAdContainer.addView(mNativeExpressAdView);

        // This call initiates an ad request.
        mNativeExpressAdView.loadAd(NadBuilder.build());

        // Shows the container when an ad arrives and sets it to GONE on failure, so no empty strip
        // stays in the layout.
        mNativeExpressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Handle the ad loaded event
                nativAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Handle the ad failed to load event
                nativAdContainer.setVisibility(View.GONE);
            }
        });
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inst_placement));

        // Plain request with no test devices, unlike the native ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /*************** Getting current values of preferences and set them to the fields ( for updating )********/
    public void initializeViews() {
        // Caches each value of the settings row so the listener can rebuild a full Settings object
        // while changing only boot; settings must already be assigned.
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

    /*********
     * Actions when 'BACK' button is pressed  **********/
    @Override
    public void onBackPressed() {

        // Closes this screen without starting DiaryActivity, returning to the activity below it in
        // the stack.
        finish();
    }

    /********* The __ PASSWORD SWITCH__ listener **********/
    class PwdSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Enabling writes boot 0; arguments follow the Settings constructor order, with id 1
            // first and boot second.
            if (isChecked) { /******* PASSWORD ENABLED *****/
                txtPwdStatus.setText(getString(R.string.pwdEnable));
                dbHelper.updateSettings(new Settings(1, 0, password, fontSize, fontType, fontColor, bgTransparency, notification, notificationHour, notificationMin, ownBackground, paper, nickname, avatar));
            } else { /*********** PASSWORD DISABLED *************/
                txtPwdStatus.setText(getString(R.string.pwdDisable));
                Toast.makeText(getApplicationContext(), "DISABLED", Toast.LENGTH_SHORT).show();
                // Disabling writes boot 2, the same value onCreate checks, and keeps the stored
                // password, so a later re-enable, even after a restart, restores it.
                dbHelper.updateSettings(new Settings(1, 2, password, fontSize, fontType, fontColor, bgTransparency, notification, notificationHour, notificationMin, ownBackground, paper, nickname, avatar));
            }
        }

    }

}
