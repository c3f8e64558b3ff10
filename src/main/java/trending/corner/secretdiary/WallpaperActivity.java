/*
 * Lets the user browse sixteen wallpapers in an auto-cycling image slider, buy the ones they lack
 * through Google Play in-app billing, and choose an owned one as the diary background. Startup
 * loads settings row 1, then starts billing setup; its listener queries the inventory, and the
 * inventory listener sets the ownership flags, builds the slider and hides the wait screen. A tap
 * on a slide either records an owned wallpaper's background code or launches a purchase, and the
 * purchase listener marks it owned and rebuilds the slider. Back or the done button writes all
 * settings back and returns to DiaryActivity.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;
import java.util.Random;

/**
 * Acts as its own slide-click and page-change listener, so the slider callbacks below run on this
 * activity's fields.
 */
public class WallpaperActivity extends Activity implements
		BaseSliderView.OnSliderClickListener,
		ViewPagerEx.OnPageChangeListener {
	/**
	 * Background code saved to settings: loaded by initializeViews, then set to 100 plus the
	 * wallpaper index when an owned slide is tapped, for example 107 for wall7.
	 */
	public int background;
	public String password, nickname;
	/**
	 * Copies of every settings column, held only so the update on exit can rebuild the whole
	 * Settings row with just background changed.
	 */
	public int boot, fontsize, fonttype, fontcolor, bgtrasparency,
			notification, nothour, notmin, paper, avatar, presType;
	Button doneButton;

	// Debug tag, for logging
	private static final String TAG = "SECRET";

	/**
	 * Settings store; settings row 1 is read on create and written on back or done.
	 */
	JCGSQLiteHelper database;
	/**
	 * Stays empty until the inventory query calls updateUi, since no slide is added anywhere else.
	 */
	private SliderLayout mDemoSlider;
	TextView titleView;
	Settings settings;

	/**
	 * Set to null in onDestroy; every billing listener checks for null first so a late callback
	 * after disposal does nothing.
	 */
	IabHelper billingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				getString(R.string.app_bar_font));
		String text = getString(R.string.title_actionbar);
		SpannableStringBuilder SS = new SpannableStringBuilder(text);
		SS.setSpan(new CustomTypefaceSpan("test", tf), 0, text.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// The title gets the app bar font straight from the assets; the span built above is not
		// applied to any view here.
		titleView = (TextView) findViewById(R.id.txtTitle);
		titleView.setTypeface(Typeface.createFromAsset(getAssets(),
				getString(R.string.app_bar_font)));
		// Create the helper, passing it our context and the public key to
		// verify signatures with
		Log.d(TAG, "Creating IAB helper.");
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		billingHelper = new IabHelper(this, base64EncodedPublicKey);
		billingHelper.enableDebugLogging(false);
		Log.d(TAG, "Starting setup.");
		// Setup runs asynchronously; the inventory query, and so the whole slider, waits for
		// SetupFinishedListener.
		billingHelper.startSetup(new SetupFinishedListener());
		database = new JCGSQLiteHelper(this);
		// This second helper, built on the application context, replaces the one on the line
		// before and is the one used from here on.
		database = new JCGSQLiteHelper(getApplicationContext());
		// initializeViews needs this object, so the read must come before it.
		settings = database.readSettings(1);

		// Reads all fields from settings before any click can change background, so an early exit
		// writes back the stored values.
		initializeViews();

		mDemoSlider = (SliderLayout) findViewById(R.id.slider);
		doneButton = (Button) findViewById(R.id.imageDone);
		// Done saves the current choice and leaves; a purchase flow does not need to finish first.
		doneButton.setOnClickListener(new DoneClickListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// Pass on the activity result to the helper for handling
		if (billingHelper == null)
			return;
		// The purchase flow started with request code 10001 returns its result here, so the helper
		// must see the result before the default handling.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * Verifies the developer payload of a purchase.
	 */
	boolean verifyPurchase(Purchase purchase) {
		// MUST implement: check that the developer payload of the purchase is
		// "correct". It
		// will be the same one that you sent when initiating the purchase.

		String payload = purchase.getDeveloperPayload();
		return true;
	}

	// Rebuilds the wallpaper slider, showing each wallpaper unlocked or
	// locked according to what the user owns.
	public void updateUi() {
		// Keyed by each wallpaper's display name; a HashMap gives no iteration order, so slides
		// need not appear in index order, and two equal names would leave one entry.
		HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
		// Each wallpaper gets its normal drawable when owned and its "l" variant otherwise; the
		// key stays the same either way, so clicks are matched by name alone.
		if(ownsWall0) {

			file_maps.put(getString(R.string.wall0), R.drawable.bgn0);
		}else{
			file_maps.put(getString(R.string.wall0),  R.drawable.bgn0l);
		}
		if(ownsWall1) {
			file_maps.put(getString(R.string.wall1), R.drawable.bgn1);
		}else{
			file_maps.put(getString(R.string.wall1), R.drawable.bgn1l);
		}
		if(ownsWall2) {
			file_maps.put(getString(R.string.wall2), R.drawable.bgn2);
		}else{
			file_maps.put(getString(R.string.wall2), R.drawable.bgn2l);
		}
		if(ownsWall3) {
			file_maps.put(getString(R.string.wall3), R.drawable.bgn3);
		}else{
			file_maps.put(getString(R.string.wall3), R.drawable.bgn3l);
		}
		if(ownsWall4) {
			file_maps.put(getString(R.string.wall4), R.drawable.bgn4);
		}else{
			file_maps.put(getString(R.string.wall4), R.drawable.bgn4l);
		}
		if(ownsWall5) {
			file_maps.put(getString(R.string.wall5), R.drawable.bgn5);
		}else{
			file_maps.put(getString(R.string.wall5), R.drawable.bgn5l);
		}
		if(ownsWall6) {
			file_maps.put(getString(R.string.wall6), R.drawable.bgn6);
		}else{
			file_maps.put(getString(R.string.wall6), R.drawable.bgn6l);
		}
		if(ownsWall7) {
			file_maps.put(getString(R.string.wall7), R.drawable.bgn7);
		}else{
			file_maps.put(getString(R.string.wall7), R.drawable.bgn7l);
		}
		if(ownsWall8) {
			file_maps.put(getString(R.string.wall8), R.drawable.bgn8);
		}else{
			file_maps.put(getString(R.string.wall8), R.drawable.bgn8l);
		}
		if(ownsWall9) {
			file_maps.put(getString(R.string.wall9), R.drawable.bgn9);
		}else{
			file_maps.put(getString(R.string.wall9), R.drawable.bgn9l);
		}
		if(ownsWall10) {
			file_maps.put(getString(R.string.wall10), R.drawable.bgn10);
		}else{
			file_maps.put(getString(R.string.wall10), R.drawable.bgn10l);
		}
		if(ownsWall11) {
			file_maps.put(getString(R.string.wall11), R.drawable.bgn11);
		}else{
			file_maps.put(getString(R.string.wall11), R.drawable.bgn11l);
		}
		if(ownsWall12) {
			file_maps.put(getString(R.string.wall12), R.drawable.bgn12);
		}else{
			file_maps.put(getString(R.string.wall12), R.drawable.bgn12l);
		}
		if(ownsWall13) {
			file_maps.put(getString(R.string.wall13), R.drawable.bgn13);
		}else{
			file_maps.put(getString(R.string.wall13), R.drawable.bgn13l);
		}
		if(ownsWall14) {
			file_maps.put(getString(R.string.wall14), R.drawable.bgn14);
		}else{
			file_maps.put(getString(R.string.wall14), R.drawable.bgn14l);
		}
		if(ownsWall15) {
			file_maps.put(getString(R.string.wall15), R.drawable.bgn15);
		}else{
			file_maps.put(getString(R.string.wall15), R.drawable.bgn15l);
		}



		// Clearing first lets this method be called again after each purchase without adding the
		// slides twice.
		mDemoSlider.removeAllSliders();
		for (String name : file_maps.keySet()) {
			TextSliderView textSliderView = new TextSliderView(this);
			textSliderView.description(name)
					.image(file_maps.get(name))
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(this);

			// add your extra information
			textSliderView.bundle(new Bundle());
			// The "extra" string is what onSliderClick compares against the wallN names to tell
			// which wallpaper was tapped.
			textSliderView.getBundle().putString("extra", name);

			mDemoSlider.addSlider(textSliderView);
		}

		mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
		mDemoSlider
				.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		mDemoSlider
				.setCustomAnimation(new DescriptionAnimation());
		// Each slide stays 4000 milliseconds before auto-cycling moves on.
		mDemoSlider.setDuration(4000);
		// pick a random slide transition
		presType = new Random().nextInt(15);
		// nextInt(15) yields 0 to 14, and this index-based transformer replaces the Accordion one
		// set above, so that earlier setting never shows.
		mDemoSlider.setPresetTransformer(presType);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "Destroying helper.");
		// Disposing and then nulling is what the listeners' null checks rely on to ignore results
		// that arrive after the activity is gone.
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryFinishedListener();
	/**
	 * Runs once setup succeeds; on failure it shows an error and returns before updateUi, so the
	 * slider stays empty and setLoading(false) is not called here.
	 */
	class InventoryFinishedListener implements IabHelper.QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (billingHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				showError("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyPurchase().
			 */
			Purchase wall0q = inventory.getPurchase("wall0");
			// The && short-circuits, so verifyPurchase is only called for a purchase the inventory
			// actually holds; a missing SKU leaves the flag false.
			ownsWall0 = (wall0q != null && verifyPurchase(wall0q));
			Log.d(TAG, "User is " + (ownsWall0 ? "WALL 0" : "NOT WALL 0"));
			Purchase wall1q = inventory.getPurchase("wall1");
			ownsWall1 = (wall1q != null && verifyPurchase(wall1q));
			Log.d(TAG, "User is " + (ownsWall1 ? "WALL 1" : "NOT WALL 1"));
			Purchase wall2q = inventory.getPurchase("wall2");
			ownsWall2 = (wall2q != null && verifyPurchase(wall2q));
			Log.d(TAG, "User is " + (ownsWall2 ? "WALL 2" : "NOT WALL 2"));
			Purchase wall3q = inventory.getPurchase("wall3");
			ownsWall3 = (wall3q != null && verifyPurchase(wall3q));
			Log.d(TAG, "User is " + (ownsWall3 ? "WALL 3" : "NOT WALL 3"));
			Purchase wall4q = inventory.getPurchase("wall4");
			ownsWall4 = (wall4q != null && verifyPurchase(wall4q));
			Log.d(TAG, "User is " + (ownsWall4 ? "WALL 4" : "NOT WALL 4"));
			Purchase wall5q = inventory.getPurchase("wall5");
			ownsWall5 = (wall5q != null && verifyPurchase(wall5q));
			Log.d(TAG, "User is " + (ownsWall5 ? "WALL 5" : "NOT WALL 5"));
			Purchase wall6q = inventory.getPurchase("wall6");
			ownsWall6 = (wall6q != null && verifyPurchase(wall6q));
			Log.d(TAG, "User is " + (ownsWall6 ? "WALL 6" : "NOT WALL 6"));
			Purchase wall7q = inventory.getPurchase("wall7");
			ownsWall7 = (wall7q != null && verifyPurchase(wall7q));
			Log.d(TAG, "User is " + (ownsWall7 ? "WALL 7" : "NOT WALL 7"));
			Purchase wall8q = inventory.getPurchase("wall8");
			ownsWall8 = (wall8q != null && verifyPurchase(wall8q));
			Log.d(TAG, "User is " + (ownsWall8 ? "WALL 8" : "NOT WALL 8"));
			Purchase wall9q = inventory.getPurchase("wall9");
			ownsWall9 = (wall9q != null && verifyPurchase(wall9q));
			Log.d(TAG, "User is " + (ownsWall9 ? "WALL 9" : "NOT WALL 9"));
			Purchase wall10q = inventory.getPurchase("wall10");
			ownsWall10 = (wall10q != null && verifyPurchase(wall10q));
			Log.d(TAG, "User is " + (ownsWall10 ? "WALL 10" : "NOT WALL 10"));
			Purchase wall11q = inventory.getPurchase("wall11");
			ownsWall11 = (wall11q != null && verifyPurchase(wall11q));
			Log.d(TAG, "User is " + (ownsWall11 ? "WALL 11" : "NOT WALL 11"));
			Purchase wall12q = inventory.getPurchase("wall12");
			ownsWall12 = (wall12q != null && verifyPurchase(wall12q));
			Log.d(TAG, "User is " + (ownsWall12 ? "WALL 12" : "NOT WALL 12"));
			Purchase wall13q = inventory.getPurchase("wall13");
			ownsWall13 = (wall13q != null && verifyPurchase(wall13q));
			Log.d(TAG, "User is " + (ownsWall13 ? "WALL 13" : "NOT WALL 13"));
			Purchase wall14q = inventory.getPurchase("wall14");
			ownsWall14 = (wall14q != null && verifyPurchase(wall14q));
			Log.d(TAG, "User is " + (ownsWall14 ? "WALL 14" : "NOT WALL 14"));
			Purchase wall15q = inventory.getPurchase("wall15");
			ownsWall15 = (wall15q != null && verifyPurchase(wall15q));
			Log.d(TAG, "User is " + (ownsWall15 ? "WALL 15" : "NOT WALL 15"));
			// Called only after all sixteen flags are set, so each slide picks the right drawable
			// on the first build.
			updateUi();


			// Reveals the wallpaper layout now that the slider has content.
			setLoading(false);
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	}
	/** Shows either the wallpaper layout or the wait screen. */
	void setLoading(boolean loading) {
		// The two views are kept mutually exclusive: exactly one is VISIBLE and the other GONE for
		// either value of loading.
		findViewById(R.id.linLayWall).setVisibility(loading ? View.GONE : View.VISIBLE);
		findViewById(R.id.screen_wait).setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/**
	 * Handles the end of a purchase started in onSliderClick; failure paths show an error and drop
	 * the wait screen, success sets one flag and rebuilds the slider.
	 */
	class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener{
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (billingHelper == null) return;

			if (result.isFailure()) {
				showError("Error purchasing: " + result);
				setLoading(false);

				return;
			}
			// Runs only after the result reports success, so the purchase object is checked only
			// for a completed purchase.
			if (!verifyPurchase(purchase)) {
				showError("Error purchasing. Authenticity verification failed.");
				setLoading(false);

				return;
			}

			Log.d(TAG, "Purchase successful.");

			// The checks are separate ifs rather than else-ifs, but a SKU equals at most one of
			// these names, so at most one branch runs; for SKU "wall5" only the wall5 branch sets
			// ownsWall5, rebuilds and hides the wait screen.
			if (purchase.getSku().equals("wall0")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall0 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall1")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall1 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall2")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall2 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall3")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall3 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall4")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall4 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall5")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall5 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall6")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall6 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall7")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall7 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall8")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall8 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall9")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall9 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall10")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall10 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall11")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall11 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall12")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall12 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall13")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall13 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall14")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall14 = true;
				updateUi();
				setLoading(false);
			}
			if (purchase.getSku().equals("wall15")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				showAlert("Thank you for purchase to NEW wallpaper!");
				ownsWall15 = true;
				updateUi();
				setLoading(false);
			}

		}
	}

	/**
	 * Logs at error level with a fixed prefix, then shows the same text in a dialog as "Error: "
	 * followed by the message.
	 */
	void showError(String message) {
		String title = "Error";
		Log.e(TAG, "**** Secret Diary Error: " + message);
		showAlert(title + ": " + message);
	}

	void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// A null listener on the neutral button just dismisses the dialog when OK is tapped.
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
	@Override
	protected void onStop() {
		// Stops the slide timer while the activity is not visible; onRestart starts it again.
		mDemoSlider.stopAutoCycle();
		super.onStop();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Pairs with onStop; on a first start no restart happens, so the slider's own default
		// cycling applies.
		mDemoSlider.startAutoCycle();
	}
	@Override
	public void onSliderClick(BaseSliderView slider) {


		// Every branch compares the tapped slide's "extra" name with one wallpaper name; the
		// checks are separate ifs, so all sixteen run. Example: a tap on wall3's slide when
		// ownsWall3 is true sets background to 103 and shows a toast, and when false shows the
		// wait screen and buys "wall3". The choice is only stored in memory until back or done
		// saves it.
		if (slider.getBundle().get("extra").equals(getString(R.string.wall0))) {
			if (ownsWall0) {
				background = 100;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 0.");
				// The wait screen hides the slider so no second purchase can be started until
				// PurchaseFinishedListener hides it again.
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall0", 10001,
						purchaseListener, "");
			}
		}
		// Same pattern for wall1: owned gives background 101, otherwise the purchase flow for SKU
		// "wall1".
		if (slider.getBundle().get("extra").equals(getString(R.string.wall1))) {
			if (ownsWall1) {
				background = 101;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 0.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall1", 10001,
						purchaseListener, "");
			}
		}
		// Every purchase uses request code 10001, so onActivityResult cannot tell the wallpapers
		// apart; the SKU in the returned purchase is what PurchaseFinishedListener uses.
		if (slider.getBundle().get("extra").equals(getString(R.string.wall2))) {
			if (ownsWall2) {
				background = 102;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 2.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall2", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall3))) {
			if (ownsWall3) {
					background = 103;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 3.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall3", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall4))) {
			if (ownsWall4) {
					background = 104;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 0.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall4", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall5))) {
			if (ownsWall5) {
				background = 105;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 5.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall5", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall6))) {
			if (ownsWall6) {
					background = 106;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 6.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall6", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall7))) {
			if (ownsWall7) {
					background = 107;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 7.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall7", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall8))) {
			if (ownsWall8) {
					background = 108;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 8.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall8", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall9))) {
			if (ownsWall9) {
					background = 109;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 9.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall9", 10001,
						purchaseListener, "");
			}
		}
		// From index 10 on, the code is still 100 plus the index, so wall10 gives 110 and wall15
		// gives 115.
		if (slider.getBundle().get("extra").equals(getString(R.string.wall10))) {
			if (ownsWall10) {
				background = 110;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 10.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall10", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall11))) {
			if (ownsWall11) {
					background = 111;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 11.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall11", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall12))) {
			if (ownsWall12) {
					background = 112;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 12.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall12", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall13))) {
			if (ownsWall13) {
					background = 113;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 13.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall13", 10001,
						purchaseListener, "");
			}
		}
		if (slider.getBundle().get("extra").equals(getString(R.string.wall14))) {
			if (ownsWall14) {
					background = 114;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 14.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall14", 10001,
						purchaseListener, "");
			}
		}
		// The last check; an owned wall15 gives background 115, and every branch shows the same
		// wall1thx toast text.
		if (slider.getBundle().get("extra").equals(getString(R.string.wall15))) {
			if (ownsWall15) {
				background = 115;
				Toast.makeText(getApplicationContext(),
						getString(R.string.wall1thx), Toast.LENGTH_SHORT).show();

			} else {

				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for WALL 15.");
				setLoading(true);

				/*
				 * TODO: for security, generate your payload here for
				 * verification. See the comments on verifyPurchase() for
				 * details.
				 */

				billingHelper.launchPurchaseFlow(this, "wall15", 10001,
						purchaseListener, "");
			}
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Only logs the new index; nothing here depends on the page shown.
		Log.d("Slider Demo", "Page Changed: " + position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	//Listener that's called when we finish a purchase
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener();
	/**
	 * All sixteen flags start false and change only in the inventory or purchase listeners, so
	 * until the query finishes every wallpaper counts as not owned.
	 */
	boolean ownsWall0 = false;
	boolean ownsWall1 = false;
	boolean ownsWall10 = false;
	boolean ownsWall11 = false;
	boolean ownsWall12 = false;
	boolean ownsWall13 = false;
	boolean ownsWall14 = false;
	boolean ownsWall15 = false;
	boolean ownsWall2 = false;
	boolean ownsWall3 = false;
	boolean ownsWall4 = false;
	boolean ownsWall5 = false;
	boolean ownsWall6 = false;
	boolean ownsWall7 = false;
	boolean ownsWall8 = false;
	boolean ownsWall9 = false;



	/**
	 * Bridges setup to the inventory query; both the failure path and the disposed path return
	 * without querying, so the slider is never built in those cases.
	 */
	class SetupFinishedListener implements
			IabHelper.OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result) {
			Log.d(TAG, "Setup finished.");

			// Checked before the null test, so a failed setup shows its error even if the helper
			// was already disposed.
			if (!result.isSuccess()) {
				// Oh no, there was a problem.
				showError("Problem setting up in-app billing: " + result);
				return;
			}

			// Have we been disposed of in the meantime? If so, quit.
			if (billingHelper == null)
				return;



			// IAB is fully set up. Now, let's get an inventory of stuff we own.
			Log.d(TAG, "Setup successful. Querying inventory.");
			// Passes the field listener created at construction, so the same instance handles
			// every inventory result.
			billingHelper.queryInventoryAsync(inventoryListener);
		}
	}

	/**
	 * Must run after settings is read; if readSettings returned null, each getter call here would
	 * throw.
	 */
	public void initializeViews() {
		boot = settings.getBoot();
		password = settings.getPassword();
		fontsize = settings.getFontsize();
		fonttype = settings.getFonttype();
		fontcolor = settings.getFontcolor();
		bgtrasparency = settings.getBgtrasparency();
		notification = settings.getNotification();
		nothour = settings.getNotificationHour();
		notmin = settings.getNotificationMin();
		// background starts at the stored value, so leaving without tapping an owned slide saves
		// it unchanged.
		background = settings.getOwnBackground();
		paper = settings.getPaper();
		nickname = settings.getNickname();
		avatar = settings.getAvatar();
	}

	@Override
	public void onBackPressed() {
		// Writes row 1 with every loaded field plus the possibly changed background, so other
		// settings survive the update as loaded.
		database.updateSettings(new Settings(1, boot, password, fontsize,
				fonttype, fontcolor, bgtrasparency, notification, nothour,
				notmin, background, paper, nickname, avatar));
		Intent myIntent = new Intent(this, DiaryActivity.class);
		// DiaryActivity is started with a "datekeyret" extra present rather than absent.
		myIntent.putExtra("datekeyret", "");
		startActivity(myIntent);
		// Finishing after starting DiaryActivity removes this screen from the back stack.
		finish();
	}

	/**
	 * Same save-and-return steps as onBackPressed, so both exits store the chosen background the
	 * same way.
	 */
	class DoneClickListener implements View.OnClickListener {
		public void onClick(View arg0) {

			// Keep this Settings argument list in the same order as the one in onBackPressed,
			// since both must rebuild the same row.
			database.updateSettings(new Settings(1, boot, password, fontsize,
					fonttype, fontcolor, bgtrasparency, notification, nothour,
					notmin, background, paper, nickname, avatar));
			Intent myIntent = new Intent(WallpaperActivity.this,
					DiaryActivity.class);
			myIntent.putExtra("datekeyret", "");
			startActivity(myIntent);

			finish();

		}
	}


}
