/*
 * Shows the receipt of a paid service invoice and shares it as an image. onCreateView reads an
 * Invoice from the "invoice" argument, and populateInvoice formats its date, amount and status
 * into the views. share makes the logo visible and calls shareInvoiceImage, which renders
 * imageShareLayout to a bitmap on a white background. It stores the bitmap through
 * BitmapLoader.insertImage, sends the returned URI in an ACTION_SEND chooser, then hides the logo
 * and restores the transparent background. On each handled path, the logo is visible only while
 * the image is captured.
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

import com.selvatro.reset.entities.Invoice;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import java.io.FileNotFoundException;
import java.text.ParseException;

import app.consumer.AppHelper;
import app.dialogs.ModalDialogs;

import androidx.core.content.ContextCompat;

import config.AppConfig;

import base.BaseFragment;

import images.BitmapLoader;

public class PayServiceInvoiceDetails extends BaseFragment {

    @BindView(R.id.serviceTitle) public TextView serviceTitle;
    @BindView(R.id.contractNumber) public TextView contractNumber;
    @BindView(R.id.biller) public TextView biller;
    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.status) public TextView status;
    @BindView(R.id.imageShareLayout) public LinearLayout imageShareLayout;
    @BindView(R.id.confirmationNumber) public TextView confirmationNumber;
    @BindView(R.id.ownerName) public TextView ownerName;
    @BindView(R.id.logo) public ImageView logo;

    public Invoice invoice;
    public Dashboard dashboard;

    @OnClick
    public void back() {
        goBack();
    }

    @OnClick
    public void share() {
        // The logo must be visible before the capture so that it appears in the shared bitmap.
        logo.setVisibility(View.VISIBLE);
        shareInvoiceImage(imageShareLayout);
    }

    @Override
    public void goBack() {
        dashboard.showFragment(PayServicesInvoiceList.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pay_service_invoice_details, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        invoice = (Invoice) args.getSerializable("invoice");
        
        populateInvoice();

        return view;
    }

    public final void populateInvoice() {

        String date = invoice.creation_date;
        try {
            // Turns a yyyy-MM-dd'T'HH:mm:ss string into dd/MM/yyyy. On a ParseException the raw
            // creation_date is shown unchanged.
            date = AppHelper.convertDate(date, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy");
        } catch (ParseException e) {
            if (AppConfig.DEBUG) e.printStackTrace();
        }
        // The title is the localized "paid" word, then the product name, then the date, separated
        // by spaces.
        serviceTitle.setText(String.format("%s %s %s", getString(R.string.paid), invoice.product_name, date));
        confirmationNumber.setText(invoice.bill_transaction_number);
        contractNumber.setText(invoice.contract_reference);
        biller.setText(invoice.product_name);
        ownerName.setText(invoice.owner_name);

        // The amount is shown as "$" followed by AppHelper.formatAmount's output.
        amount.setText(String.format("%s%s", "$", AppHelper.formatAmount(invoice.amount)));

        // An unmatched status leaves the layout's default text, and a null status throws
        // NullPointerException. A rejected payment replaces the confirmation number with "-".
        switch (invoice.status) {
            case "COMPLETED":
                status.setText(String.format("%s %s", getString(R.string.transaction), getString(R.string.completed)));
                break;
            case "REJECTED":
                status.setText(String.format("%s %s", getString(R.string.transaction), getString(R.string.rejected)));
                confirmationNumber.setText("-");
                break;
            case "PENDING":
                status.setText(String.format("%s %s", getString(R.string.transaction), getString(R.string.pending)));
                break;
        }
    }
    
    public final void shareInvoiceImage (View view) {
        if (view == null) {
            return;
        }

        // A white background is set during the capture; without it the layout is transparent and
        // the image would have no backdrop.
        imageShareLayout.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.white));

        // The view's caching flags are saved so they can be restored after the capture.
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();

        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);

        // Render the view to a bitmap, measuring and drawing it when no cache is available
        Bitmap originalDrawingCache = view.getDrawingCache();
        Bitmap bitmap ;
        // With no cache, the view is measured with UNSPECIFIED specs so it takes its natural size,
        // laid out at the origin and cached. If caching still fails, it is drawn straight onto a
        // new ARGB_8888 bitmap of the measured size.
        if (originalDrawingCache == null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight() );
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap != null) {
                // The bitmap is taken from the cache before the cache is destroyed below.
                bitmap = Bitmap.createBitmap(cacheBitmap);
            } else {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
        } else {
            bitmap = Bitmap.createBitmap(originalDrawingCache);
        }

        // The cache is released and the saved flags are put back, leaving the view as it was
        // before sharing.
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(drawingCacheEnabled);

        try {
            String receiptTitleToShare = getString(R.string.transaction_success);
            String receipTextToShare = getString(R.string.share_transaction_payed);
            Intent share = new Intent(Intent.ACTION_SEND);
            // The flag lets the app that receives the share read the image URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // insertImage can throw FileNotFoundException, which is handled below with an error
            // dialog.
            Uri uri = BitmapLoader.insertImage(dashboard, bitmap, receiptTitleToShare, receipTextToShare);

            share.setDataAndType(uri, "image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, uri);

            share.putExtra(Intent.EXTRA_SUBJECT,  receiptTitleToShare);
            share.putExtra(Intent.EXTRA_TITLE,  receiptTitleToShare);
            share.putExtra(android.content.Intent.EXTRA_TEXT, receipTextToShare);

            // When no installed activity can handle the intent, an error dialog is shown instead
            // of the chooser.
            if (share.resolveActivity(dashboard.getPackageManager()) != null) {
                dashboard.startActivity(Intent.createChooser(share, "Share Image"));
                logo.setVisibility(View.INVISIBLE);
            } else {
                ModalDialogs.showInfo(dashboard, receiptTitleToShare, dashboard.getString(R.string.error_share));
                logo.setVisibility(View.INVISIBLE);
            }

        } catch (FileNotFoundException e) {
            if (AppConfig.DEBUG) e.printStackTrace();
            ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.error_share));
            logo.setVisibility(View.INVISIBLE);
        }

        // The transparent background is restored on both the success and the error path.
        imageShareLayout.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.transparent));
    }
}
