/*
 * Feeds a list of AccountTypeBank items into a list or spinner widget and shows each item's name.
 * Both the closed view and the drop-down row come from createItemView. On every call it inflates a
 * fresh row from the given layout and fills its TextView with id sectores, without reusing the
 * recycled convertView.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvatro.reset.entities.AccountTypeBank;
import com.renvilia.consumer.R;

import java.util.List;

public class AccountTypeBankAdapter extends ArrayAdapter {

    public List<AccountTypeBank> accountTypes;
    public Activity activity;
    public int layoutResId;

    public AccountTypeBankAdapter(Activity activity, int layoutResId, List<AccountTypeBank> items) {

        super(activity, layoutResId, items);
        this.activity = activity;
        this.accountTypes = items;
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
        // attachToRoot is false, so the parent only supplies layout params and the list widget
        // attaches the returned row itself.
        View listItem = inflater.inflate(layoutResId, parent, false);
        // The layout passed to the constructor must contain a TextView with id sectores; otherwise
        // text is null and setText throws.
        TextView text = listItem.findViewById(R.id.sectores);
        AccountTypeBank item = accountTypes.get(position);
        text.setText(item.name);
        return listItem;
    }

}
