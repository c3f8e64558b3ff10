/*
 * Binds diary-entry rows from a database cursor into list items. newView inflates one row layout
 * per item, and bindView fills it from the row's date, titletxt, bodytxt, smile and rate columns.
 * The date text is parsed through a Calendar into the mYear, mMonth and mDay fields. createDateKey
 * later turns those fields back into an eight-digit key, so it always reflects whichever row
 * bindView handled last.
 */
package trending.corner.secretdiary;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

//Custom Cursor Adapter for diary entries

public class ItemAdapter extends CursorAdapter {

    private LayoutInflater mInflater;
    /**
     * Date parts of the most recently bound row, written by bindView and read by createDateKey;
     * they are overwritten on every bind.
     */
    private int mYear, mMonth, mDay;
    /**
     * Stays null until createDateKey is called.
     */
    String dateKey;

    public ItemAdapter(Context context, Cursor c, int flags) {
        // The flags argument is ignored and 0 is passed to CursorAdapter instead.
        super(context, c,0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the list view attaches the returned row itself; the parent
        // is passed only so layout parameters resolve.
        View retView = inflater.inflate(R.layout.item_dayview, parent, false);
        return retView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        //Get typeface
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/ADVENTPRO-MEDIUM.TTF");

        // Get cursor row
        String rawDate;
        String title;
        String body;
        int smileVal;
        int rateVal;


        // Starts from the current date and time; only year, month and day are overwritten below,
        // so the time fields keep the current values.
        Calendar cal = Calendar.getInstance();

        TextView dateYearView = (TextView) view.findViewById(R.id.dateYear);
        dateYearView.setTypeface(fontFace);

        TextView dateMonthView = (TextView) view.findViewById(R.id.dateMonth);
        dateMonthView.setTypeface(fontFace);

        TextView dateDayView = (TextView) view.findViewById(R.id.dateDay);
        dateDayView.setTypeface(fontFace);

        TextView datetempView = (TextView) view.findViewById(R.id.txtTemp);
        datetempView.setTypeface(fontFace);

        TextView titleView = (TextView) view.findViewById(R.id.itemTitle);
        titleView.setTypeface(fontFace);

        TextView bodyView = (TextView) view.findViewById(R.id.itemBody);
        bodyView.setTypeface(fontFace);

        ImageView dateImageView = (ImageView) view.findViewById(R.id.imageDate);

        ImageView smileImageView = (ImageView) view.findViewById(R.id.imageSmile);
        RatingBar rateImageView = (RatingBar) view.findViewById(R.id.ratingHeart);

        // The date column must start with eight digits, yyyyMMdd. A shorter string throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        rawDate = cursor.getString(cursor.getColumnIndexOrThrow("date"));
        datetempView.setText(rawDate);
        cal.set(Calendar.YEAR, Integer.parseInt(rawDate.substring(0, 4)));
        // The two middle digits go straight into the zero-based MONTH field. For example,
        // "20240305" sets index 3, and createDateKey writes that same 3 back, so the key
        // round-trips. Because Calendar is lenient by default, digits 12 roll over to index 0 of
        // the next year.
        cal.set(Calendar.MONTH, Integer.parseInt(rawDate.substring(4, 6)));
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(rawDate.substring(6, 8)));
        // Values are read back after Calendar normalises them, so any rollover from the set calls
        // is reflected here.
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        // After normalisation mMonth is always 0 to 11, so exactly one of these drawables is
        // chosen.
        if (mMonth == 0) dateImageView.setBackgroundResource(R.drawable.dateeventfinal0);
        if (mMonth == 1) dateImageView.setBackgroundResource(R.drawable.dateeventfinal1);
        if (mMonth == 2) dateImageView.setBackgroundResource(R.drawable.dateeventfinal2);
        if (mMonth == 3) dateImageView.setBackgroundResource(R.drawable.dateeventfinal3);
        if (mMonth == 4) dateImageView.setBackgroundResource(R.drawable.dateeventfinal4);
        if (mMonth == 5) dateImageView.setBackgroundResource(R.drawable.dateeventfinal5);
        if (mMonth == 6) dateImageView.setBackgroundResource(R.drawable.dateeventfinal6);
        if (mMonth == 7) dateImageView.setBackgroundResource(R.drawable.dateeventfinal7);
        if (mMonth == 8) dateImageView.setBackgroundResource(R.drawable.dateeventfinal8);
        if (mMonth == 9) dateImageView.setBackgroundResource(R.drawable.dateeventfinal9);
        if (mMonth == 10) dateImageView.setBackgroundResource(R.drawable.dateeventfinal10);
        if (mMonth == 11) dateImageView.setBackgroundResource(R.drawable.dateeventfinal11);

        dateYearView.setText(String.valueOf(mYear));
        // The month name comes from the Calendar in the device's default locale, not from the raw
        // digits, so it matches the normalised month index.
        dateMonthView.setText(String.valueOf(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())));
        dateDayView.setText(String.valueOf(mDay));

