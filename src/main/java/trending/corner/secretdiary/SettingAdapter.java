/*
 * Builds each row of the settings list from parallel arrays of titles and image resource ids, plus
 * a fixed description chosen by the row's position. getView always inflates a fresh item_settings
 * row, sets the title and icon from the arrays at that position, and applies the bundled font to
 * both text views. Positions 0 to 11 each have a description string; any other position keeps
 * whatever text the layout defines.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SettingAdapter extends ArrayAdapter<String> {
	
	private final Activity context;
	private final String[] itemname;
	/**
	 * The list length comes from itemname, passed to super, so imgid needs at least as many
	 * entries or imgid[position] throws ArrayIndexOutOfBoundsException.
	 */
	private final Integer[] imgid;

	public SettingAdapter(Activity context, String[] itemname, Integer[] imgid) {
		super(context, R.layout.item_settings,itemname);
		
		this.context=context;
		this.itemname=itemname;
		this.imgid=imgid;
	
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		// With a null root, the attachToRoot flag has no effect, and the row is returned
		// unattached for the list to place.
		View rowView=inflater.inflate(R.layout.item_settings, null,true);
		
		ImageView imageView = (ImageView) rowView.findViewById(R.id.imageDate);
		TextView txtDescr = (TextView) rowView.findViewById(R.id.txt2Settings);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.txt1Settings);
		
		txtTitle.setText(itemname[position]);
		// The font is loaded from assets again for every row that is built.
		Typeface titleTypeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/ADVENTPRO-MEDIUM.TTF");
		txtDescr.setTypeface(titleTypeFace);
		txtTitle.setTypeface(titleTypeFace);
		imageView.setImageResource(imgid[position]);
		
		// The description depends only on position, so reordering the title or image arrays does
		// not move these texts; for example, position 7 always gets settings_item_not.
		if (position == 0){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_painter));
		}
		if (position == 1){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_size));
		}
		if (position == 2){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_type));
		}
		if (position == 3){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_col));
		}	
		if (position == 4){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_ch_bg));
		}
		if (position == 5){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_pwd_lock));
		}
		if (position == 6){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_pwd_chg));
		}
		if (position == 7){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_not));
		}
		if (position == 8){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_bck));
		}
		if (position == 9){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_res));
		}
		if (position == 10){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_lang));
		}
		if (position == 11){
			txtDescr.setText(getContext().getApplicationContext().getString(R.string.settings_item_rate));
		}					
		return rowView;
	}
}
