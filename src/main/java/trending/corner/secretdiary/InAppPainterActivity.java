package trending.corner.secretdiary;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

//Activity offering the Painter in-app upgrade, based on IabHelper.
public class InAppPainterActivity extends AppCompatActivity{

    /**
     * Set only from inventory or purchase results; updateUi reads it to choose which views to
     * show.
     */
    IabHelper iabHelper;
    boolean isPainter = false;
    ImageView premiumImage, painterImage1, painterImage2, painterImage3, painterImage4, youtubeImage, inappImage;
    TextView titleView, subtitleView;
    Button buyButton;
    // Google Play Helper Classes
    private GoogleApiClient client;
    // Debug tag, for logging
    private static final String TAG = "SECRET";

    /**
     * Filled from settings row 1 by initializeViews; findFont reads fontType from here.
     */
    int boot, fontSize, fontType, fontColor, bgTransparency, notification, notificationHour, notificationMinute;
    String password, fontPath, nickname;
    int ownBackground, paper, avatar;
    public String datePainter, GoPainterbyADS = "0";

    Button adsRewardButton;

    private String _partnerId = "YOUR_PARTNER_ID";
    private String _siteId = "YOUR_SITE_ID";
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with disconnect in onStop.
        client.connect();
    }

   JCGSQLiteHelper dbHelper;
    Settings settings;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_in_app_painter);
        Typeface headerFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String title_actionbar = getString(R.string.title_actionbar);
        // Passed on to PainterActivity under the same "datekeypai" key.
        datePainter = getIntent().getStringExtra("datekeypai");
        client = new GoogleApiClient.Builder(this).build();
        // finish() only marks this activity as finishing, so the rest of onCreate still runs and
        // builds the upgrade screen and billing helper.
        final Intent verticalMode = new Intent(InAppPainterActivity.this, PainterActivity.class);
        verticalMode.putExtra("datekeypai", datePainter);
        startActivity(verticalMode);
        finish();
        SpannableStringBuilder headerCustomFont = new SpannableStringBuilder(title_actionbar);
        // The span covers the whole title, 0 to length.
        headerCustomFont.setSpan(new CustomTypefaceSpan("test", headerFont), 0, title_actionbar.length(), Spannable.SPAN_POINT_POINT);
        getSupportActionBar().setTitle(headerCustomFont);

        adsRewardButton = (Button) findViewById(R.id.ButtonAdsReward);

      // setWebContentsDebuggingEnabled exists only from API 19, so older devices skip the call.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        WebView.setWebContentsDebuggingEnabled(false);
    }

        // Create objects.
        titleView = (TextView) findViewById(R.id.txtTitlePainter);
        subtitleView = (TextView) findViewById(R.id.txtSubTitlePainter);
        inappImage = (ImageView) findViewById(R.id.imgInappPainter);
        premiumImage = (ImageView) findViewById(R.id.imgPainterPremium);
        painterImage1 = (ImageView) findViewById(R.id.imgPainter1);
        painterImage2 = (ImageView) findViewById(R.id.imgPainter2);
        painterImage3 = (ImageView) findViewById(R.id.imgPainter3);
        painterImage4 = (ImageView) findViewById(R.id.imgPainter4);
        youtubeImage = (ImageView) findViewById(R.id.imgYouTube);
        buyButton = (Button) findViewById(R.id.btnBuy);


        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TAG, "Creating IAB helper.");
        // The key string is passed to the helper as is.
        iabHelper = new IabHelper(this,"YOUR_BASE64_ENCODED_PUBLIC_KEY");

        // Disable debug logging.
        iabHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        // The listener runs later and, on success, starts the inventory query that ends in
        // updateUi and setLoading(false).
        iabHelper.startSetup(new SetupFinishedListener());

        //settings
        dbHelper = new JCGSQLiteHelper(getApplicationContext());
        // Settings always come from the row with id 1.
        settings = dbHelper.readSettings(1);

        // Must run before findFont, because findFont maps fontType, which is set here.
        initializeViews();

        //set some style
        findFont();
        titleView.setTextColor(fontColor);
        subtitleView.setTextColor(fontColor);
        // If fontType is outside 0..20, findFont leaves fontPath unchanged, which is null on first
        // use.
        Typeface fontFace = Typeface.createFromAsset(this.getAssets(), fontPath);
        titleView.setTypeface(fontFace);
        subtitleView.setTypeface(fontFace);

        // Set action on youTube logo
        youtubeImage.setOnClickListener(new YoutubeClickListener());
    }

    //On user clicking "upgrade button"
    /** Upgrade button clicked; launch purchase flow for upgrade. */
    public void onUpgradeAppButtonClicked(View arg0) {
        // Shows the wait screen; the purchase listener hides it again on failure, on failed
        // verification, or after a "painter" purchase.
        Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
        setLoading(true);

        String payload = "";

        // "painter" must match the SKU checked in the inventory and purchase listeners; 10001
        // comes back through onActivityResult, where the helper claims it.
        iabHelper.launchPurchaseFlow(this, "painter", 10001, purchaseListener,payload);
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener inventoryListener= new InventoryFinishedListener();

    //On iabHelper setup task finished; check results
    class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
        /**
         * Called to notify that setup is complete.
         *
         * @param result
         *            The result of the setup process.
         */
        @Override
        public void onIabSetupFinished(IabResult result) {
            Log.d(TAG, "Setup finished.");

            // Returns without querying inventory, so isPainter stays false and the UI is not
            // updated.
            if (!result.isSuccess()) {
                // There was a problem.
                showError("Problem setting up in-app billing: " + result);
                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null)
                return;

            // IAB is fully set up. Now, let's get an inventory of stuff we
            // own.
            Log.d(TAG, "Setup successful. Querying inventory.");
            iabHelper.queryInventoryAsync(inventoryListener);
        }
    }

    //Listener called on query inventory complete
    class InventoryFinishedListener implements
            IabHelper.QueryInventoryFinishedListener {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null)
                return;

            // Is it a failure?
            if (result.isFailure()) {
                showError("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            Purchase premiumPurchase = inventory.getPurchase("painter");
            // True only when the inventory holds a "painter" purchase and verifyPurchase accepts
            // it.
            isPainter = (premiumPurchase != null && verifyPurchase(premiumPurchase));
            Log.d(TAG, "User is " + (isPainter ? "PAINTER" : "NOT PAINTER"));
            updateUi();
            // Hides the wait screen only after the views match the purchase state.
            setLoading(false);
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    }

    boolean verifyPurchase(Purchase _purchase) {
        // The developer payload is read but not checked; every purchase is accepted.
        _purchase.getDeveloperPayload();

        return true;
    }

    //In-app purchase Listener called from purchase screen
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener();

    //On IAB purchase screen finished; check results
    class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

        /**
         * Called to notify that an in-app purchase finished.
         *
         * @param result The result of the purchase.
         * @param purchase The purchase information
         */
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // Skips the result if onDestroy has already disposed the helper.
            if (iabHelper == null) {
                return;
            }

            if (result.isFailure()) {
                showError("Error purchasing: " + result);
                setLoading(false);
                return;
            }

            if (!verifyPurchase(purchase)) {
                showError("Error purchasing. Authenticity verification failed.");
                setLoading(false);
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // For any other SKU nothing here changes, so the wait screen stays shown.
            if (purchase.getSku().equals("painter")) {
                Log.d(TAG, "Purchase is Painter upgrade. Congratulating user.");
                showAlert("Thank you for upgrading to Painter!");
                isPainter = true;
                updateUi();
                setLoading(false);
            }
        }
    }

    //On state change, change the view accordingly
    public void updateUi() {
        // The two branches differ only in buyButton and premiumImage; INVISIBLE keeps their layout
        // space so the screen does not shift.
        if (isPainter) {
            // If user is already premium, hide the buy button and show the "premium" image
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);
            inappImage.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.INVISIBLE);
            premiumImage.setVisibility(View.VISIBLE);
            painterImage1.setVisibility(View.VISIBLE);
            painterImage2.setVisibility(View.VISIBLE);
            painterImage3.setVisibility(View.VISIBLE);
            painterImage4.setVisibility(View.VISIBLE);
        } else {
            // If user is not premium, show the buy button and hide the "premium" image
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);
            inappImage.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
            premiumImage.setVisibility(View.INVISIBLE);
            painterImage1.setVisibility(View.VISIBLE);
            painterImage2.setVisibility(View.VISIBLE);
            painterImage3.setVisibility(View.VISIBLE);
            painterImage4.setVisibility(View.VISIBLE);



        }
    }

    // We're being destroyed. It's important to dispose of the helper here.
    @Override
    public void onDestroy() {
        // Setting the field to null is the signal every billing callback and onActivityResult
        // check before using the helper.
        super.onDestroy();
        Log.d(TAG, "Destroying helper.");
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    //If loading state is true, show loading screen else show main page
    void setLoading(boolean loading) {
        // Looked up on each call rather than kept in fields.
        View viewDiary = findViewById(R.id.linLayDiary);
        View viewWait = findViewById(R.id.screen_wait);

        // The two views are always set to opposite states.
        viewDiary.setVisibility(loading ? View.GONE : View.VISIBLE);
        viewWait.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    //Show error message
    void showError(String message) {
        Log.e(TAG, "**** Secret Diary Error: " + message);
        showAlert("Error: " + message);
    }

    //Display alert box
    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        // A null listener means the button only dismisses the dialog.
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after onDestroy are ignored.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (iabHelper == null)
            return;

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd perform any
            // handling of activity results not related to in-app billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // Disconnect the API client when the activity stops
    @Override
    public void onStop() {
        super.onStop();
        // Paired with connect in onStart.
        client.disconnect();
    }

    class YoutubeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View retView) {
            try {
                // The YouTube app scheme is tried first; if no app handles it,
                // ActivityNotFoundException falls back to the web URL for the same video id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "xNG621aG88Q")));
            }
            catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + "xNG621aG88Q")));
            }
        }
    }

    /**
     * Maps fontType 0..20 to an asset file; any other value leaves fontPath unchanged.
     */
    public void findFont() {

        // Asset paths are case-sensitive, so the mixed .ttf, .TTF and .otf names must match the
        // files exactly.
        if (fontType == 0) fontPath = "fonts/Adore.ttf";
        if (fontType == 1) fontPath = "fonts/Affection.ttf";
        if (fontType == 2) fontPath = "fonts/Amour.ttf";
        if (fontType == 3) fontPath = "fonts/Benevolence.ttf";
        if (fontType == 4) fontPath = "fonts/Devotion.ttf";
        if (fontType == 5) fontPath = "fonts/Emotion.ttf";
        if (fontType == 6) fontPath = "fonts/Empathy.otf";
        if (fontType == 7) fontPath = "fonts/Flame.ttf";
        if (fontType == 8) fontPath = "fonts/Friendship.otf";
        if (fontType == 9) fontPath = "fonts/Happiness.ttf";
        if (fontType == 10) fontPath = "fonts/Harmony.TTF";
        if (fontType == 11) fontPath = "fonts/Heart.ttf";
        if (fontType == 12) fontPath = "fonts/Infatuation.ttf";
        if (fontType == 13) fontPath = "fonts/Life.ttf";
        if (fontType == 14) fontPath = "fonts/Love.ttf";
        if (fontType == 15) fontPath = "fonts/Passion.ttf";
        if (fontType == 16) fontPath = "fonts/Respect.TTF";
        if (fontType == 17) fontPath = "fonts/Sentiment.ttf";
        if (fontType == 18) fontPath = "fonts/Smile.otf";
        if (fontType == 19) fontPath = "fonts/Soul.ttf";
        if (fontType == 20) fontPath = "fonts/Spirit.ttf";

    }

    /**
     * Copies the settings row into fields; only fontType and fontColor are used on this screen.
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
        notificationMinute = settings.getNotificationMin();
        ownBackground = settings.getOwnBackground();
        paper = settings.getPaper();
        nickname = settings.getNickname();
        avatar = settings.getAvatar();
    }
}
