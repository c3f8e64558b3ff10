/*
 * Lets the user set a new app password by typing it into two matching text fields. onCreate loads
 * a native ad and an interstitial ad, sets fonts and attaches focus listeners that flag an empty
 * field. checkPassword reads settings row 1 and copies every value into fields through
 * initializeViews. When the two entries match and are not empty, it writes the row back with only
 * the password replaced, opens DiaryActivity with an empty date key and finishes. A mismatch shows
 * an error toast and keeps the screen open, while Back and the back icon close it without saving.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class ChangePwdActivity extends Activity {

	JCGSQLiteHelper dbHelper;
	Button submitButton;

    /**
     * Copies of settings row 1, loaded by initializeViews just before the row is rewritten.
     */
    int boot;
    int fontSize;
    int fontType ;
    int bgTransparency;
    int notification;
    int notificationHour;
    int notificationMinute;
    int fontColor;
    int ownBackground;
    int paper;
    String password;
    String nickname;
    int avatar;
    
    //Setting
    
	Settings settings;
	InterstitialAd interstitialAd;
	private com.google.android.gms.ads.NativeExpressAdView mNativeExpressAdView;
	EditText choosePwdEditText;
	EditText confirmPwdEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);

		TextView txtfontSize=(TextView) findViewById(R.id.txtfontsize);
		loadInterstitialAd();
		loadnativAd();
		//back button
		ImageView backImageView=(ImageView)findViewById(R.id.back);
		backImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The back icon reuses onBackPressed, which here only finishes.
				onBackPressed();
			}
		});
		Typeface myTypefaceTv = Typeface.createFromAsset(getAssets(), "fonts/ADVENTPRO-MEDIUM.TTF");
		txtfontSize.setTypeface(myTypefaceTv);

		final Typeface robotoLight = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
		String strTitle = getString(R.string.title_actionbar);
		SpannableStringBuilder spannableTitle = new SpannableStringBuilder( strTitle);               

		
		//Get Edit Text
		choosePwdEditText=(EditText)findViewById(R.id.choosePwd);
		confirmPwdEditText=(EditText)findViewById(R.id.confirmPwd);
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Adore.ttf");
        
        choosePwdEditText.setTypeface(tf);
        confirmPwdEditText.setTypeface(tf);
		
		submitButton=(Button)findViewById(R.id.imgSubmit);
		
	
		// Both fields use the same check, so each one shows an error while it is empty.
		choosePwdEditText.setOnFocusChangeListener(new ChoosePwdFocusListener());
		 
		
		confirmPwdEditText.setOnFocusChangeListener(new ConfirmPwdFocusListener());
		
		
	}//on Create
	
	
	//Click Check Password
	public void checkPassword(View v) {
		/*
		 * Change Password
		 * 
		 */
	//Get Data	
	dbHelper = new JCGSQLiteHelper(this);
	dbHelper = new JCGSQLiteHelper(getApplicationContext());
	// Reading row 1 and calling initializeViews before the update is needed because updateSettings
	// receives a whole Settings object. Without them, every other setting would be written as 0 or
	// null, the field defaults.
	settings = dbHelper.readSettings(1);
	initializeViews();
	String choosedPwd=choosePwdEditText.getText().toString();
	String confirmedPwd=confirmPwdEditText.getText().toString();
	String toastChpwdError=this.getString(R.string.errpwdChg);
	String toastChpwd=this.getString(R.string.pwdChg);
	
// The two fields must match and not be empty, the rule their focus errors show.
if (choosedPwd.equals(confirmedPwd) && !choosedPwd.equals("")) {

	//Write a new password
	dbHelper.updateSettings(new Settings(
			1,
			boot,//boot
			choosedPwd,//password,
			fontSize,//fontSize,
			fontType,//fontType,
			fontColor,//fontColor,
			bgTransparency,//bgTransparency,
			notification,// notification,
			notificationHour,//notification hour
			notificationMinute,//notification minute
			ownBackground,//background
			paper,//paper
			nickname,//nickname
			avatar//avatar
			));
	
	
	
	Toast toast = Toast.makeText(this.getApplicationContext(), toastChpwd, Toast.LENGTH_LONG);
	toast.setGravity(Gravity.CENTER, 0, 0);
	toast.show();
	
	// Go back to the diary page
			Intent intent = new Intent(ChangePwdActivity.this, DiaryActivity.class);
			// DiaryActivity receives an empty datekeyret here, whereas CameraActivity passes the
			// entry's date.
			intent.putExtra("datekeyret","");

			startActivity(intent);
			// Close this activity
			
			finish();
			
		   
} //if choose = confirmed Password

else {
	//else Password
	Toast toast = Toast.makeText(this.getApplicationContext(), toastChpwdError, Toast.LENGTH_LONG);
	toast.setGravity(Gravity.CENTER, 0, 0);
	toast.show();
}//else chooedPwd

	}//End check Password
	
	
	
	
	
	
	/*
	 * 
	 * Focus
	 * 
	 */
	
	
	class ConfirmPwdFocusListener implements View.OnFocusChangeListener {
		
		@Override
		public void onFocusChange(View arg0, boolean hasFocus) {
			
			// Both branches apply the same test, so the empty-field error is set or cleared on
			// gaining and on losing focus alike. It only warns and does not block submission;
			// checkPassword repeats the check itself.
			if (hasFocus) {
				
		            if (confirmPwdEditText.getText().toString().equals("")) {
		            	confirmPwdEditText.setError(getString(R.string.error_pwd_empty));
		} else {
			confirmPwdEditText.setError(null);
		}	
			}//of Focus 
			else {
				
				if (confirmPwdEditText.getText().toString().equals("")) {
					confirmPwdEditText.setError(getString(R.string.error_pwd_empty));
				}else {
					confirmPwdEditText.setError(null);
				}
									
				
			}//else outFocus
		}//on Focus Change
	}//Focus
	

	
	class ChoosePwdFocusListener implements View.OnFocusChangeListener {
		
		@Override
		public void onFocusChange(View arg0, boolean hasFocus) {
			
			// Same rule as ConfirmPwdFocusListener, applied to the first field: leaving it blank
			// and tapping the second field shows the empty error on it.
			if (hasFocus) {
				
		            if (choosePwdEditText.getText().toString().equals("")) {
		            	choosePwdEditText.setError(getString(R.string.error_pwd_empty));
		} else {
			choosePwdEditText.setError(null);
		}	
			}//of Focus 
			else {
				
				if (choosePwdEditText.getText().toString().equals("")) {
					choosePwdEditText.setError(getString(R.string.error_pwd_empty));
				}else {
					choosePwdEditText.setError(null);
				}
									
				
			}//else outFocus
		}//on Focus Change
	}//Focus
	
