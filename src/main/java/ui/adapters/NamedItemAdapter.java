/*
 * Binds a list of BankPaymentType items to a list or spinner, labelling each row with the item's
 * name. Closed and drop-down views both go through createItemView. That method inflates a new row
 * from layoutResId on each call and fills the TextView with id sectores, without reusing
 * convertView.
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

import models.BankPaymentType;

public class NamedItemAdapter extends ArrayAdapter {
    public List<BankPaymentType> items;
    public Activity activity;
    public int layoutResId;

    public NamedItemAdapter(Activity activity, int layoutResId, List<BankPaymentType> items) {

        super(activity, layoutResId, items);
        this.activity = activity;
        this.items = items;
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
        // The supplied layout must include a TextView with id sectores, or setText below fails on
        // null.
        TextView text = listItem.findViewById(R.id.sectores);
        BankPaymentType item = items.get(position);
        text.setText(item.name);
        return listItem;
    }
}
