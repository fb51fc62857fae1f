/*
 * Lets the user pick the document type to capture next and passes the choice on to
 * KycDriverDocument. configureButtons reads the KYC statuses and nationality from the session to
 * decide whether this pick fills the primary or the secondary slot, and which of the four buttons
 * stay visible. Each document_N handler copies the incoming KycDocumentation, writes its type
 * string into that slot, and opens the capture screen. Back leads to KycPreViewMessage.
 */
package com.renvilia.consumer.profile.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.consumer.AppHelper;

import base.BaseFragment;

import app.session.ConsumerProfileStorage;

import model.KycDocumentation;

public class KycSelectDocument extends BaseFragment {

    public Dashboard         dashboard;
    public KycDocumentation  documentation;
    /**
     * Set only by configureButtons. It keeps its default of true when the outer test passes but
     * the inner test fails.
     */
    public Boolean           isFirstDocument = true;

    @BindView(R.id.document_1)
    public Button document_1;
    @BindView(R.id.document_2)
    public Button document_2;
    @BindView(R.id.document_3)
    public Button document_3;
    @BindView(R.id.document_4)
    public Button document_4;

    /**
     * Returns to the preview screen, not to Profile.
     */
    @Override
    public void goBack() {
        dashboard.showFragment(KycPreViewMessage.class);
    }

