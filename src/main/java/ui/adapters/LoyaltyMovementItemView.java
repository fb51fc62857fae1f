package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatro.reset.entities.LoyaltiesMovements;
import com.renvilia.consumer.R;

/**
 * One loyalty movement row, on the transaction row layout: the merchant of the campaign, the
 * points and the date.
 */
public class LoyaltyMovementItemView extends LinearLayout {

    public LoyaltyMovementItemView(Activity activity, LoyaltiesMovements movement) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.item_transactions, this, true);
        ((TextView) findViewById(R.id.nameCommerce)).setText(movement.commerceName);
        ((TextView) findViewById(R.id.amount)).setText(movement.points + " pts");
        ((TextView) findViewById(R.id.date)).setText(movement.created);
    }
}
