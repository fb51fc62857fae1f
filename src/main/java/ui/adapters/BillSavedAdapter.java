/*
 * Adapts a list of BillSaved entries for a list or spinner, labelling each row with the bill's
 * alias. getView and getDropDownView both delegate to createItemView. That method inflates a new
 * row from layoutResId on each call and ignores convertView, so positions index straight into the
 * bills list given to the superclass.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvatro.reset.entities.BillSaved;
import com.renvilia.consumer.R;

import java.util.List;

public class BillSavedAdapter extends ArrayAdapter {

    public List<BillSaved> bills;
    public Activity activity;
    public int layoutResId;

    public BillSavedAdapter(Activity activity, int layoutResId, List<BillSaved> items) {

        super(activity, layoutResId, items);
        this.activity = activity;
        this.bills = items;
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
        // Whatever layout is passed in needs a TextView with id sectores, because the alias is
        // written there without a null check.
        TextView text = listItem.findViewById(R.id.sectores);
        BillSaved bill = bills.get(position);
        text.setText(bill.alias);
        return listItem;
    }
}
