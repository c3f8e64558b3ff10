/*
 * Lets the user attach one picture to the diary entry of a date and remove it again. The date
 * arrives as the "datekeycam" extra. onCreate reads that day's entry through JCGSQLiteHelper,
 * copies it into the activity fields with initializeDiaryView and shows a scaled, possibly rotated
 * preview of its stored image. Tapping the picture opens a chooser; the gallery result lands in
 * onActivityResult and is kept in selectedImagePath. The delete icon clears the stored path after
 * a confirm dialog. Done inserts or updates the entry and returns to DiaryActivity with the same
 * date, while Back does nothing.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
	/**
	 * Fields from diary through ownImage mirror the entry last read for the date. Each handler
	 * calls readDiary and initializeDiaryView again before using them, so the values come from the
	 * database at that moment.
	 */
	Diary diary ;
	JCGSQLiteHelper dbHelper;
	int diaryId;
	String diaryDate;
	int rate;
	String titleTxt;
	String bodyTxt;
	int smile;
	int category;
	String audio;
	String ownImage;
	int rotation;
	int diaryCount;
	 /**
	  * Path picked from the gallery during this visit and not yet saved; empty means nothing new
	  * was picked. Done stores it, and a confirmed delete clears it.
	  */
	 String selectedImagePath = "";
	/**
	 * SELECT_FILE is the request code of the gallery chooser and is matched in onActivityResult.
	 * REQUEST_CAMERA keeps its default of 0, so a result with code 0 takes the camera branch.
	 */
	private static int LOAD_IMAGE_RESULTS = 1;
	 private static int SELECT_FILE = 1;
	 private static int REQUEST_CAMERA;
	 /**
	  * An image path that contains this word, in any letter case, is previewed turned 90 degrees;
	  * other paths are shown as they are.
	  */
	 public String DIRCAMERA="Camera";
	 public boolean cameraTrip=false;
	
    /**
     * Copies of the settings row, filled only by initializeViews.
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
	Settings settings;
	Button doneButton;
	ImageView cameraImageView;	
	ImageView deleteImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		//choose an image 
		cameraImageView=(ImageView)findViewById(R.id.imgCamera);
		//delete a image
		deleteImageView=(ImageView)findViewById(R.id.imageDel);
		
		
		final Typeface robotoLight = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
		String strTitle = getString(R.string.title_actionbar);
		SpannableStringBuilder spannableTitle = new SpannableStringBuilder( strTitle);               

		String dateKey=getIntent().getStringExtra("datekeycam");
		//Get Data
		dbHelper = new JCGSQLiteHelper(getApplicationContext());
			    
			    // An empty date key skips the preview, but the listeners below are attached either
			    // way.
			    if (!dateKey.equals("")) {
			    	diaryCount = dbHelper.countDiaryDate(dateKey);
			    	diary = dbHelper.readDiary(dateKey);
					initializeDiaryView();

					// The preview is shown only when exactly one entry exists for the date and
					// that entry has an image path.
					if (diaryCount ==1) {
						if (!ownImage.equals("")) {
							//show image 
							BitmapFactory.Options options = new BitmapFactory.Options();
							// The first decode only measures the file: with inJustDecodeBounds
							// set, it fills outWidth and outHeight without building a bitmap.
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(ownImage, options);
						    final int THUMBNAILSIZE = 250;
						    //halve the sample size until the image is near the thumbnail size
						    int inSampleSize = 1;
						    // Each pass doubles the sample while both sides would still be at
						    // least 250 after one more halving. For a 4000 by 3000 image the
						    // sample goes 1, 2, 4, 8 and stops there, since 3000/8/2 is 187, so
						    // the preview decodes at 500 by 375.
						    while(options.outWidth/inSampleSize/2 >= THUMBNAILSIZE && options.outHeight/inSampleSize/2 >= THUMBNAILSIZE)
						    {
						    	inSampleSize *= 2;
						    }

						    options.inSampleSize = inSampleSize;
						    options.inJustDecodeBounds = false;
						    // The second decode builds the reduced bitmap. It is null when the
						    // file is missing or cannot be read, which the check below handles.
						    Bitmap bmp = BitmapFactory.decodeFile(ownImage, options);
							
						   
							// For example, a path under a folder named Camera gets 90 degrees, and
							// one under Pictures gets 0.
							if ( ownImage.toLowerCase().contains(DIRCAMERA.toLowerCase())) {
								rotation = 90;
								 
							}
							else {
								rotation = 0;
								 
							} 
												 
											Matrix matrix = new Matrix();
											matrix.postRotate(rotation);
											// The preview is a rotated copy, and filtering smooths
											// it. Width and height swap when the rotation is 90. A
											// file that is gone or unreadable shows no preview.
											if (bmp != null) {
											final Bitmap rotateBitmap = Bitmap.createBitmap(bmp , 0, 0,bmp.getWidth(),bmp.getHeight(),  matrix, true);
											cameraImageView.setImageBitmap(rotateBitmap);
											}
											// The delete icon shows whenever a path is stored,
											// even when its file could not be decoded.
											deleteImageView.setVisibility(View.VISIBLE);
								
						}
					}
					
			    
					
			    }
				cameraImageView = (ImageView) findViewById(R.id.imgCamera);
		        cameraImageView.setOnClickListener(
		                new OpenPickerClickListener());
		        
		        
		        deleteImageView = (ImageView) findViewById(R.id.imageDel);
		        deleteImageView.setOnClickListener(
		                new View.OnClickListener() { 
		                   
		                    public void onClick(View v) {
		                             
		                    	
		                    	// The entry is read again on each tap, so the dialog reflects the
		                    	// stored state rather than the one seen in onCreate.
		                    	diaryCount = dbHelper.countDiaryDate(dateKey);
								diary = dbHelper.readDiary(dateKey);
								initializeDiaryView();
		                    	

		                    	
		                    	
								// Only a saved image can be deleted: a picture picked during this
								// visit but not yet stored opens no dialog.
								if (diaryCount ==1) {
								if ( !ownImage.equals("")) {
		                    		AlertDialog.Builder builder = new AlertDialog.Builder(CameraActivity.this);
									
									builder.setTitle(getString(R.string.del_info_image));
									builder.setMessage(getString(R.string.del_mess_image))
									.setPositiveButton(getString(R.string.del_ok_mess),new DeleteConfirmListener())
									.setNegativeButton(getString(R.string.del_ko_mess), new DeleteCancelListener());
									builder.show();

		                    	
								}
								}
							
							
		                    }//on click
		 
		                    // Rewrites the entry with every field taken from the read made just
		                    // before the dialog opened, except the image path, which becomes
		                    // empty.
		                    class DeleteConfirmListener implements DialogInterface.OnClickListener {
								
								
								public void onClick(DialogInterface dialog, int which) {
									//Update with the image removed
									
									dbHelper.updateDiary(new Diary(
											diaryId,
											diaryDate,
											rate,
											titleTxt,
											bodyTxt,
											smile,
											category,
											audio,
											""
											));
		                    		
									
									// A picture picked before the delete is dropped too, so Done
									// does not store it again.
									selectedImagePath = "";
									
									// Removing the preview bitmap lets the camera icon, set as
									// background, show through.
									cameraImageView.setImageDrawable(null);
									cameraImageView.setBackgroundResource(R.mipmap.ic_camera2);
								 	deleteImageView.setVisibility(View.INVISIBLE);
								 	
								 	Toast toast = Toast.makeText(getApplicationContext(),
											getString(R.string.del_toast_image),
											Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								
									
								
								}
							
							 
							}
		             
		                    // Cancel only closes the dialog and changes nothing.
		                    class DeleteCancelListener implements DialogInterface.OnClickListener {
		                    
		                        public void onClick(DialogInterface dialog,int which) {
		                       

		                        }
		                    }
		            }//on click listener
		        );    
		        
		    //done button
		        doneButton= (Button) findViewById(R.id.imageDone);
		        doneButton.setOnClickListener(
		                new View.OnClickListener() { 
		                   
		                    public void onClick(View v) {
		                    	// The count decides whether the entry is created or updated.
		                    	diaryCount = dbHelper.countDiaryDate(dateKey);
		                	
		                	 if (diaryCount == 0) {
		                    	
		                    	// A new entry gets id argument 1, rate 10, smile 1, category 1, an
		                    	// empty title, body and audio, and the picked path, which may be
		                    	// empty.
		                    	dbHelper.insertDiary(new Diary(
										1,
										dateKey,
										10,
										"",
										"",
										1,
										1,
										"",
										selectedImagePath
										));
		                    }
		                    else {
		                    	
		                    	//Get Data 
		                    	
		        				diary = dbHelper.readDiary(dateKey);
		        				initializeDiaryView();
		        				
		        				
		        				if (!ownImage.equals("")) {
		        					//Update own image
		        					dbHelper.updateDiary(new Diary(
		        							diaryId,
	        								diaryDate,
	        								rate,
	        								titleTxt,
	        								bodyTxt,
	        								smile,
	        								category,
	        								audio,
	        								ownImage
	        								));
		        				}
		        				
		        				// This runs after the update above, so a new pick replaces the
		        				// stored path. With no pick, the stored path is written back
		        				// unchanged.
		        				if (!selectedImagePath.equals("")) {
		        					//Update own image
		        					dbHelper.updateDiary(new Diary(
		        							diaryId,
	        								diaryDate,
	        								rate,
	        								titleTxt,
	        								bodyTxt,
	        								smile,
	        								category,
	        								audio,
	        								selectedImagePath
	        								));
		        				}
		        			
		                    	}
		                  //back
		                	 	
		                	  	Intent idiary = new Intent(CameraActivity.this, DiaryActivity.class);
								// Calling finish after startActivity removes this screen, so going
								// back from DiaryActivity does not return here.
								idiary.putExtra("datekeyret",dateKey);
							
								startActivity(idiary);	
								finish();
		                    	
		                    }//on click
		                    
		            }//on click listener
		        );    
		        
	}
	
	/**
	 * Tapping the picture opens the add-photo list built by selectImage.
	 */
	class OpenPickerClickListener implements View.OnClickListener {
        public void onClick(View v) {                          
        	selectImage();
        }
    }
	
	
    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {   
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or capture returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera branch reads the small bitmap returned in the "data" extra, turns it
                // 90 degrees and shows it. It leaves selectedImagePath unchanged.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");     
            	rotation = 90;
                Matrix matrixa = new Matrix();
				matrixa.postRotate(rotation);
				final Bitmap rotatethumbnail = Bitmap.createBitmap(thumbnail , 0, 0,thumbnail.getWidth(),thumbnail.getHeight(),  matrixa, true);
                 
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            	rotatethumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
			     // The file is named from the current time in milliseconds and sits in the root of
			     // external storage.
			     File destination = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis() + ".jpg");
			     FileOutputStream fo;
			     try {
					     destination.createNewFile();
					     fo = new FileOutputStream(destination);
					     fo.close();
			     } catch (FileNotFoundException e) {
					     e.printStackTrace();
			     } catch (IOException e) {
					     e.printStackTrace();
			     }
			    
			    cameraImageView.setImageBitmap(rotatethumbnail);
			    deleteImageView.setVisibility(View.VISIBLE);
			    
            } else if (requestCode == SELECT_FILE) {           
            	
                    Uri selectedImageUri = data.getData();
                    String[] projection = { MediaStore.MediaColumns.DATA };
                    // The content URI from the picker is turned into a file path by querying its
                    // MediaStore DATA column. Here loadInBackground runs that query on the calling
                    // thread.
                    CursorLoader cursorLoader = new CursorLoader(this, selectedImageUri, projection, null, null,
                                    null);
                    Cursor cursor =cursorLoader.loadInBackground();
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    cursor.moveToFirst();
                    String pickedPath = cursor.getString(column_index);
                    cursor.close();
                    BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(pickedPath, options);
				    final int THUMBNAILSIZE = 250;
				    //halve the sample size until the image is near the thumbnail size
				    int inSampleSize = 1;
				    // Same halving rule as in onCreate: the sample grows while both sides stay at
				    // least 250 after another halving.
				    while(options.outWidth/inSampleSize/2 >= THUMBNAILSIZE && options.outHeight/inSampleSize/2 >= THUMBNAILSIZE)
				    {
				    	inSampleSize *= 2;
				    }

				    options.inSampleSize = inSampleSize;
				    options.inJustDecodeBounds = false;
				    Bitmap bmp = BitmapFactory.decodeFile(pickedPath, options);
					// An item with no path, or one that cannot be decoded, is not taken.
					if (bmp == null) {
						return;
					}
					// The path is kept only after a bitmap has decoded, so Done stores only paths
					// that decoded here.
					selectedImagePath = pickedPath;
					
				   
					if ( selectedImagePath.toLowerCase().contains(DIRCAMERA.toLowerCase())) {
						rotation = 90;
						 
					}
					else {
						rotation = 0;
						 
					}
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation);

					final Bitmap rotateBitmap = Bitmap.createBitmap(bmp , 0, 0,bmp.getWidth(),bmp.getHeight(),  matrix, true);
                    cameraImageView.setImageBitmap(rotateBitmap);

                    deleteImageView.setVisibility(View.VISIBLE);
            }  
        }
    }
    

	/**
	 * Copies each settings value into its matching field. settings must hold a row before this is
	 * called.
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
	

	 /**
	  * Copies all nine values of diary into the fields used when an entry is rewritten. diary must
	  * already hold the result of readDiary.
	  */
	 public void initializeDiaryView() {
		    
		 diaryId = diary.getDiaryId();
		 diaryDate = diary.getDiaryDate();
		 rate= diary.getRate();
		 titleTxt = diary.getTitleTxt();
		 bodyTxt= diary.getBodyTxt();
		 smile= diary.getSmile();
		 category= diary.getCategory();
		 audio= diary.getAudio();
		 ownImage= diary.getOwnImage();
	 }

	 /**
	  * Shows a two-item list. The gallery item starts an ACTION_PICK chooser for images with
	  * request code SELECT_FILE, and the cancel item closes the list. Items are matched by their
	  * text, so the two strings must differ.
	  */
	 private void selectImage() {
		 final CharSequence[] items = { getString(R.string.ch_lib),
				 getString(R.string.canc_p) };
		 android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(CameraActivity.this);
		 builder.setTitle(getString(R.string.add_photo));
		 builder.setItems(items, new DialogInterface.OnClickListener() {
			 @Override
			public void onClick(DialogInterface dialog, int item) {
					if (items[item].equals(getString(R.string.ch_lib))) {
					 Intent intent = new Intent(
		                              Intent.ACTION_PICK,
		                             MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			                     intent.setType("image/*");
			                    startActivityForResult(
			                            Intent.createChooser(intent,
		                                    getString(R.string.sel_file)),
		                            SELECT_FILE);
				 
				 } else if (items[item].equals(getString(R.string.canc_p))) 
				
			          {//when not chooses: Cancel 
			                                  dialog.dismiss(); 
				 }
			 }
		 });
		 builder.show();
	 }
	 
	/**
	 * With Back ignored, the usual way out is Done, which saves and returns to DiaryActivity with
	 * the date.
	 */
	@Override
	public void onBackPressed() {
		//back is ignored; the done button leaves this screen
	}
	
}//main
