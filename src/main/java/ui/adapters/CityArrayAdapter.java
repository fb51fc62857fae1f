/*
 * Spinner adapter for cities that shows each city's description in both the closed spinner and its
 * drop-down, by routing getView and getDropDownView to one inflateItem method.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvatro.reset.entities.City;
import com.renvilia.consumer.R;

import java.util.List;

public class CityArrayAdapter extends ArrayAdapter {

    public Activity activity;
    public List<City> cities;
    public int resourceId;

    public CityArrayAdapter(Activity activity, int resource, List<City> cities) {
        super(activity, resource, cities);
        this.activity = activity;
        this.cities = cities;
        this.resourceId = resource;
    }

    public View inflateItem(int position, View convertView, ViewGroup parent){
        // Inflates a new row from resourceId on each call without reading convertView; the layout
        // must hold a TextView with id sectores, or the setText below throws on null.
        View rowView= this.activity.getLayoutInflater().inflate(resourceId, parent, false);
        TextView txtSector = (TextView) rowView.findViewById(R.id.sectores);
        // position indexes the cities list directly, so it must be below cities.size().
        txtSector.setText(cities.get(position).description);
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
