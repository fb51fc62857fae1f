/*
 * Binds ResetCardsHome's views to its fields and click methods. Views that only need a field are
 * fetched with findRequiredViewAsType. Each clickable view is looked up once with
 * findRequiredView, cast into its field with castView, and given a DebouncingOnClickListener that
 * calls the method of the same name. The transactions and back views get click handlers but no
 * field. Every lookup is required, so the layout must contain all the listed ids or construction
 * throws.
 */
package com.renvilia.consumer.resetCards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;
import com.renvilia.consumer.utils.countDown.EasyCountDownTextview;

public class ResetCardsHome_ViewBinding implements Unbinder {
    public ResetCardsHome_ViewBinding(final ResetCardsHome target, View view) {
        // Plain field lookups; these views get no click handler here.
        target.notCard = Utils.findRequiredViewAsType(view, R.id.notCard, "field 'notCard'", ImageView.class);
        target.requestCardsLayout = Utils.findRequiredViewAsType(view, R.id.requestCardsLayout, "field 'requestCardsLayout'", ScrollView.class);
        target.optionsCardsLayout = Utils.findRequiredViewAsType(view, R.id.optionsCardsLayout, "field 'optionsCardsLayout'", LinearLayout.class);
        // Found once and reused for both the field and the listener, so the cast view and the
        // click target are the same. The message names both uses for the error text.
        View view2 = Utils.findRequiredView(view, R.id.requestVirtualCard, "field 'requestVirtualCard' and method 'requestVirtualCard'");
        target.requestVirtualCard = Utils.castView(view2, R.id.requestVirtualCard, "field 'requestVirtualCard'", LinearLayout.class);
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
        // handled, so a double tap does not call requestVirtualCard twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestVirtualCard();
            }
        });
        // Same find, cast and listen steps, calling registerCard.
        View view5 = Utils.findRequiredView(view, R.id.registerCard, "field 'registerCard' and method 'registerCard'");
        target.registerCard = Utils.castView(view5, R.id.registerCard, "field 'registerCard'", LinearLayout.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.registerCard();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.requestPhysicalCard, "field 'requestPhysicalCard' and method 'requestPhysicalCard'");
        target.requestPhysicalCard = Utils.castView(view3, R.id.requestPhysicalCard, "field 'requestPhysicalCard'", LinearLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPhysicalCard();
            }
        });
        // resetCardLayout is cast to RelativeLayout, unlike the LinearLayout containers above, so
        // a different type in the layout fails here.
        target.resetCardLayout = Utils.findRequiredViewAsType(view, R.id.resetCardLayout, "field 'resetCardLayout'", RelativeLayout.class);
        // requestPhysicalCardButton is a TextView bound separately from the requestPhysicalCard
        // container, and each has its own handler.
        View view1 = Utils.findRequiredView(view, R.id.requestPhysicalCardButton, "field 'requestPhysicalCardButton' and method 'requestPhysicalCardButton'");
        target.requestPhysicalCardButton = Utils.castView(view1, R.id.requestPhysicalCardButton, "field 'requestPhysicalCardButton'", TextView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPhysicalCardButton();
            }
        });
        target.cardInfoLayout = Utils.findRequiredViewAsType(view, R.id.cardInfoLayout, "field 'cardInfoLayout'", LinearLayout.class);
        // pin, active and block are TextViews, and each calls the fragment method of the same name
        // on click.
        View view9 = Utils.findRequiredView(view, R.id.pin, "field 'pin' and method 'pin'");
        target.pin = Utils.castView(view9, R.id.pin, "field 'pin'", TextView.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pin();
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.active, "field 'active' and method 'active'");
        target.active = Utils.castView(view8, R.id.active, "field 'active'", TextView.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.active();
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.block, "field 'block' and method 'block'");
        target.block = Utils.castView(view7, R.id.block, "field 'block'", TextView.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.block();
            }
        });
        // invisiblePosition is bound as a field only.
        target.invisiblePosition = Utils.findRequiredViewAsType(view, R.id.invisiblePosition, "field 'invisiblePosition'", TextView.class);
        // cardNumber is clickable, while expired and cvv below are bound without handlers.
        View view4 = Utils.findRequiredView(view, R.id.cardNumber, "field 'cardNumber' and method 'cardNumber'");
        target.cardNumber = Utils.castView(view4, R.id.cardNumber, "field 'cardNumber'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cardNumber();
            }
        });
        target.expired = Utils.findRequiredViewAsType(view, R.id.expired, "field 'expired'", TextView.class);
        target.cvv = Utils.findRequiredViewAsType(view, R.id.cvv, "field 'cvv'", TextView.class);
        // showCardInfo gets a handler; cardShowInfo further down is a separate TextView with none.
        View view6 = Utils.findRequiredView(view, R.id.showCardInfo, "field 'showCardInfo' and method 'showCardInfo'");
        target.showCardInfo = Utils.castView(view6, R.id.showCardInfo, "field 'showCardInfo'", TextView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCardInfo();
            }
        });
        View view10 = Utils.findRequiredView(view, R.id.cancelCard, "field 'cancelCard' and method 'cancelCard'");
        target.cancelCard = Utils.castView(view10, R.id.cancelCard, "field 'cancelCard'", TextView.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelCard();
            }
        });
        target.cardShowInfo = Utils.findRequiredViewAsType(view, R.id.cardShowInfo, "field 'cardShowInfo'", TextView.class);
        target.blockedCard = Utils.findRequiredViewAsType(view, R.id.blockedCard, "field 'blockedCard'", ImageView.class);
        target.blockedCardText = Utils.findRequiredViewAsType(view, R.id.blockedCardText, "field 'blockedCardText'", TextView.class);
        // Cast to the custom EasyCountDownTextview type, so the layout must declare that class for
        // this id.
        target.easyCountDownTextview = Utils.findRequiredViewAsType(view, R.id.easyCountDownTextview, "field 'easyCountDownTextview'", EasyCountDownTextview.class);
        // Click-only bindings: transactions and back have no fields, so the chained
        // setOnClickListener is the lookup's only use.
        Utils.findRequiredView(view, R.id.transactions, "method 'transactions'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.transactions();
            }
        });
        Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Empty, so unbinding leaves all fields and listeners set.
     */
    @Override
    public void unbind() {
    }
}
