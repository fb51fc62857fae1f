package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.R;

/**
 * Shown once the phone is verified: the contract message, then enter goes on to the referral step.
 */
public class RegisterContractMessage extends Activity {

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_contract_message);
        activity = this;
        ButterKnife.bind(this);
    }

    @OnClick(R.id.enter)
    public void enter() {
        startActivity(new Intent(activity, RegisterReferredNumber.class));
        finish();
    }
}
