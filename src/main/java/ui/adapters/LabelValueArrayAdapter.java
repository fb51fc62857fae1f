/*
 * Spinner adapter for country dialing prefixes that shows each entry as its name, a space and its
 * dial code, in both the closed spinner and the drop-down. Both view methods go through
 * inflateItem.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvilia.consumer.R;

import java.util.List;

import app.countrycodes.CountryPrefix;

public class LabelValueArrayAdapter extends ArrayAdapter {

    public Activity activity;
    public List<CountryPrefix> items;
    public int resourceId;

    public LabelValueArrayAdapter(Activity activity, int resource, List<CountryPrefix> items) {
        super(activity, resource, items);
        this.activity = activity;
        this.items = items;
        this.resourceId = resource;
    }

    public View inflateItem(int position, View convertView, ViewGroup parent){
        // A new row is inflated on each call and convertView is ignored; the layout must contain a
        // TextView with id sectores.
        View rowView= this.activity.getLayoutInflater().inflate(resourceId, parent, false);
        TextView txtSector = (TextView) rowView.findViewById(R.id.sectores);
        // This is plain string concatenation, so a null name or dialCode shows as "null", and a
        // name "Chile" with dialCode "+56" shows "Chile +56".
        txtSector.setText(items.get(position).name + " " + items.get(position).dialCode);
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
