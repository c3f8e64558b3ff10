/*
 * Supplies the rows of the language list, each an inflated item_languages layout showing one name
 * with its flag.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LanguageAdapter extends ArrayAdapter<String> {

  private final Activity context;
  private final String[] itemname;
  private final Integer[] imgid;

  public LanguageAdapter(Activity context, String[] itemname, Integer[] imgid) {
    super(context, R.layout.item_languages, itemname);

    this.context = context;
    this.itemname = itemname;
    this.imgid = imgid;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // A new row is inflated on every call and the recycled view is ignored; name and flag are both
    // read at position, so imgid must be at least as long as itemname, whose length sets the row
    // count through super.
    LayoutInflater inflater = context.getLayoutInflater();
    View rowView = inflater.inflate(R.layout.item_languages, null, true);
    ImageView flag = (ImageView) rowView.findViewById(R.id.imageDate);
    TextView languageTitle = (TextView) rowView.findViewById(R.id.txt1Settings);
    languageTitle.setText(itemname[position]);

    flag.setImageResource(imgid[position]);

    return rowView;

  };
}