//Loading Add
	
public void loadnativAd(){
	
		
		final LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);
		
		adLayout.setOrientation(LinearLayout.VERTICAL);

	
		// Create a native express ad. The ad size and ad unit ID must be set before calling
	    // loadAd.
	   mNativeExpressAdView = new NativeExpressAdView(this);
	    // Sizes the ad to full width and 90 dp high.
	    mNativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 90));
	    mNativeExpressAdView.setAdUnitId(getString(R.string.native_placement));

	    AdRequest.Builder builder = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1");
	    builder.addTestDevice("YOUR_TEST_DEVICE_ID_2");
		adLayout.addView(mNativeExpressAdView);
	
		mNativeExpressAdView.loadAd(builder.build());
		// The layout is shown only after an ad loads and is set to GONE on failure, so a failed ad
		// leaves no blank space.
		mNativeExpressAdView.setAdListener(new AdListener() {
	        	          @Override
			public void onAdLoaded() {
	
	        		  adLayout.setVisibility(View.VISIBLE);
	        		  
	        	  }
	        	  @Override
		public void onAdFailedToLoad(int errorCode) {
			adLayout.setVisibility(View.GONE);

		}
	});
		
	}

//Loading Interstitial
private  void loadInterstitialAd() {
	// Create an ad.
	interstitialAd = new InterstitialAd(this);
	// Starts loading an interstitial with the ad unit from resources. Loading is asynchronous, so
	// the ad is not ready when onCreate returns.
	interstitialAd.setAdUnitId(getString(R.string.inst_placement));

	// Create ad request.
	AdRequest adRequest = new AdRequest.Builder().build();

	// Begin loading your interstitial.
	interstitialAd.loadAd(adRequest);
}
	
	/*
	 * 
	 * Initilize Data 
	 */
	public void initializeViews() {
		 // Must run after settings is read. It copies every value so that the update in
		 // checkPassword can rebuild the row from them.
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
	
	
	//back

	
	 @Override
	  public void onBackPressed() {
	    // Back closes the screen without touching the stored password.
	    finish();
	  }
	
}//main
