/*
 * getView and getDropDownView both delegate to inflateItem. That method inflates the row layout
 * given at construction and puts the entry at the requested position into its sectores text view.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvilia.consumer.R;

import country.CountryEntry;

import java.util.List;

/**
 * Spinner adapter for CountryEntry items. It shows each item's name in both the closed view and the
 * dropdown rows.
 */
public class SelectableOptionArrayAdapter extends ArrayAdapter {

    public Activity activity;
    public List<CountryEntry> items;
    public int resourceId;

    public SelectableOptionArrayAdapter(Activity activity, int resource, List<CountryEntry> items) {
        super(activity, resource, items);
        this.activity = activity;
        this.items = items;
        this.resourceId = resource;
    }

    public View inflateItem(int position, View convertView, ViewGroup parent){
        // Each call inflates a new row and leaves convertView unused. The layout must hold a
        // TextView with id sectores, otherwise setText throws on null.
        View rowView= this.activity.getLayoutInflater().inflate(resourceId, parent, false);
        TextView txtSector = (TextView) rowView.findViewById(R.id.sectores);
        // position must be below items.size(); this is the same list passed to the superclass.
        txtSector.setText(items.get(position).name);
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
