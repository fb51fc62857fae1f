/*
 * Builds a row that holds one text label in 18sp type, filling the row's width, with equal padding
 * on every side.
 */
package ui.adapters;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view for one plain string, such as one phone number of a contact.
 */
public class StringItemView extends LinearLayout {

    public StringItemView(Activity activity, String text) {
        super(activity);
        // Turns 16dp into pixels for this screen's density, so a 3x screen gets 48 pixels; the
        // cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        label.setPadding(padding, padding, padding, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