        title = cursor.getString(cursor.getColumnIndexOrThrow("titletxt"));
        body = cursor.getString(cursor.getColumnIndexOrThrow("bodytxt"));
        smileVal = cursor.getInt(cursor.getColumnIndexOrThrow("smile"));
        rateVal = cursor.getInt(cursor.getColumnIndexOrThrow("rate"));

        titleView.setText(title);
        bodyView.setText(body);
        // The stored rate is halved for the RatingBar, so a value of 7 shows 3.5 hearts.
        rateImageView.setRating(rateVal / 2.0f);

        // Values 1 to 25 pick smile1 to smile25, and values 26 to 56 pick zmile1 to zmile31 (value
        // minus 25). Any other value, such as 0, leaves the view's background as it was.
        if (smileVal == 1) smileImageView.setBackgroundResource(R.drawable.smile1);
        if (smileVal == 2) smileImageView.setBackgroundResource(R.drawable.smile2);
        if (smileVal == 3) smileImageView.setBackgroundResource(R.drawable.smile3);
        if (smileVal == 4) smileImageView.setBackgroundResource(R.drawable.smile4);
        if (smileVal == 5) smileImageView.setBackgroundResource(R.drawable.smile5);
        if (smileVal == 6) smileImageView.setBackgroundResource(R.drawable.smile6);
        if (smileVal == 7) smileImageView.setBackgroundResource(R.drawable.smile7);
        if (smileVal == 8) smileImageView.setBackgroundResource(R.drawable.smile8);
        if (smileVal == 9) smileImageView.setBackgroundResource(R.drawable.smile9);
        if (smileVal == 10) smileImageView.setBackgroundResource(R.drawable.smile10);
        if (smileVal == 11) smileImageView.setBackgroundResource(R.drawable.smile11);
        if (smileVal == 12) smileImageView.setBackgroundResource(R.drawable.smile12);
        if (smileVal == 13) smileImageView.setBackgroundResource(R.drawable.smile13);
        if (smileVal == 14) smileImageView.setBackgroundResource(R.drawable.smile14);
        if (smileVal == 15) smileImageView.setBackgroundResource(R.drawable.smile15);
        if (smileVal == 16) smileImageView.setBackgroundResource(R.drawable.smile16);
        if (smileVal == 17) smileImageView.setBackgroundResource(R.drawable.smile17);
        if (smileVal == 18) smileImageView.setBackgroundResource(R.drawable.smile18);
        if (smileVal == 19) smileImageView.setBackgroundResource(R.drawable.smile19);
        if (smileVal == 20) smileImageView.setBackgroundResource(R.drawable.smile20);
        if (smileVal == 21) smileImageView.setBackgroundResource(R.drawable.smile21);
        if (smileVal == 22) smileImageView.setBackgroundResource(R.drawable.smile22);
        if (smileVal == 23) smileImageView.setBackgroundResource(R.drawable.smile23);
        if (smileVal == 24) smileImageView.setBackgroundResource(R.drawable.smile24);
        if (smileVal == 25) smileImageView.setBackgroundResource(R.drawable.smile25);
        if (smileVal == 26) smileImageView.setBackgroundResource(R.drawable.zmile1);
        if (smileVal == 27) smileImageView.setBackgroundResource(R.drawable.zmile2);
        if (smileVal == 28) smileImageView.setBackgroundResource(R.drawable.zmile3);
        if (smileVal == 29) smileImageView.setBackgroundResource(R.drawable.zmile4);
        if (smileVal == 30) smileImageView.setBackgroundResource(R.drawable.zmile5);
        if (smileVal == 31) smileImageView.setBackgroundResource(R.drawable.zmile6);
        if (smileVal == 32) smileImageView.setBackgroundResource(R.drawable.zmile7);
        if (smileVal == 33) smileImageView.setBackgroundResource(R.drawable.zmile8);
        if (smileVal == 34) smileImageView.setBackgroundResource(R.drawable.zmile9);
        if (smileVal == 35) smileImageView.setBackgroundResource(R.drawable.zmile10);
        if (smileVal == 36) smileImageView.setBackgroundResource(R.drawable.zmile11);
        if (smileVal == 37) smileImageView.setBackgroundResource(R.drawable.zmile12);
        if (smileVal == 38) smileImageView.setBackgroundResource(R.drawable.zmile13);
        if (smileVal == 39) smileImageView.setBackgroundResource(R.drawable.zmile14);
        if (smileVal == 40) smileImageView.setBackgroundResource(R.drawable.zmile15);
        if (smileVal == 41) smileImageView.setBackgroundResource(R.drawable.zmile16);
        if (smileVal == 42) smileImageView.setBackgroundResource(R.drawable.zmile17);
        if (smileVal == 43) smileImageView.setBackgroundResource(R.drawable.zmile18);
        if (smileVal == 44) smileImageView.setBackgroundResource(R.drawable.zmile19);
        if (smileVal == 45) smileImageView.setBackgroundResource(R.drawable.zmile20);
        if (smileVal == 46) smileImageView.setBackgroundResource(R.drawable.zmile21);
        if (smileVal == 47) smileImageView.setBackgroundResource(R.drawable.zmile22);
        if (smileVal == 48) smileImageView.setBackgroundResource(R.drawable.zmile23);
        if (smileVal == 49) smileImageView.setBackgroundResource(R.drawable.zmile24);
        if (smileVal == 50) smileImageView.setBackgroundResource(R.drawable.zmile25);
        if (smileVal == 51) smileImageView.setBackgroundResource(R.drawable.zmile26);
        if (smileVal == 52) smileImageView.setBackgroundResource(R.drawable.zmile27);
        if (smileVal == 53) smileImageView.setBackgroundResource(R.drawable.zmile28);
        if (smileVal == 54) smileImageView.setBackgroundResource(R.drawable.zmile29);
        if (smileVal == 55) smileImageView.setBackgroundResource(R.drawable.zmile30);
        if (smileVal == 56) smileImageView.setBackgroundResource(R.drawable.zmile31);

    }

    /**
     * Rebuilds a yyyyMMdd-style key from the last bound row, zero-padding month and day to two
     * digits. The year is not padded. For example, year 2024, month 3, day 5 gives "20240305", and
     * month 11, day 20 gives "20241120".
     */
    public void createDateKey() {
        //create date key
        if (mMonth < 10 && mDay < 10)
            dateKey = String.valueOf(mYear) + "0" + String.valueOf(mMonth) + "0" + String.valueOf(mDay);
        // The four conditions are mutually exclusive and cover every case, so exactly one
        // assignment runs.
        if (mMonth >= 10 && mDay < 10)
            dateKey = String.valueOf(mYear) + String.valueOf(mMonth) + "0" + String.valueOf(mDay);
        if (mMonth < 10 && mDay >= 10)
            dateKey = String.valueOf(mYear) + "0" + String.valueOf(mMonth) + String.valueOf(mDay);
        if (mMonth >= 10 && mDay >= 10)
            dateKey = String.valueOf(mYear) + String.valueOf(mMonth) + String.valueOf(mDay);
    }

}
