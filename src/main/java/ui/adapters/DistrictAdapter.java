/*
 * Supplies District entries to a list or spinner, showing each district's description as the row
 * text. Closed and drop-down views share createItemView. It inflates layoutResId afresh for every
 * position and writes the description into the TextView with id sectores, leaving convertView
 * unused.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvatro.reset.entities.District;
import com.renvilia.consumer.R;

import java.util.List;

public class DistrictAdapter extends ArrayAdapter {

    public List<District> districts;
    public Activity activity;
    public int layoutResId;

    public DistrictAdapter(Activity activity, int layoutResId, List<District> items) {

        super(activity, layoutResId, items);
        this.activity = activity;
        this.districts = items;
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
        // Passing parent with attachToRoot false keeps the parent's layout params on the row
        // without adding it; the widget does the attaching.
        View listItem = inflater.inflate(layoutResId, parent, false);
        TextView text = listItem.findViewById(R.id.sectores);
        District district = districts.get(position);
        // A null description leaves the TextView empty, since setText accepts a null CharSequence.
        text.setText(district.description);
        return listItem;
    }
}
