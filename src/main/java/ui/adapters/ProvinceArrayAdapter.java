/*
 * Spinner adapter for provinces that shows each province's description, building the closed
 * spinner view and each drop-down row through the same inflateItem method.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvatro.reset.entities.Province;
import com.renvilia.consumer.R;

import java.util.List;

public class ProvinceArrayAdapter extends ArrayAdapter {

    public Activity activity;
    public List<Province> provinces;
    public int resourceId;

    public ProvinceArrayAdapter(Activity activity, int resource, List<Province> provinces) {
        super(activity, resource, provinces);
        this.activity = activity;
        this.provinces = provinces;
        this.resourceId = resource;
    }

    public View inflateItem(int position, View convertView, ViewGroup parent){
        // Each call inflates a new row from resourceId and leaves convertView unused; the layout
        // must include a TextView with id sectores, or the setText below throws on null.
        View rowView= this.activity.getLayoutInflater().inflate(resourceId, parent, false);
        TextView txtSector = (TextView) rowView.findViewById(R.id.sectores);
        // position must be within the provinces list, which is the same list handed to the
        // ArrayAdapter superclass.
        txtSector.setText(provinces.get(position).description);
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
