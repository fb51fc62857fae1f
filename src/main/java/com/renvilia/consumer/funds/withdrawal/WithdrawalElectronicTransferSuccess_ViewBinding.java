package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

public class WithdrawalElectronicTransferSuccess_ViewBinding implements Unbinder {
    public WithdrawalElectronicTransferSuccess_ViewBinding(final WithdrawalElectronicTransferSuccess target, View source) {
        target.date = c_2.c(source, R.id.date, "field 'date'", TextView.class);
        target.calculateAmountStr = c_2.c(source, R.id.calculateAmountStr, "field 'calculateAmountStr'", TextView.class);
        target.transferId = c_2.c(source, R.id.transferId, "field 'transferId'", TextView.class);
        target.name = c_2.c(source, R.id.name, "field 'name'", TextView.class);
        target.bank = c_2.c(source, R.id.bank, "field 'bank'", TextView.class);
        target.accountNumber = c_2.c(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
        target.amountStr = c_2.c(source, R.id.amountStr, "field 'amountStr'", TextView.class);
        target.amountFeeStr = c_2.c(source, R.id.amountFeeStr, "field 'amountFeeStr'", TextView.class);
        target.descriptionStr = c_2.c(source, R.id.descriptionStr, "field 'descriptionStr'", TextView.class);
        target.imageShareLayout = c_2.c(source, R.id.imageShareLayout, "field 'imageShareLayout'", LinearLayout.class);
        View view;
        // Close and back both end in goBack, so they lead to Home just like the fragment's own
        // back handling.
        view = c_2.b(source, R.id.share, "method 'share'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.share();
            }
        });
        view = c_2.b(source, R.id.close, "method 'close'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.close();
            }
        });
        view = c_2.b(source, R.id.back, "method 'back'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.back();
            }
        });
    }
}
