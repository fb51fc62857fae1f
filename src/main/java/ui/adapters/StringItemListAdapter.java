/*
 * Lists strings, building a new StringItemView for each row from the stored activity and the
 * string at that position.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class StringItemListAdapter extends BaseAdapter {

    public Activity activity;
    public List<String> items;

    public StringItemListAdapter(Activity activity, List<String> items){
        this.activity = activity;
        this.items = items;

        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if(items == null){
            this.items = new ArrayList<>();
        }
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StringItemView itemView = new StringItemView(activity, getItem(i));
        return itemView;
    }
}
