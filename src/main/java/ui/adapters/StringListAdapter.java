/*
 * Shows a list of plain strings in a list or spinner, each string used directly as the row text.
 * getView and getDropDownView both call createItemView. On each call it inflates a new row from
 * layoutResId and writes the string at that position into the TextView with id sectores;
 * convertView is never reused.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvilia.consumer.R;

import java.util.List;

public class StringListAdapter extends ArrayAdapter {

    public List<String> strings;
    public Activity activity;
    public int layoutResId;

    public StringListAdapter(Activity activity, int layoutResId, List<String> items) {

        super(activity, layoutResId, items);
        this.activity = activity;
        this.strings = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    public View createItemView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View listItem = inflater.inflate(layoutResId, parent, false);
        // Any layout used with this adapter must provide a TextView with id sectores.
        TextView text = listItem.findViewById(R.id.sectores);
        String item = strings.get(position);
        text.setText(item);
        return listItem;
    }
}
