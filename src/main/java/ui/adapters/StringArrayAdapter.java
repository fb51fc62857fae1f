/*
 * Spinner adapter for plain strings that shows each string as it is in the closed spinner and in
 * the drop-down, with both paths going through inflateItem.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvilia.consumer.R;

import java.util.List;

public class StringArrayAdapter extends ArrayAdapter {

    public Activity activity;
    public List<String> items;
    public int resourceId;

    public StringArrayAdapter(Activity activity, int resource, List<String> items) {
        super(activity, resource, items);
        this.activity = activity;
        this.items = items;
        this.resourceId = resource;
    }

    public View inflateItem(int position, View convertView, ViewGroup parent){
        // A fresh row is inflated on each call without reading convertView; the layout needs a
        // TextView with id sectores, or setText throws on null.
        View rowView= this.activity.getLayoutInflater().inflate(resourceId, parent, false);
        TextView txtSector = (TextView) rowView.findViewById(R.id.sectores);
        // The string is shown unchanged, with no prefix or formatting added.
        txtSector.setText(items.get(position));
        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        return inflateItem(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return inflateItem(position, convertView, parent);
    }
}
