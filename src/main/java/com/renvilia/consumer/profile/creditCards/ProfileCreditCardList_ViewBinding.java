/*
 * Wires the card-list fragment to its layout. The constructor assigns creditCardsList, emptyList
 * and title by id, failing if a view is missing or of the wrong type. The addCard view is found
 * once, cast to Button for the field, and given a debounced listener that calls addCard(). The
 * back view's listener calls back(). unbind does nothing.
 */
package com.renvilia.consumer.profile.creditCards;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileCreditCardList_ViewBinding implements Unbinder {
  public ProfileCreditCardList_ViewBinding(final ProfileCreditCardList target, View source) {
    target.creditCardsList = Utils.findRequiredViewAsType(source, R.id.creditCardsList, "field 'creditCardsList'", ListView.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.addCard, "field 'addCard' and method 'addCard'");
    // One view object serves as both the bound field and the click target.
    target.addCard = Utils.castView(view, R.id.addCard, "field 'addCard'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });

    // The view variable is reused, so the addCard listener stays on the earlier view.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
