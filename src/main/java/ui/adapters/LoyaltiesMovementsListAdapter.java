/*
 * Lists loyalty movements, wrapping each entry in a new LoyaltyMovementItemView built from the
 * stored activity. The count and items come straight from the movements list it was given.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvatro.reset.entities.LoyaltiesMovements;

import java.util.List;

public class LoyaltiesMovementsListAdapter extends BaseAdapter {

    public Activity activity;
    public List<LoyaltiesMovements> movements;

    public LoyaltiesMovementsListAdapter(Activity activity, List<LoyaltiesMovements> movements){
        this.activity = activity;
        this.movements = movements;
    }

    @Override
    public LoyaltiesMovements getItem(int i) {
        return movements.get(i);
    }

    @Override
    public int getCount() {
        return movements.size();
    }

    @Override
    public long getItemId(int i) {
        // Row ids equal positions, so an id does not stay with its entry when the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LoyaltyMovementItemView movementItemView = new LoyaltyMovementItemView(activity, getItem(i));
        return movementItemView;
    }
}
