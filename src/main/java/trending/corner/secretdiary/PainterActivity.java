/*
 * A finger-painting screen built around a DrawingView, with tool buttons that open dialogs for
 * brush size, eraser size, opacity, clearing the canvas and saving. onCreate wires the five tool
 * buttons to this activity's onClick, which branches on the view id, while colour swatches call
 * paintClicked, and currPaint tracks the swatch that shows as pressed. Saving writes the view's
 * drawing cache as a PNG named from the "datekeypai" intent extra into a folder on external
 * storage, after an interstitial ad when one has loaded. The banner AdView follows the activity's
 * pause, resume and destroy calls, and Back returns to DiaryActivity with the same date key.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class PainterActivity extends Activity implements View.OnClickListener{
	
	private static final String TAG = "SECRET";
	
	private DrawingView drawView;
	/**
	 * currPaint is the swatch that carries the pressed drawable; paintClicked moves that state
	 * from one swatch to the next.
	 */
	private ImageButton currPaint, drawBtn, eraseBtn, newBtn, saveBtn, opacityBtn;
	/**
	 * Read from integer resources and widened to float for setBrushSize; they are the only three
	 * sizes either size dialog offers.
	 */
	private float smallBrush, mediumBrush, largeBrush;
	final Calendar calendar = Calendar.getInstance();
	
	//Date variables
	public int mYear;
	public int mMonth;
	public int mDay;
	public String datePainter;
	public String dateCalDiaryPainter;
			
	//Variables for database
	public int notification, nothour, notmin,
	fontcolor, background, fontsize, fonttype, bgtrasparency, paper,
	presType, boot, avatar;
	public String password, nickname;
	
	private AdView mAdView;
	InterstitialAd interstitialAd;
	
	/**
	 * The order in onCreate matters: the layout must be set before any findViewById, and the date
	 * key is read last from the launching intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_painter);
	    
	    // Prepare the Interstitial Ad
        loadInterstitialAd();
        
        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
    	// The banner request is separate from the interstitial; each has its own AdRequest.
    	mAdView.loadAd(adRequest);
	    
	    Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
		String title = getString(R.string.title_actionbar);
		SpannableStringBuilder SS = new SpannableStringBuilder(title);
		// The span covers the whole title, and EXCLUSIVE_INCLUSIVE means text added at its end
		// would take the same typeface.
		SS.setSpan (new CustomTypefaceSpan("test", typeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		
	    drawView = (DrawingView)findViewById(R.id.drawing);
	    LinearLayout paintLayout = (LinearLayout)findViewById(R.id.paint_colors);
	    // The first child of the palette row is treated as the selected colour on start, and every
	    // child is assumed to be an ImageButton.
	    currPaint = (ImageButton)paintLayout.getChildAt(0);
	    currPaint.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));
	    
	    smallBrush = getResources().getInteger(R.integer.small_size);
	    mediumBrush = getResources().getInteger(R.integer.medium_size);
	    largeBrush = getResources().getInteger(R.integer.large_size);
	    
	    drawBtn = (ImageButton)findViewById(R.id.draw_btn);
	    drawBtn.setOnClickListener(this);
	    
	    // Starting size for the brush; the remembered last size used by paintClicked is only
	    // updated by the brush dialog.
	    drawView.setBrushSize(mediumBrush);
	    
	    eraseBtn = (ImageButton)findViewById(R.id.erase_btn);
	    eraseBtn.setOnClickListener(this);
	    
	    newBtn = (ImageButton)findViewById(R.id.new_btn);
	    newBtn.setOnClickListener(this);
	    
	    saveBtn = (ImageButton)findViewById(R.id.save_btn);
	    saveBtn.setOnClickListener(this);
	    
	    opacityBtn = (ImageButton)findViewById(R.id.opacity_btn);
	    opacityBtn.setOnClickListener(this);
	    
	    //Get the data from the intent 
		datePainter = getIntent().getStringExtra("datekeypai"); 
	    
	 }
	
	//user clicked paint
	public void paintClicked(View view){
	    //use chosen color
		drawView.setErase(false);
		// Each swatch click leaves erase mode, resets opacity to 100 (the top of the opacity seek
		// bar) and restores the last drawing size. Only a different swatch changes the colour and
		// the pressed image, so clicking the current swatch just leaves the eraser.
		drawView.setPaintAlpha(100); 
		drawView.setBrushSize(drawView.getLastBrushSize()); 
	    if(view!=currPaint){
	    	ImageButton imgView = (ImageButton)view;
	    	// The colour comes from the swatch's tag, so each palette button must carry a tag
	    	// string that DrawingView.setColor accepts.
	    	String color = view.getTag().toString();
	    	drawView.setColor(color);
	    	imgView.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));	
	    	currPaint.setImageDrawable(getResources().getDrawable(R.drawable.paint));
	    	currPaint = (ImageButton)view;
	    	}
	    }
	
	@Override
	public void onClick(View view){
		// Each size button in the brush dialog also records the size as the last brush size, so
		// that paintClicked can restore it after the eraser has been used.
		if(view.getId()==R.id.draw_btn){
			 //draw button clicked
		   final Dialog brushDialog = new Dialog(this);
		   brushDialog.setTitle(getResources().getString(R.string.br_size));
		   brushDialog.setContentView(R.layout.brush_chooser);
		   //listen for clicks on size buttons
		   ImageButton smallBtn = (ImageButton)brushDialog.findViewById(R.id.small_brush);
		   smallBtn.setOnClickListener(new View.OnClickListener(){
		       @Override
		       public void onClick(View v) {
		    	   drawView.setErase(false);
		    	   drawView.setBrushSize(smallBrush);
		    	   // Recording the size here is what lets a later paintClicked return to it after
		    	   // erasing.
		    	   drawView.setLastBrushSize(smallBrush);
		    	   brushDialog.dismiss();
		         }
		     });
		   ImageButton mediumBtn = (ImageButton)brushDialog.findViewById(R.id.medium_brush);
		   mediumBtn.setOnClickListener(new View.OnClickListener(){
		       @Override
		         public void onClick(View v) {
		           drawView.setErase(false);
		           drawView.setBrushSize(mediumBrush);
		           drawView.setLastBrushSize(mediumBrush);
		           brushDialog.dismiss();
		         }
		     });
		   ImageButton largeBtn = (ImageButton)brushDialog.findViewById(R.id.large_brush);
		   largeBtn.setOnClickListener(new View.OnClickListener(){
		       @Override
		       public void onClick(View v) {
		          drawView.setErase(false);
		          drawView.setBrushSize(largeBrush);
		          drawView.setLastBrushSize(largeBrush);
		          brushDialog.dismiss();
		       }
		   });
		   //show and wait for user interaction
		   brushDialog.show();
		   }
	   else if(view.getId()==R.id.erase_btn){
	      //switch to erase - choose size
	         final Dialog brushDialog = new Dialog(this);
	         brushDialog.setTitle(getResources().getString(R.string.er_size));
	         brushDialog.setContentView(R.layout.brush_chooser);
	         ImageButton smallBtn = (ImageButton)brushDialog.findViewById(R.id.small_brush);
	         smallBtn.setOnClickListener(new View.OnClickListener(){
	          @Override
	          public void onClick(View v) {
	                // The eraser sizes do not update the last brush size, so picking the small
	                // eraser and then a colour restores the earlier drawing size, not the small
	                // size.
	                drawView.setErase(true);
        	    	drawView.setBrushSize(smallBrush);
	                brushDialog.dismiss();
	            }
	        });
	         ImageButton mediumBtn = (ImageButton)brushDialog.findViewById(R.id.medium_brush);
	         mediumBtn.setOnClickListener(new View.OnClickListener(){
	          @Override
	          public void onClick(View v) {
	                drawView.setErase(true);
	                drawView.setBrushSize(mediumBrush);
	                brushDialog.dismiss();
	            }
	        });
	         ImageButton largeBtn = (ImageButton)brushDialog.findViewById(R.id.large_brush);
	         largeBtn.setOnClickListener(new View.OnClickListener(){
	          @Override
	          public void onClick(View v) {
	                drawView.setErase(true);
	                drawView.setBrushSize(largeBrush);
	                brushDialog.dismiss();
	            }
	        });
	         brushDialog.show();
	      }
	    else if(view.getId()==R.id.new_btn){
	        //new button - ask for confirmation and start new drawing
	    	AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
	    	// Confirming runs NewDrawingListener and clears the canvas; the negative button only
	    	// closes the dialog.
	    	newDialog.setTitle(getResources().getString(R.string.title_painter));
	    	newDialog.setMessage(getResources().getString(R.string.new_draw_painter));
	    	newDialog.setPositiveButton(getResources().getString(R.string.del_ok_mess), new NewDrawingListener());
	    	newDialog.setNegativeButton(getResources().getString(R.string.del_ko_mess), new CancelListener());
	    	newDialog.show();
	        }
	      else if(view.getId()==R.id.save_btn){
	          //save drawing - ask for confirmation		    	  
		        
		    	if (interstitialAd.isLoaded()) {
		    		// When an ad is ready, the save question waits for onAdClosed so that it
		    		// appears after the ad. loadInterstitialAd runs only in onCreate.
		    		interstitialAd.setAdListener(new AdListener() {
		            @Override
		            public void onAdClosed() {
			            AlertDialog.Builder saveDialog2 = new AlertDialog.Builder(PainterActivity.this);
			      	    saveDialog2.setTitle(getResources().getString(R.string.save_draw));
			      	    saveDialog2.setMessage(getResources().getString(R.string.save_draw_q));
			      	    saveDialog2.setPositiveButton(getResources().getString(R.string.del_ok_mess), new SaveDrawingListener());
			      	    saveDialog2.setNegativeButton(getResources().getString(R.string.del_ko_mess), new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
					    });
			      	    saveDialog2.show();
		            }
		        });
		    	interstitialAd.show();
		    	// End of interstitial        	  
		      }
		    	else{
			            // Without a loaded ad, the same save question is shown at once.
			            AlertDialog.Builder saveDialog2 = new AlertDialog.Builder(this);
				      	saveDialog2.setTitle(getResources().getString(R.string.save_draw));
				      	saveDialog2.setMessage(getResources().getString(R.string.save_draw_q));
				      	saveDialog2.setPositiveButton(getResources().getString(R.string.del_ok_mess), new SaveDrawingListener());
				      	saveDialog2.setNegativeButton(getResources().getString(R.string.del_ko_mess), new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
						});
				      	saveDialog2.show();					
		    	}

		    	
	    }
	    else if(view.getId()==R.id.opacity_btn){
	      //show opacity picker dialog
	         final Dialog opacityDialog = new Dialog(this);
	         opacityDialog.setTitle(getResources().getString(R.string.op_level));
	         opacityDialog.setContentView(R.layout.opacity_chooser);
	         //get ui elements
	        final TextView opqTxt = (TextView)opacityDialog.findViewById(R.id.opq_txt);
	        final SeekBar opacitySeek = (SeekBar)opacityDialog.findViewById(R.id.opacity_seek);
	        // The seek bar runs from 0 to 100, the same scale as getPaintAlpha and setPaintAlpha,
	        // so the current alpha can seed it directly.
	        opacitySeek.setMax(100);
	        //get current alpha and set seekbar
	        int currOpacity = drawView.getPaintAlpha();
	        // For example, a current alpha of 100 shows "100%" with the thumb at the right end.
	        opqTxt.setText(currOpacity+"%");
	        opacitySeek.setProgress(currOpacity);
	        opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

				// Dragging only updates the label; the alpha changes when OK is pressed, so
				// closing the dialog any other way leaves the opacity as it was.
				@Override
				public void onProgressChanged(SeekBar arg0, int progress,
						boolean arg2) {
					//update text view with %
					opqTxt.setText(Integer.toString(progress)+"%");
				}

				@Override
				public void onStartTrackingTouch(SeekBar arg0) {
				}
				@Override
				public void onStopTrackingTouch(SeekBar arg0) {
				}	        	
	        });

	         //listen for user to close
	         Button opqBtn = (Button)opacityDialog.findViewById(R.id.opq_ok);
	         opqBtn.setOnClickListener(new View.OnClickListener(){
	          @Override
	          public void onClick(View v) {
	                // Applies the final seek position as the new paint alpha.
	                drawView.setPaintAlpha(opacitySeek.getProgress());
	                opacityDialog.dismiss();
	            }
	        });
	         //show dialog
	         opacityDialog.show();        	
        	
        }
        }// end of onClick
	
		/**
		 * Snapshots the view through its drawing cache and writes it to a file named after the
		 * date key. Any exception during file creation or writing shows the error toast in place
		 * of the success toast.
		 */
		class SaveDrawingListener implements DialogInterface.OnClickListener{
	  		  public void onClick(DialogInterface dialog, int id) {
	  			  //save drawing
	  			 drawView.setDrawingCacheEnabled(true);
	  	 		 //attempt to save
	   			Bitmap toSave = drawView.getDrawingCache();
	   			// The folder is a fixed subdirectory of the external storage root, ending in a
	   			// separator so that the file name can be appended directly.
	   			String folderpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SecretDiaryEnnesoft" + File.separator;
	    		// The boolean result of mkdirs is ignored; if the folder cannot be made, the
	    		// failure appears as an exception when the file is opened, and the catch handles
	    		// it.
	    		new File(folderpath).mkdirs();
	    		// The file name is the date key plus a fixed suffix; if the intent had no
	    		// "datekeypai" extra, string concatenation makes the name start with "null".
	    		File file = new File(folderpath+datePainter+"_secretdiaryennesoft.png");
	        	try {
	        		if (!file.exists()) {
	        			file.createNewFile();
	        		}
	        		 // FileOutputStream truncates an existing file, so saving twice for the same
	        		 // date key replaces the earlier picture.
	        		 FileOutputStream outStDrawing= new FileOutputStream(file);
	        		 // PNG is lossless, so the quality argument of 10 has no effect on the output.
	        		 toSave.compress(Bitmap.CompressFormat.PNG, 10, outStDrawing);
	        		
	        		 outStDrawing.close();
	        		 Toast savedToast = Toast.makeText(getApplicationContext(), 
	        		    getResources().getString(R.string.save_draw_a), Toast.LENGTH_SHORT);
	        		 savedToast.show();
	        		 }
	        		catch(Exception e) {
	        			e.printStackTrace();
	        			Toast unsavedToast = Toast.makeText(getApplicationContext(),
	        		    getResources().getString(R.string.save_draw_err), Toast.LENGTH_SHORT);
	        		 	unsavedToast.show();
	        		}

	        	// The cache is dropped after both success and failure, so the next save builds a
	        	// fresh snapshot of the current drawing.
	        	drawView.destroyDrawingCache();
	       }
	           }
	        
	class NewDrawingListener implements DialogInterface.OnClickListener{
	  	    /**
	  	     * Clears the canvas through DrawingView.startNew and closes the confirmation.
	  	     */
	  	    public void onClick(DialogInterface dialog, int id) {
	  	    	//start a new one
	  	    	  drawView.startNew();
	  	    	  dialog.dismiss();
	  	    }
	  	    	
	  	        }
	
	/**
	 * Shared negative button for the new-drawing question; it only cancels the dialog.
	 */
	class CancelListener implements DialogInterface.OnClickListener{
	  	    public void onClick(DialogInterface dialog, int id) {
	  	    	dialog.cancel();			    				        			 	    				    	
	  	    }
	  	    	
	  	        }
	// Create new interstitial add
	private void loadInterstitialAd() {
	    // The ad loads asynchronously; until it finishes, isLoaded is false and the save button
	    // takes the path without an ad.
	    interstitialAd = new InterstitialAd(PainterActivity.this);
	    interstitialAd.setAdUnitId(getString(R.string.inst_placement));
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitialAd.loadAd(adRequest);
	} //end loadInterstitialAd.
	
    @Override
	public void onPause() {
		// The null check covers the banner not having been looked up; pausing happens before
		// super.onPause, and resuming after super.onResume.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();		
	}
	@Override
	public void onResume() {
	    super.onResume();
	    if (mAdView != null) {
			mAdView.resume();
		}
	}
	
	/** Called before the activity is destroyed. */
	  @Override
	  public void onDestroy(){
	    // Releases the banner before the activity itself is torn down.
	    if (mAdView != null) {
	      mAdView.destroy();
	    }
	    super.onDestroy();
	  }

	/**
	 * Does not call super; it starts DiaryActivity and finishes, so Back always returns to the
	 * diary and not to whichever screen is underneath.
	 */
	@Override
	public void onBackPressed() {
					
		//Start new activity
		Intent startIntent = new Intent(this, DiaryActivity.class);
		
		// The same date key that arrived as "datekeypai" goes back as "datekeyret", so the diary
		// can return to that entry; it is null if no key was passed in.
		startIntent.putExtra("datekeyret", datePainter);
		
		//Start diary activity
    	startActivity(startIntent);
    	
    	//Finish this activity
		finish();
	} // end onBackPressed
}
