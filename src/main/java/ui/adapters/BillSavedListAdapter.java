/*
 * Backs a list of saved bills for the Dashboard. The list supplies the count and the rows, and
 * getView wraps each BillSaved in a new SavedBillView. The list view, refresh layout and summary
 * text view are only stored here and are passed unchanged to every row view.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatro.reset.entities.BillSaved;
import com.renvilia.consumer.Dashboard;

import java.util.List;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

public class BillSavedListAdapter extends BaseAdapter {

    public Dashboard dashboard;
    /**
     * The list is kept by reference, not copied, so edits made through this field change what the
     * adapter reports.
     */
    public List<BillSaved> bills;
    public ListView listView;
    public TextView summaryView;
    public WaveSwipeRefreshLayout refreshLayout;

    public BillSavedListAdapter(Dashboard dashboard, List<BillSaved> bills, ListView listView, WaveSwipeRefreshLayout refreshLayout, TextView summaryView){
        this.dashboard = dashboard;
        this.bills = bills;
        this.listView = listView;
        this.summaryView = summaryView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public BillSaved getItem(int i) {
        return bills.get(i);
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so after the list changes the same id names a different
        // bill.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SavedBillView savedBillView = new SavedBillView(dashboard, getItem(i), listView, refreshLayout, summaryView);
        return savedBillView;
    }
}
