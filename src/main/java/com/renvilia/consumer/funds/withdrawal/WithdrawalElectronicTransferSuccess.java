/*
 * Shows the receipt of a finished electronic transfer and lets the user share it as an image.
 * onCreateView copies the amounts, description, reference and a serialized Payees out of the
 * fragment arguments into fields, then fills the bound TextViews. share captures imageShareLayout
 * as a bitmap and hands it to a send chooser. The close and back buttons both go through goBack,
 * which asks the Dashboard activity to show Home; dashboard is set in onCreate, which Android runs
 * before onCreateView and any click.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.Payees;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import base.BaseFragment;
import config.AppConfig;
import app.dialogs.ModalDialogs;
import androidx.core.content.ContextCompat;
import images.BitmapLoader;
import app.consumer.AppHelper;

import java.io.FileNotFoundException;

public class WithdrawalElectronicTransferSuccess extends BaseFragment {
    public Dashboard dashboard;
    /**
     * Raw strings from the arguments: totalAmount and fee go through AppHelper.formatAmount for
     * display, calculateAmount is shown as given, and only the part of description after its
     * separator reaches the screen.
     */
    public String totalAmount, calculateAmount, description, fee, reference;
    public Payees payees;

    @BindView(R.id.date) public TextView date;
    @BindView(R.id.calculateAmountStr) public TextView calculateAmountStr;
    @BindView(R.id.transferId) public TextView transferId;
    @BindView(R.id.name) public TextView name;
    @BindView(R.id.bank) public TextView bank;
    @BindView(R.id.accountNumber) public TextView accountNumber;
    @BindView(R.id.amountStr) public TextView amountStr;
    @BindView(R.id.amountFeeStr) public TextView amountFeeStr;
    @BindView(R.id.descriptionStr) public TextView descriptionStr;
    @BindView(R.id.imageShareLayout) public LinearLayout imageShareLayout;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The hosting activity must be a Dashboard, or this cast throws ClassCastException.
        dashboard = (Dashboard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.withdrawal_electronic_transfer_success, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created with arguments holding "payees": with no arguments
        // getString throws NullPointerException, and a missing "payees" fails later at
        // payees.name.
        Bundle args = getArguments();
        totalAmount = args.getString("totalAmount");
        calculateAmount = args.getString("calculateAmount");
        description = args.getString("description");
        fee = args.getString("fee");
        reference = args.getString("reference");
        payees = (Payees) args.getSerializable("payees");
        AppHelper.logDebug("name = "+ AppHelper.beforeSeparator(description));
        AppHelper.logDebug("description = "+AppHelper.afterSeparator(description));
        date.setText(AppHelper.formatCurrentDate("dd-MM-yyyy"));
        transferId.setText(reference);
        name.setText(payees.name);
        bank.setText(payees.institution_name);
        accountNumber.setText(payees.account_number);
        descriptionStr.setText(AppHelper.afterSeparator(description));
        // Each amount gets a literal "$" prefix; for example a calculateAmount of "12.50" shows as
        // "$12.50" with no further formatting.
        calculateAmountStr.setText(String.format("%s%s","$", calculateAmount));
        amountStr.setText(String.format("%s%s","$", AppHelper.formatAmount(totalAmount)));
        amountFeeStr.setText(String.format("%s%s", "$", AppHelper.formatAmount(fee)));
        return view;
    }

    @OnClick(R.id.share)
    public void share() {
        shareImage(imageShareLayout);
    }

    @OnClick(R.id.close)
    public void close() {
        goBack();
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    @Override
    public void goBack() {
        dashboard.showFragment(Home.class);
    }

    /**
     * Turns the given view into a bitmap, saves it through BitmapLoader.insertImage and opens an
     * ACTION_SEND chooser. If no app can take the intent or the image cannot be saved, an info
     * dialog is shown instead.
     */
    public final void shareImage(View view) {
        AppHelper.logDebug("ENVIAR UN MAIL");
        if (view == null) return;
        // imageShareLayout, not the view parameter, is painted white for the capture so the image
        // has an opaque background; it is set back to transparent at the end.
        imageShareLayout.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.white));
        // Get the bitmap
        Bitmap bitmap;
        // config
        boolean InitDrawingCacheIsEnabled = view.isDrawingCacheEnabled();
        boolean InitWillNotCacheDrawing = view.willNotCacheDrawing();
        // config
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        bitmap = view.getDrawingCache();
        // The cache bitmap is copied because destroyDrawingCache below releases the cached one.
        if (bitmap != null) bitmap = Bitmap.createBitmap(bitmap);
        else {
            // With no cached bitmap, the view is measured with UNSPECIFIED specs so it takes its
            // wanted size, laid out at the origin and cached again. If that still yields nothing,
            // it is drawn straight onto a new ARGB_8888 bitmap of the measured size.
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap != null) bitmap = Bitmap.createBitmap(cacheBitmap);
            else {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
        }
        // restore
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(InitWillNotCacheDrawing);
        view.setDrawingCacheEnabled(InitDrawingCacheIsEnabled);
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String provider = getString(R.string.transaction_success);
            Uri imageUri = BitmapLoader.insertImage(dashboard, bitmap, provider, getString(R.string.share_transaction_payed));
            share.setDataAndType(imageUri, "image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.putExtra(Intent.EXTRA_SUBJECT, provider);
            share.putExtra(Intent.EXTRA_TITLE, provider);
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_transaction_payed));
            // Check if any app on the device can handle the share
            if (share.resolveActivity(dashboard.getPackageManager()) != null) dashboard.startActivity(Intent.createChooser(share, "Compartir imagen"));
            else ModalDialogs.showInfo(dashboard, provider, dashboard.getString(R.string.error_share));
        } catch (FileNotFoundException e) {
            // Debug builds print the stack trace; in every build the user sees the share error
            // dialog.
            if (AppConfig.DEBUG) e.printStackTrace();
            ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.error_share));
        }
        // Runs after the try block whether it succeeded or caught FileNotFoundException, undoing
        // the white background from the start.
        imageShareLayout.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.transparent));
    }
}
