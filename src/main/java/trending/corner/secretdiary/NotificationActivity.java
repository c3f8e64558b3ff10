/*
 * Lets the user switch a daily notification on or off and choose its time, then writes every
 * setting back to the database. onCreate reads settings row 1 into plain fields through
 * initializeViews, seeds the TimePicker from those fields, and shows or hides the picker and
 * layout according to the stored flag. The two inner listeners change only the shared
 * notificationEnabled, notificationHour and notificationMin fields. The activity writes them only
 * in goToDiary and onBackPressed, which rebuild a full Settings object from all the fields and
 * then open DiaryActivity with an empty date key.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class NotificationActivity extends Activity {
	
	/**
	 * Container that is shown or hidden together with the time picker as the switch changes.
	 */
	LinearLayout settingsLayout;
	TimePicker timePicker;
	JCGSQLiteHelper dbHelper;
	Settings settings;
	
	//Variables for database	
	int notificationEnabled, notificationHour,
	notificationMin, chosenColor, initialNotification, boot, fontColor, fontSize, fontType,
	ownBackground, bgTransparency, paper, avatar;
	
	String nickname, password;
	Button submitButton;
	
	private AdView mAdView;
	InterstitialAd interstitialAd;
	
	//Switch for the notification
	private Switch notificationSwitch;
	
	//Method on create-----------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		// Prepare the Interstitial Ad
        loadInterstitialAd();
        
	    // Only this label gets the bundled font; the other views keep their layout fonts.
	    TextView textView = (TextView) findViewById(R.id.txtfontsize);
	    ImageView goBack = (ImageView) findViewById(R.id.back);
	    goBack.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) { onBackPressed(); }
	    });
	        
		final Typeface titleTypeFace = Typeface.createFromAsset(getAssets(), "fonts/ADVENTPRO-MEDIUM.TTF");
		textView.setTypeface(titleTypeFace);
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
		String title = getString(R.string.title_actionbar);
		// The span covers the whole title, and EXCLUSIVE_INCLUSIVE means text added at its end
		// would take the same typeface.
		SpannableStringBuilder SS = new SpannableStringBuilder(title);
		SS.setSpan (new CustomTypefaceSpan("test", typeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		
		timePicker = (TimePicker)findViewById(R.id.timeNotification);
		submitButton = (Button)this.findViewById(R.id.imgSubmit);
		
		//Database helper
		dbHelper = new JCGSQLiteHelper(this);
		// This second helper, built on the application context, replaces the first and is the one
		// used for every read and write below.
		dbHelper = new JCGSQLiteHelper(getApplicationContext());
		// Settings are kept under id 1; both exit paths write back under the same id, so the row
		// is updated in place.
		settings = dbHelper.readSettings(1);
				
		//Read the values
		initializeViews();
			
		//Update view
		timePicker.setCurrentHour(notificationHour);
		// The picker is seeded before its listener is attached, so loading the stored time does
		// not pass through onTimeChanged.
		timePicker.setCurrentMinute(notificationMin);
		// From here on, every change the user makes on the picker is copied into the fields that
		// are saved on exit.
		timePicker.setOnTimeChangedListener(new TimeChangedListener());
		
		settingsLayout = (LinearLayout)findViewById(R.id.lay);
		
		
		
		notificationSwitch = (Switch)findViewById(R.id.switchPwd);
		
		// Only the values 1 and 0 are handled; any other stored flag leaves the switch and both
		// views as the layout defines them.
		if(initialNotification==1){
			notificationSwitch.setChecked(true); 	    
		    timePicker.setVisibility(View.VISIBLE);
			settingsLayout.setVisibility(View.VISIBLE);
			chosenColor = Color.WHITE;
		}
		
		if(initialNotification==0){
			notificationSwitch.setChecked(false); 
			chosenColor = 0xFFCDCDCD;
			settingsLayout.setVisibility(View.INVISIBLE);
			timePicker.setVisibility(View.INVISIBLE);
		}
		
		// The listener is attached after setChecked, so restoring the stored state does not run
		// onCheckedChanged and does not overwrite the stored time.
		notificationSwitch.setOnCheckedChangeListener(new CheckedChangeListener()); 
		
		if(notificationSwitch.isChecked()){ 
      
		}
        
	}
	
	/**
	 * Does the same work as onBackPressed: saves all fields as one Settings row, then replaces
	 * this screen with the diary.
	 */
	public void goToDiary(View view) {
	     
	     //Update settings with the values of the database	    	  
	     dbHelper.updateSettings(new Settings(1, boot, password, fontSize, fontType, fontColor, bgTransparency, notificationEnabled, 
	   		  notificationHour, notificationMin, ownBackground, paper, nickname, avatar));
	     
	     // The empty "datekeyret" extra hands the diary no particular date to return to.
	     Intent startIntent = new Intent(this, DiaryActivity.class);
	     
	     //Save empty key
	     startIntent.putExtra("datekeyret", "");
	     
	     //Go to diary activity
	     startActivity(startIntent);
	     
	     //Finish this activity
	     finish();
	 
	}
	
	//Methor that initialize the views with the values of settings object
    public void initializeViews(){
    	
    	// Copies every column into fields so that the full row can be rebuilt on exit, including
    	// the values this screen never changes.
    	boot =  settings.getBoot();
    	password = settings.getPassword();
    	fontSize =  settings.getFontsize();					
    	fontType = settings.getFonttype();
    	fontColor = settings.getFontcolor();		
    	bgTransparency = settings.getBgtrasparency(); 
    	initialNotification = settings.getNotification();
    	// The enabled flag starts equal to the stored one, so leaving without touching the switch
    	// writes the same value back.
    	notificationEnabled = initialNotification;
    	notificationHour = settings.getNotificationHour();
    	notificationMin = settings.getNotificationMin();
    	ownBackground =  settings.getOwnBackground();
    	paper =  settings.getPaper(); 
    	nickname = settings.getNickname();
    	avatar = settings.getAvatar();
    	
    }
    
    // Create new interstitial add
    private void loadInterstitialAd() {
        // Loading is asynchronous, and this activity does not call show on the ad.
        interstitialAd = new InterstitialAd(NotificationActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.inst_placement));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    } //end loadInterstitialAd.
    
    /**
     * Does not call super; it saves, starts DiaryActivity and finishes instead, so Back always
     * goes through the save.
     */
    @Override
	public void onBackPressed() {
		
		//Update settings with the values of the database	    	  
	    dbHelper.updateSettings(new Settings(1, boot, password, fontSize, fontType, fontColor, bgTransparency, notificationEnabled, 
	   		  notificationHour, notificationMin, ownBackground, paper, nickname, avatar));
	    
	    Intent startIntent = new Intent(this, DiaryActivity.class);
	    
	    //Save empty key
	    startIntent.putExtra("datekeyret", "");
	    
	    //Go to diary activity	    
	    startActivity(startIntent);
	    
	    //Finih this activity	    
	    finish();	
		
		} //end onBackPressed.
	
	//Listener for the notification switch
	class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		
		@Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
			
			// Turning the switch on takes the time the picker shows, which is the stored time
			// unless it was changed here.
			if(isChecked) {
				chosenColor = Color.WHITE;				
				timePicker.setVisibility(View.VISIBLE);
				settingsLayout.setVisibility(View.VISIBLE);
				notificationEnabled = 1;
				// Reading the picker at this moment keeps the saved time equal to what is on
				// screen, even if onTimeChanged never fired.
				notificationHour = timePicker.getCurrentHour();
				notificationMin = timePicker.getCurrentMinute();
			}
			else{
				
				chosenColor = 0xFFCDCDCD;
				timePicker.setVisibility(View.INVISIBLE);
				settingsLayout.setVisibility(View.INVISIBLE);
				// Only the flag is cleared; the hour and minute stay as they are, so turning the
				// switch back on shows and keeps the earlier time.
				notificationEnabled = 0;
				}
			
			}

	}// end of class CheckedChangeListener
	
	//Listener for time setting for reminder
	class TimeChangedListener implements TimePicker.OnTimeChangedListener {
		
		/**
		 * The hour arrives in 24-hour form (0 to 23), the same form used to seed the picker in
		 * onCreate.
		 */
		@Override		
		public void onTimeChanged(TimePicker view, int hour, int minute) {
			
			//Check the value changed and stored it
			 
			notificationHour = hour;
			// The value is stored without any check, so whatever the picker reports is what the
			// exit paths save.
			notificationMin = minute;
			
			}
		}// end of class TimeChangedListener

}
