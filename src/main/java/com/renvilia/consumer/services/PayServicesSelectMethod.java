/*
 * Lets the user pick a payment path: three click handlers switch the hosting Dashboard to another
 * fragment, and back returns to Home. The remittances handler first reads a stored flag, and while
 * it is set a full-screen dialog shows a three-image carousel before any navigation.
 * createCarouselSlide builds each carousel page, and the last page (index 2) shows a checkbox and
 * a next button. That button may clear the flag, then opens Remittances and dismisses the dialog.
 * The activity field is set in onCreate and read by every handler, so handlers rely on onCreate
 * having run; onCreateView attaches the handlers to their views.
 */
package com.renvilia.consumer.services;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.session.RemittancesInfoShowStorage;
import base.BaseFragment;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.remittances.Remittances;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

public class PayServicesSelectMethod extends BaseFragment {
    @Override
    public void goBack() {
        activity.showFragment(Home.class);
    }


    /**
     * Host activity, cast once in onCreate and null before then; every navigation in this class
     * goes through its showFragment.
     */
    public Dashboard activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the fragment is attached to a Dashboard; any other host throws
        // ClassCastException here.
        activity = (Dashboard) getActivity();
    }

    @OnClick
    public void servicesHome() {
        activity.showFragment(PayServicesHome.class);
    }

    @OnClick
    public void servicesWeb() {
        activity.showFragment(PayServiceWebView.class);
    }

    @OnClick
    public void remittances() {
        // The flag is read from storage on each click, so once proceedToRemittances clears it,
        // later taps skip the dialog.
        if (new RemittancesInfoShowStorage(activity).getRemittancesInfoShow()) {
            // Show modal window with info about remittances
            showRemittanceInfo();
        } else {
            activity.showFragment(Remittances.class);
        }
    }

    public void showRemittanceInfo() {
        // Initialize dialog
        final Dialog dialog = new Dialog(activity, android.R.style.ThemeOverlay);
        // The no-title feature has to be requested before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_cc);
        dialog.setContentView(R.layout.modal_remittance_info);
        // Outside taps leave it open; the close icon and the slide's next button both call
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Dialog initialization
        final List<Integer> slides = new ArrayList<>();
        final ImageView close    = dialog.findViewById(R.id.close);
        final CarouselView carouselView = dialog.findViewById(R.id.carouselView);
        slides.add(R.mipmap.remittances_slide_1);
        slides.add(R.mipmap.remittances_slide_2);
        slides.add(R.mipmap.remittances_slide_3);
        // The page count must equal the list size because createCarouselSlide indexes slides by
        // position.
        carouselView.setPageCount(slides.size());

        carouselView.setViewListener(position -> createCarouselSlide(slides, dialog, carouselView, position));

        carouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels
            ) {}

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last slide: the indicator and close icon are hidden
                // there, leaving the next button as the way forward, and paging back to slide 0 or
                // 1 shows them again.
                if ( position == 2 ) {
                    carouselView.stopCarousel();
                    carouselView.setIndicatorVisibility(View.GONE);
                    close.setVisibility(View.GONE);
                } else {
                    carouselView.setIndicatorVisibility(View.VISIBLE);
                    close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

        });

        // Close dialog
        close.setOnClickListener(view -> dismissDialog(dialog, view));

        // Show dialog
        if ( ! activity.isFinishing() ) {
            // The finishing check keeps the dialog from being shown on an activity that is
            // closing.
            dialog.show();
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState

    ) {
        View v = inflater.inflate(R.layout.service_select_method, container, false);

        // Attaches the click handlers wired in PayServicesSelectMethod_ViewBinding to views inside
        // v.
        ButterKnife.bind(this, v);

        return v;
    }

    @OnClick
    public void back() {
        goBack();
    }

    private View createCarouselSlide(
            List<Integer> slides,
            Dialog dialog,
            CarouselView carouselView,
            int position
    ) {
        View v = getLayoutInflater().inflate(R.layout.item_remittance_carrousel, null);
        ImageView image = v.findViewById(R.id.item);
        LinearLayout checkbox = v.findViewById(R.id.checkboxLayout);
        CheckBox mainCheckbox = v.findViewById(R.id.nonShowMessageCheckbox);
        Button next = v.findViewById(R.id.next);

        // Each page is inflated fresh, so the button and checkbox start hidden; only position 2
        // reveals them and stops auto-scrolling.
        next.setVisibility(View.GONE);
        checkbox.setVisibility(View.GONE);
        image.setImageResource(slides.get(position));

        // Every slide gets this listener, but the button is visible only on the last one.
        next.setOnClickListener(view -> proceedToRemittances(mainCheckbox, dialog, view));

        if (position == 2) {
            checkbox.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            carouselView.stopCarousel();
        }

        return v;
    }

    private void proceedToRemittances(
            CheckBox mainCheckbox,
            Dialog dialog,
            View v
    ) {
        // A ticked box stores false, so remittances() goes straight to Remittances afterwards;
        // unticked, the intro keeps appearing.
        if (mainCheckbox.isChecked()) {
            new RemittancesInfoShowStorage(activity).setRemittancesInfoShow(false);
        }
        activity.showFragment(Remittances.class);
        dialog.dismiss();
    }

    /**
     * Closes the dialog without touching the stored flag, so the intro appears again on the next
     * remittances tap.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
