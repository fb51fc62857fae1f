/*
 * Lists credit cards by creating a CreditCardItemView for each row with the dashboard, the card,
 * the fromRecharge flag and this same ListView. Each row gets the ListView so its delete flow can
 * install a new adapter after reloading.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.selvatro.reset.entities.CreditCardInfo;
import com.renvilia.consumer.Dashboard;

import java.util.List;

public class CreditCardListAdapter extends BaseAdapter {

    public Dashboard dashboard;
    public List<CreditCardInfo> cards;
    /**
     * Passed to each row as its onboarding flag, and ends up in the validation bundle under
     * fromRecharge.
     */
    public Boolean fromRecharge;
    public ListView listView;

    public CreditCardListAdapter(Dashboard dashboard, List<CreditCardInfo> cards, Boolean fromRecharge, ListView listView){
        this.dashboard = dashboard;
        this.cards = cards;
        this.fromRecharge = fromRecharge;
        this.listView = listView;
    }

    @Override
    public CreditCardInfo getItem(int i) {
        return cards.get(i);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CreditCardItemView itemView = new CreditCardItemView(dashboard, getItem(i), fromRecharge, listView);
        return itemView;
    }
}
