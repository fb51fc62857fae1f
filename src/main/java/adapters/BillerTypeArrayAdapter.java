package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvatro.reset.entities.BillerType;
import com.renvilia.consumer.R;

import java.util.List;

/**
 * Spinner adapter for biller types (kinds of service). The closed view and each dropdown row use
 * the same layout and show the type's name.
 */
public class BillerTypeArrayAdapter extends ArrayAdapter {

    public Activity activity;
    public List<BillerType> billerTypes;
    public int resourceId;

    public BillerTypeArrayAdapter(Activity activity, int resource, List<BillerType> billerTypes) {
        super(activity, resource, billerTypes);
        this.activity = activity;
        this.billerTypes = billerTypes;
        this.resourceId = resource;
    }

    /**
     * The resourceId layout must contain a TextView with id sectores.
     */
    public View inflateItem(int position, ViewGroup parent) {
        View rowView = this.activity.getLayoutInflater().inflate(resourceId, parent, false);
        TextView txtSector = (TextView) rowView.findViewById(R.id.sectores);
        txtSector.setText(billerTypes.get(position).name);
        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return inflateItem(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return inflateItem(position, parent);
    }
}
