/*
 * Spinner adapter for billers that shows each biller's name, using the same row layout for the
 * closed spinner and its drop-down. Both view methods delegate to inflateItem, which reads the
 * billers list by position.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvatro.reset.entities.Biller;
import com.renvilia.consumer.R;

import java.util.List;

public class BillerArrayAdapter extends ArrayAdapter {

    public Activity activity;
    public List<Biller> billers;
    public int resourceId;

    public BillerArrayAdapter(Activity activity, int resource, List<Biller> billers) {
        super(activity, resource, billers);
        this.activity = activity;
        this.billers = billers;
        this.resourceId = resource;
    }

    public View inflateItem(int position, View convertView, ViewGroup parent){
        // A fresh row is inflated on every call and convertView is not read. The layout named by
        // resourceId must contain a TextView with id sectores, otherwise txtSector is null and
        // setText throws.
        View rowView= this.activity.getLayoutInflater().inflate(resourceId, parent, false);
        TextView txtSector = (TextView) rowView.findViewById(R.id.sectores);
        txtSector.setText(billers.get(position).name);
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
