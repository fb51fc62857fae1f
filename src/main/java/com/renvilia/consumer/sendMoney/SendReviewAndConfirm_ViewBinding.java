/*
 * Connects SendReviewAndConfirm to its inflated layout. The constructor looks up each required
 * view by id, casts it and assigns the fragment's matching field, then wires the send and cancel
 * buttons to the fragment's send and cancel methods. The findRequired lookups throw when an id is
 * missing or has the wrong type, so the layout must contain every id used here.
 */
package com.renvilia.consumer.sendMoney;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendReviewAndConfirm_ViewBinding implements Unbinder {
  public SendReviewAndConfirm_ViewBinding(SendReviewAndConfirm target, View view) {

    target.amount = Utils.findRequiredViewAsType(view, R.id.amount, "field 'amount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", TextView.class);
    target.concept = Utils.findRequiredViewAsType(view, R.id.concept, "field 'concept'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatar'", CircleImageView.class);

    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a double
    // tap does not submit the transfer twice.
    Utils.findRequiredView(view, R.id.send, "method 'send'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.send();
          }
        });

    Utils.findRequiredView(view, R.id.cancel, "method 'cancel'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.cancel();
          }
        });
  }

  @Override
  public void unbind() {}
}
