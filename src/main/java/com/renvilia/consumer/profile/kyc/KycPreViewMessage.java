/*
 * Shows an intro screen before document capture, listing which document types the user may submit.
 * The list depends on the KYC statuses and nationality stored in the session. verify starts the
 * selection step with an empty KycDocumentation, and back and cancel both return to Profile.
 * configureViews runs in onCreateView after the views are bound, using the dashboard set in
 * onCreate.
 */
package com.renvilia.consumer.profile.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.profile.Profile;

import app.session.ConsumerProfileStorage;

import base.BaseFragment;

import model.KycDocumentation;

public class KycPreViewMessage extends BaseFragment {

    /**
     * Set in onCreate. The cast requires the host activity to be a Dashboard.
     */
    public Dashboard dashboard;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
    }
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.driverLicence)
    public TextView driverLicence;
    @BindView(R.id.cedulaDominicana)
    public TextView cedulaDominicana;
    @BindView(R.id.cedulaVenezolana)
    public TextView cedulaVenezolana;
    @BindView(R.id.passport)
    public TextView passport;
    /**
     * Both back and cancel leave the KYC flow through this method.
     */
    @Override
    public void goBack() {
        dashboard.showFragment(Profile.class);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.kyc_pre_view_message, container, false);
        ButterKnife.bind(this, rootView);

        configureViews();

        return rootView;
    }

    @OnClick
    public void back() {
        goBack();
    }
    @OnClick
    public void cancel() {
        goBack();
    }
    /**
     * Starts the flow with all six documentation fields null. KycSelectDocument works out from the
     * session whether the primary or the secondary document is being chosen.
     */
    @OnClick
    public void verify() {
        Bundle args = new Bundle();
        args.putSerializable("kycDocumentation", new KycDocumentation(null, null,null,null, null,null));

        dashboard.showFragmentWithArgs(KycSelectDocument.class, args);
    }

    /**
     * Applies the same status and nationality tests as KycSelectDocument.configureButtons. When
     * the primary status is null, REJECTED, EXPIRED or NOT_USED: "DOM" keeps only the Dominican
     * cedula, and "VEN" keeps only the passport, relabelled Venezuelan. When the primary status is
     * anything else and the inner test passes: "DOM" keeps the driver licence and the passport,
     * relabelled Dominican, and "VEN" keeps only the Venezuelan cedula. Any other nationality
     * leaves every option shown.
     */
    public void configureViews(){
        ConsumerProfileStorage session = new ConsumerProfileStorage(dashboard);

        if (session.getConsumer().kycStatusPrimaryDocument != null && !session.getConsumer().kycStatusPrimaryDocument.equals("REJECTED")
                && !session.getConsumer().kycStatusPrimaryDocument.equals("EXPIRED") && !session.getConsumer().kycStatusPrimaryDocument.equals("NOT_USED")){
            if (session.getConsumer().kycStatusPrimaryDocument != null && (!session.getConsumer().kycStatusPrimaryDocument.equals("REJECTED")
                    || session.getConsumer().kycStatusPrimaryDocument.equals("EXPIRED") || !session.getConsumer().kycStatusPrimaryDocument.equals("NOT_USED")) && session.getConsumer().kycStatusSecondaryDocument == null ||
                    session.getConsumer().kycStatusSecondaryDocument.equals("REJECTED") || session.getConsumer().kycStatusSecondaryDocument.equals("EXPIRED") ||
                    session.getConsumer().kycStatusSecondaryDocument.equals("NOT_USED")){
                if (session.getConsumer().address.nationality.equals("DOM")){
                    passport.setText(getString(R.string.passport_dominicano));
                    cedulaVenezolana.setVisibility(View.GONE);
                    cedulaDominicana.setVisibility(View.GONE);
                }else if (session.getConsumer().address.nationality.equals("VEN")){
                    cedulaDominicana.setVisibility(View.GONE);
                    passport.setVisibility(View.GONE);
                    driverLicence.setVisibility(View.GONE);
                }
            }
        }else if (session.getConsumer().address.nationality.equals("DOM")){
            cedulaVenezolana.setVisibility(View.GONE);
            passport.setVisibility(View.GONE);
            driverLicence.setVisibility(View.GONE);
        }else if (session.getConsumer().address.nationality.equals("VEN")){
            passport.setText(getString(R.string.passport_venezolano));
            cedulaDominicana.setVisibility(View.GONE);
            cedulaVenezolana.setVisibility(View.GONE);
            driverLicence.setVisibility(View.GONE);
        }
    }
}
