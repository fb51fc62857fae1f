/*
 * Shows a list of invoices for the Dashboard, building a new InvoiceItemView for each row from the
 * dashboard and the invoice at that position.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvatro.reset.entities.Invoice;
import com.renvilia.consumer.Dashboard;

import java.util.List;

public class InvoiceListAdapter extends BaseAdapter {

    public Dashboard dashboard;
    public List<Invoice> invoices;

    public InvoiceListAdapter(Dashboard dashboard, List<Invoice> invoices){
        this.dashboard = dashboard;
        // The list is kept by reference, so getCount and getItem always read its current contents.
        this.invoices = invoices;
    }

    @Override
    public Invoice getItem(int i) {
        return invoices.get(i);
    }

    @Override
    public int getCount() {
        return invoices.size();
    }

    @Override
    public long getItemId(int i) {
        // Positions double as row ids; the adapter keeps no separate invoice key.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        InvoiceItemView itemView = new InvoiceItemView(dashboard, getItem(i));
        return itemView;
    }
}
