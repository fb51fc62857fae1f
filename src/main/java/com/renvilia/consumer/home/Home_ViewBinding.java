/*
 * Wires a Home fragment to its inflated layout. Each view is found by id, cast to the field's type
 * and stored on the fragment, and some views also get a debounced click listener that calls the
 * matching Home method. It runs during ButterKnife.bind in Home.onCreateView, so the fields and
 * click handlers exist only after the view is created.
 */
package com.renvilia.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Home_ViewBinding implements Unbinder {

	/**
	 * Each description string names the field or method involved, so an error about a missing or
	 * wrongly typed view shows which one failed.
	 */
	public Home_ViewBinding(final Home target, View source) {
		View view;

		// The avatar, more and balance views are both stored as fields and made clickable, with
		// one lookup each.
		view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'avatar'");
		target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'",CircleImageView.class);
		// DebouncingOnClickListener drops quick repeated taps, so a double tap does not start the
		// same action twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.avatar();
			}
		});
		target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
		view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
		target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.more();
			}
		});
		view = Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'balance'");
		target.balance = Utils.castView(view, R.id.balance, "field 'balance'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.balance();
			}
		});
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		target.progressBarList = Utils.findRequiredViewAsType(source, R.id.progressBarList, "field 'progressBarList'", ProgressBar.class);
		target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);
		target.listTransactions = Utils.findRequiredViewAsType(source, R.id.listTransactions, "field 'listTransactions'", ListView.class);
		// The addFunds, withdrawFunds, transaction, cards, sendMoney, faq, scan and services views
		// only get click listeners; their ids differ from the method names they call, for example
		// addFunds calls addCash.
		view = Utils.findRequiredView(source, R.id.addFunds, "method 'addCash'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.addCash();
			}
		});
		view = Utils.findRequiredView(source, R.id.withdrawFunds, "method 'withdrawalCash'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.withdrawalCash();
			}
		});
		view = Utils.findRequiredView(source, R.id.transaction, "method 'transaction'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.transaction();
			}
		});
		view = Utils.findRequiredView(source, R.id.cards, "method 'cards'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.cards();
			}
		});
		view = Utils.findRequiredView(source, R.id.sendMoney, "method 'sendMoney'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.sendMoney();
			}
		});
		view = Utils.findRequiredView(source, R.id.faq, "method 'faq'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.faq();
			}
		});
		view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.scan();
			}
		});
		view = Utils.findRequiredView(source, R.id.services, "method 'services'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.services();
			}
		});
	}

	public void unbind() {
	}
}
