package com.renvilia.consumer.sendMoney;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ClickAction;
import binding.ViewFinder;

public class SendReviewAndConfirm_ViewBinding implements Unbinder {
  public SendReviewAndConfirm_ViewBinding(SendReviewAndConfirm target, View view) {

    target.amount = ViewFinder.requireTypedView(view, R.id.amount, "field 'amount'", TextView.class);
    target.name = ViewFinder.requireTypedView(view, R.id.name, "field 'name'", TextView.class);
    target.number = ViewFinder.requireTypedView(view, R.id.number, "field 'number'", TextView.class);
    target.concept = ViewFinder.requireTypedView(view, R.id.concept, "field 'concept'", TextView.class);
    target.avatar = ViewFinder.requireTypedView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);

    // Both buttons call straight into the fragment, so renaming send or cancel means changing
    // these listeners too.
    ViewFinder.requireView(view, R.id.send, "method 'send'").setOnClickListener(
        new ClickAction() {
          @Override
          public void doClick(View clickedView) {
            target.send();
          }
        });

    ViewFinder.requireView(view, R.id.cancel, "method 'cancel'").setOnClickListener(
        new ClickAction() {
          @Override
          public void doClick(View clickedView) {
            target.cancel();
          }
        });
  }
}
