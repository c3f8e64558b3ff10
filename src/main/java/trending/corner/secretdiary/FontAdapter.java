/*
 * Binds each Font in the given list to a one-line row that shows its fontitem text, reusing
 * recycled row views.
 */
package trending.corner.secretdiary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the font list; each row shows the font's name.
 */
public class FontAdapter extends ArrayAdapter<Font> {

    public FontAdapter(Context context, ArrayList<Font> fonts) {
        // The layout id 0 goes unused because getView inflates its own row layout.
        super(context, 0, fonts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).fontitem);
        return convertView;
    }
}
