/*
 * Shows the receipt for a completed payment and can share it as an image. onCreateView reads the
 * bill, paid bill, amounts, contract and biller name from the arguments, and showReceipt fills the
 * views with the current date and the confirmation reference. share() makes the logo visible, then
 * renders imageShareLayout into a bitmap over a white background and stores it through
 * BitmapLoader. It offers the image to a share chooser, hides the logo and sets the background
 * back to transparent. Back always leads to Home, not to the previous payment screens.
 */
package com.renvilia.consumer.services;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.Bill;
import com.selvatro.reset.entities.PaidBill;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import java.io.FileNotFoundException;

import config.AppConfig;

import base.BaseFragment;

import app.dialogs.ModalDialogs;

import images.BitmapLoader;

import androidx.core.content.ContextCompat;

import app.consumer.AppHelper;

public class PayServiceSuccess extends BaseFragment {

    @BindView(R.id.serviceTitle) public TextView serviceTitle;
    @BindView(R.id.ownerName) public TextView ownerName;
    @BindView(R.id.imageShareLayout) public LinearLayout imageShareLayout;
    @BindView(R.id.contractNumber) public TextView contractNumber;
    @BindView(R.id.biller) public TextView biller;
    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.amountTotal) public TextView amountTotal;
    @BindView(R.id.confirmationNumber) public TextView confirmationNumber;
    @BindView(R.id.logo) public ImageView logo;

    public Dashboard dashboard;

    public Bill bill;
    public PaidBill paidBill;
    public String paidAmount;
    public String totalAmount;
    public String contract;
    public String billerName;


    @OnClick(R.id.back) public void back() {
        goBack();
    }



    @Override
    public void goBack() {
        dashboard.showFragment(Home.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_service_success, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        bill = (Bill) bundle.getSerializable("bill");
        paidBill = (PaidBill) bundle.getSerializable("paidBill");
        // Key as written by PayServiceShowData.onPaymentSucceeded, spelling included.
        paidAmount = bundle.getString("paiedAmount");
        totalAmount = bundle.getString("totalAmount");
        contract = bundle.getString("contract");
        billerName = bundle.getString("billerName");

        showReceipt();

        return view;
    }


    public final void showReceipt(){
        // The title combines the paid label with today's date formatted as dd/MM/yyyy.
        this.serviceTitle.setText(String.format("%s %s", getString(R.string.paid), AppHelper.formatCurrentDate("dd/MM/yyyy")));
        this.confirmationNumber.setText(paidBill.paid_bill_external_reference);
        this.contractNumber.setText(contract);
        this.biller.setText(billerName);
        this.ownerName.setText(bill.owner_name);
        // amount is what was actually paid, possibly the minimum; amountTotal is always the full
        // bill amount.
        this.amount.setText(String.format("%s%s", "$", AppHelper.formatAmount(paidAmount)));
        this.amountTotal.setText(String.format("%s%s", "$", AppHelper.formatAmount(totalAmount)));
    }


    @OnClick(R.id.share) public void share(){
        // The logo is visible only for the capture; after the chooser, the no-handler dialog or a
        // FileNotFoundException, it is set back to INVISIBLE.
        this.logo.setVisibility(View.VISIBLE);
        shareAsImage(imageShareLayout);
    }


    public final void shareAsImage(View view) {
        Bitmap bitmap;
        if (view == null) { return; }
        // A white background keeps the captured image from being transparent; it is set back to
        // transparent at the end.
        this.imageShareLayout.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.white));
        // Saves the view's two cache flags so they can be restored after the capture.
        boolean cache = view.isDrawingCacheEnabled();
        boolean willNotCache = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);

        // The drawing cache may be null, in which case the fallbacks below are tried.
        Bitmap viewBitmap = view.getDrawingCache();
        if (viewBitmap == null) {
            // Lay the view out at its natural size so a drawing cache can be built
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            viewBitmap = view.getDrawingCache();
            if(viewBitmap == null) {
                // Last fallback: draws the view directly onto a new ARGB_8888 bitmap of its
                // measured size.
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } else {
                // Copied because destroyDrawingCache below releases the cache bitmap.
                bitmap = Bitmap.createBitmap(viewBitmap);
            }

        } else {
            bitmap = Bitmap.createBitmap(viewBitmap);
        }

        // Drops the cache and restores both saved flags, so the view's caching behaves as it did
        // before sharing.
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheEnabled(cache);

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Grants the receiving app read access to the image URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String titleShared = getString(R.string.transaction_success);
            // BitmapLoader.insertImage stores the bitmap with a title and description and returns
            // its URI; a FileNotFoundException from it is caught below.
            Uri photoURI = BitmapLoader.insertImage(dashboard, bitmap, titleShared, getString(R.string.share_transaction_payed));

            shareIntent.setDataAndType(photoURI, "image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, titleShared);
            shareIntent.putExtra(Intent.EXTRA_TITLE, titleShared);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_transaction_payed));

            // resolveActivity returns null when no app can handle ACTION_SEND for image/jpeg; an
            // info dialog is shown instead of the chooser.
            if (shareIntent.resolveActivity(dashboard.getPackageManager()) != null) {
                dashboard.startActivity(Intent.createChooser(shareIntent, "Compartir imagen"));
                this.logo.setVisibility(View.INVISIBLE);
            }else{
                ModalDialogs.showInfo(dashboard, titleShared, dashboard.getString(R.string.error_share));
                this.logo.setVisibility(View.INVISIBLE);
            }
        } catch (FileNotFoundException e) {
            if(AppConfig.DEBUG) e.printStackTrace();
            ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.error_share));
            this.logo.setVisibility(View.INVISIBLE);
        }

        // Runs on every path that does not throw past the catch, including the no-handler case.
        this.imageShareLayout.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.transparent));
    }

}
