/*
 * Holds one diary entry as nine values: id, date, rate, title, body, smile, category, audio path
 * and image path. The nine-argument constructor sets them in that order, and each getter and
 * setter reads or writes one field. The empty constructor leaves numbers at 0 and strings null.
 * JCGSQLiteHelper reads and writes entries in this form, and CameraActivity copies one into its
 * own fields.
 */
package trending.corner.secretdiary;

public class Diary {

	
	//private variables
    private int id;
    private String date ;
    private int rate ;
    private String titletxt ;
    private String bodytxt ;
    private int smile;
    private int category ;
    private String audio ;
    private String image;

    /**
     * Arguments must come in field order; callers pass the image path last and an empty string for
     * no image.
     */
    public Diary(int id,String date,int rate,String titletxt,String bodytxt,int smile,int category,String audio,String image) {

    	this.id = id;
        this.date=date;
        this.rate=rate;
        this.titletxt = titletxt;
        this.bodytxt = bodytxt;
        this.smile = smile;
        this.category = category;
        this.audio=audio;
        this.image=image;
    }
    
    
    //empty constructor
	public Diary() {

    } 
	
    //getting ID
    public int getDiaryId(){
        return this.id;
    }
     
    //setting id
    public void setDiaryId(int id){
        this.id = id;
    }
     
    public String getDiaryDate(){
        return this.date;
    }
     
    public void setDiaryDate(String date){
        this.date = date;
    }
    
    public int getRate() {
			return rate;
	}

	public void setRate(int rate) {
			this.rate = rate;
		}
	
	
	  public String getTitleTxt(){
	        return this.titletxt;
	    }
	     
	    public void setTitleTxt(String titletxt){
	        this.titletxt = titletxt;
	    }
	    
	     public String getBodyTxt(){
	        return this.bodytxt;
	    }
	     
	    public void setBodyTxt(String bodytxt){
	        this.bodytxt = bodytxt;
	    }
	    
	
		
		public int getSmile() {
				return this.smile;
			}
		
			public void setSmile(int smile) {
					this.smile = smile;
				}
		
				
				public int getCategory() {
					return this.category;
				}
			
				public void setCategory(int category) {
						this.category = category;
					}
				
				
				
				public String getAudio() {
					return this.audio;
				}
			
				public void setAudio(String audio) {
						this.audio = audio;
					}
				
				
				/**
				 * Returns the image path. CameraActivity treats an empty path as no picture.
				 */
				public String getOwnImage() {
					return this.image;
				}
			
				public void setOwnImage(String image) {
						this.image = image;
					}
				
				

	    
    @Override
    public String toString() {
        // Puts all nine fields into one line of text.
        return "Settings [id=" + id + ", date=" + date
                + ", rate=" + rate + ", titletxt=" + titletxt+  ", bodytxt="+bodytxt +", smile="+ smile+", category="+category+", audio="+audio+", image="+image+"]";
    }
}
