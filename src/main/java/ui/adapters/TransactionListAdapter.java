/*
 * Lists transactions, creating a new TransactionView for each row and passing it the activity, the
 * transaction and the row id.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvatro.reset.entities.Transaction;

import java.util.List;

public class TransactionListAdapter extends BaseAdapter {

    public Activity activity;
    public List<Transaction> transactions;

    public TransactionListAdapter(Activity activity, List<Transaction> transactions){
        this.activity = activity;
        this.transactions = transactions;
    }

    @Override
    public Transaction getItem(int i) {
        return transactions.get(i);
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The id given to the view is getItemId(i), which is the position as a long, so row 3
        // passes 3L.
        TransactionView transactionView = new TransactionView(activity, getItem(i), getItemId(i));
        return transactionView;
    }
}
