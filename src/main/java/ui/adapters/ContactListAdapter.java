/*
 * Feeds a list of contacts to a list view. For each row it builds a new ContactItemView from the
 * stored activity and the contact at that position.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.github.tamir7.contacts.Contact;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

    public Activity activity;
    public List<Contact> contacts;

    public ContactListAdapter(Activity activity, List<Contact> contacts){
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public Contact getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself and carries no contact identity.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ContactItemView itemView = new ContactItemView(activity, getItem(i));
        return itemView;
    }
}