    /**
     * When the primary status is null, REJECTED, EXPIRED or NOT_USED, the primary slot is picked:
     * "DOM" shows only document_1, and "VEN" shows only document_4, relabelled as a Venezuelan
     * passport. Otherwise, if the inner test passes, the secondary slot is picked: "DOM" shows
     * document_2 and document_4, relabelled as a Dominican passport, and "VEN" shows only
     * document_3. Other nationalities keep all four buttons.
     */
    public final void configureButtons(){
        ConsumerProfileStorage session = new ConsumerProfileStorage(dashboard);

        if (session.getConsumer().kycStatusPrimaryDocument != null && !session.getConsumer().kycStatusPrimaryDocument.equals("REJECTED") &&
                !session.getConsumer().kycStatusPrimaryDocument.equals("EXPIRED") && !session.getConsumer().kycStatusPrimaryDocument.equals("NOT_USED")) {
            // && binds tighter than ||, so this reads as (primary set and secondary null) or
            // secondary REJECTED, EXPIRED or NOT_USED. Once the outer test has passed, the first
            // part reduces to the secondary status being null, which also short-circuits the
            // equals calls that follow.
            if (session.getConsumer().kycStatusPrimaryDocument != null && (!session.getConsumer().kycStatusPrimaryDocument.equals("REJECTED") ||
                    !session.getConsumer().kycStatusPrimaryDocument.equals("EXPIRED") || !session.getConsumer().kycStatusPrimaryDocument.equals("NOT_USED")) &&
                    session.getConsumer().kycStatusSecondaryDocument == null || session.getConsumer().kycStatusSecondaryDocument.equals("REJECTED") || session.getConsumer().kycStatusSecondaryDocument.equals("EXPIRED")
                    || session.getConsumer().kycStatusSecondaryDocument.equals("NOT_USED")) {
                isFirstDocument = false;
                if (session.getConsumer().address.nationality.equals("DOM")) {
                    document_4.setText(getString(R.string.passport_dominicano));
                    document_3.setVisibility(View.GONE);
                    document_1.setVisibility(View.GONE);
                } else if (session.getConsumer().address.nationality.equals("VEN")){
                    document_1.setVisibility(View.GONE);
                    document_4.setVisibility(View.GONE);
                    document_2.setVisibility(View.GONE);
                }
            }
        }else {
            isFirstDocument = true;
            if (session.getConsumer().address.nationality.equals("DOM")) {
                document_3.setVisibility(View.GONE);
                document_2.setVisibility(View.GONE);
                document_4.setVisibility(View.GONE);
            } else if (session.getConsumer().address.nationality.equals("VEN")){
                document_4.setText(getString(R.string.passport_venezolano));
                document_1.setVisibility(View.GONE);
                document_3.setVisibility(View.GONE);
                document_2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cast requires the host activity to be a Dashboard.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        dashboard = (Dashboard) getActivity();
    }

    /**
     * The documentation argument is read before configureButtons, and isFirstDocument is fixed
     * here rather than re-read on each tap.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.kyc_select_document, container, false);
        ButterKnife.bind(this, rootView);

        documentation = (KycDocumentation) getArguments().getSerializable("kycDocumentation");
        AppHelper.logDebug("kycDocumentation en SELECCIONAR DOCUMENTO== "+documentation.toString());

        AppHelper.logDebug("kycDocumentation en SELECCIONAR DOCUMENTO== "+documentation.toString());
        configureButtons();
        return rootView;
    }

    @OnClick
    public void back() {
        goBack();
    }

    /**
     * Example: coming from verify, all fields are null. A secondary pick then yields
     * primaryDocument null and secondaryDocument DOCUMENT_1, so KycDriverDocument computes
     * isFirstDocument as false and fills the secondary pair. A primary pick yields DOCUMENT_1 with
     * a null secondary and captures the primary pair.
     */
    @OnClick
    public void document_1() {
        Bundle args = new Bundle();
        if (isFirstDocument){
            args.putSerializable("kycDocumentation", new KycDocumentation("DOCUMENT_1", documentation.primaryFront,
                    documentation.primaryBack, documentation.secondaryDocument, documentation.secondaryFront, documentation.secondaryBack));
        }else {
            args.putSerializable("kycDocumentation", new KycDocumentation(documentation.primaryDocument, documentation.primaryFront,
                    documentation.primaryBack, "DOCUMENT_1", documentation.secondaryFront, documentation.secondaryBack));
        }
        dashboard.showFragmentWithArgs(KycDriverDocument.class, args);
    }

    /**
     * As primary, KycDriverDocument.confirm uploads this type without a back image; as secondary,
     * it asks for the back first.
     */
    @OnClick
    public void document_2() {
        Bundle args = new Bundle();
        if (isFirstDocument){
            args.putSerializable("kycDocumentation", new KycDocumentation("DOCUMENT_2", documentation.primaryFront,
                    documentation.primaryBack, documentation.secondaryDocument, documentation.secondaryFront, documentation.secondaryBack));
        }else {
            args.putSerializable("kycDocumentation", new KycDocumentation(documentation.primaryDocument, documentation.primaryFront,
                    documentation.primaryBack, "DOCUMENT_2", documentation.secondaryFront, documentation.secondaryBack));
        }
        dashboard.showFragmentWithArgs(KycDriverDocument.class, args);
    }

    /**
     * Behaves like document_2: no back image as primary, a back image required as secondary.
     */
    @OnClick
    public void document_3() {
        Bundle args = new Bundle();
        if (isFirstDocument){
            args.putSerializable("kycDocumentation", new KycDocumentation("DOCUMENT_3", documentation.primaryFront,
                    documentation.primaryBack, documentation.secondaryDocument, documentation.secondaryFront, documentation.secondaryBack));
        }else {
            args.putSerializable("kycDocumentation", new KycDocumentation(documentation.primaryDocument, documentation.primaryFront,
                    documentation.primaryBack, "DOCUMENT_3", documentation.secondaryFront, documentation.secondaryBack));
        }
        dashboard.showFragmentWithArgs(KycDriverDocument.class, args);
    }

    /**
     * DOCUMENT_4 is always captured as a single front image, whichever slot it fills.
     */
    @OnClick
    public void document_4() {
        Bundle args = new Bundle();
        if (isFirstDocument){
            args.putSerializable("kycDocumentation", new KycDocumentation("DOCUMENT_4", documentation.primaryFront,
                    documentation.primaryBack, documentation.secondaryDocument, documentation.secondaryFront, documentation.secondaryBack));
        }else {
            args.putSerializable("kycDocumentation", new KycDocumentation(documentation.primaryDocument, documentation.primaryFront,
                    documentation.primaryBack, "DOCUMENT_4", documentation.secondaryFront, documentation.secondaryBack));
        }
        dashboard.showFragmentWithArgs(KycDriverDocument.class, args);
    }
}
