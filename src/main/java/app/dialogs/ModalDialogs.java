/*
 * Builds and shows the app's modal Android dialogs for confirmation, information, transaction
 * success, errors, date picking, fees and remittance numbers. Each show method creates a
 * title-less Dialog over a transparent window, inflates a layout, fills its views, and wires each
 * button to a static handler in this class. Those handlers dismiss the dialog and then run the
 * optional ActionCallback they captured. Apart from the confirm dialog, every show method skips
 * show() while its activity is finishing. The date picker keeps the latest wheel selection in a
 * one-element array that its change listener writes and its select handler reads.
 */
package app.dialogs;

import androidx.core.graphics.drawable.DrawableCompat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.consumer.AppHelper;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.remittances.RemittancesWebView;
import com.renvilia.consumer.utils.datePicker.WheelDatePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class ModalDialogs {
    /**
     * Passes no negative callback, so the cancel button only dismisses.
     */
    public static void showConfirm(Activity act, String title, String message, String successMsg, String cancelMsg, ActionCallback positive) {
        showConfirmWithCallbacks(act, title, message, successMsg, cancelMsg, positive, null);
    }

    /**
     * A null successMsg or cancelMsg keeps that button's label from the layout. Either callback
     * may be null, and each runs only after its button has dismissed the dialog.
     */
    public static void showConfirmWithCallbacks(Activity act, String title, String message, String successMsg, String cancelMsg, ActionCallback positive, ActionCallback negative) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_generic_confirm);
        // Touching outside does not close the dialog. The back key still can, because
        // setCancelable keeps its default, and in that case neither callback runs.
        dialog.setCanceledOnTouchOutside(false);
        TextView titleText = (TextView) dialog.findViewById(R.id.titleModal);
        TextView messageText = (TextView) dialog.findViewById(R.id.messageModal);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.refuse);
        TextView acceptButton = (TextView) dialog.findViewById(R.id.confirm);
        titleText.setText(title);
        messageText.setText(message);
        if (successMsg != null) {
            acceptButton.setText(successMsg);
        }
        if (cancelMsg != null) {
            cancelButton.setText(cancelMsg);
        }
        // Both lambdas capture the same final dialog so their handlers can dismiss it.
        cancelButton.setOnClickListener(v -> onRefuseClick(dialog, negative, v));
        acceptButton.setOnClickListener(v -> onConfirmClick(dialog, positive, v));
        dialog.show();
    }

    /**
     * Uses the layout's default button labels, and refusing runs nothing.
     */
    public static void showSimpleConfirm(Activity act, String title, String message, ActionCallback callback) {
        showConfirmWithCallbacks(act, title, message, null, null, callback, null);
    }

    /**
     * Same as showSimpleConfirm, except errorCallback runs when the refuse button is tapped.
     */
    public static void showSimpleConfirmWithCancel(Activity act, String title, String message, ActionCallback callback, ActionCallback errorCallback) {
        showConfirmWithCallbacks(act, title, message, null, null, callback, errorCallback);
    }

    /**
     * Needs a Dashboard rather than any Activity because the info button opens a fragment through
     * it.
     */
    public static void showRemittanceNumber(Dashboard activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_remittance_number);
        dialog.setCanceledOnTouchOutside(false);
        // A value of -2 is WRAP_CONTENT for both width and height, so the window shrinks to the
        // layout's size.
        dialog.getWindow().setLayout(-2, -2);
        TextView infoButton = (TextView) dialog.findViewById(butterknife.R.id.info);
        TextView closeButton = (TextView) dialog.findViewById(R.id.close);
        infoButton.setOnClickListener(v -> openRemittancesInfo(activity, dialog, v));
        closeButton.setOnClickListener(v -> onRemittanceClose(dialog, v));
        // Skips showing while the activity is finishing, since its window may no longer be able to
        // host a dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Keeps the layout's default button label and runs nothing when the dialog is accepted.
     */
    public static void showInfo(Activity act, String title, String message) {
        showInfoDetailed(act, title, message, null, null);
    }

    /**
     * A null title hides both the title and its separator, leaving only the message and the
     * button. A null successMsg keeps the layout's button label.
     */
    public static void showInfoDetailed(Activity act, String title, String message, String successMsg, ActionCallback callback) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_generic_info);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleText = (TextView) dialog.findViewById(R.id.titleModal);
        View titleSeparator = dialog.findViewById(R.id.titleSeparator);
        TextView messageText = (TextView) dialog.findViewById(R.id.messageModal);
        TextView acceptButton = (TextView) dialog.findViewById(R.id.confirm);
        if (title == null) {
            titleSeparator.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
        if (successMsg != null) {
            acceptButton.setText(successMsg);
        }
        messageText.setText(message);
        acceptButton.setOnClickListener(v -> onInfoConfirm(dialog, callback, v));
        if (!act.isFinishing()) {
            dialog.show();
        }
    }

    public static void showInfoWithCallback(Activity act, String title, String message, ActionCallback callback) {
        showInfoDetailed(act, title, message, null, callback);
    }

    /**
     * Null inputs hide their views, but setText is still called on them afterwards, so the hidden
     * views receive null or the formatMoney result. The currency code is shown through
     * AppHelper.resolveLabel.
     */
    public static void showTransactionSuccess(Activity activity, String title, String commerceName, Double amount, String currency, String imageUrl, ActionCallback callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_generic_success);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleText = (TextView) dialog.findViewById(R.id.titleModal);
        TextView amountText = (TextView) dialog.findViewById(R.id.amountModal);
        TextView currencyText = (TextView) dialog.findViewById(R.id.currencyModal);
        CircleImageView avatar = (CircleImageView) dialog.findViewById(R.id.avatar);
        TextView commerceText = (TextView) dialog.findViewById(R.id.nameCommerce);
        TextView acceptButton = (TextView) dialog.findViewById(R.id.accept);
        // With a null currency, the currency view keeps whatever text the layout defines.
        if (currency != null) {
            currencyText.setText(AppHelper.resolveLabel(currency));
        }
        if (commerceName == null) {
            commerceText.setVisibility(View.GONE);
        }
        commerceText.setText(commerceName);
        // A missing URL or the literal text "null" hides the avatar
        if (imageUrl != null && !imageUrl.equals("null")) {
            // R.mipmap.profile_pic_before is passed to AppHelper.loadImage together with the URL.
            AppHelper.loadImage(activity, imageUrl, avatar, R.mipmap.profile_pic_before);
        } else {
            avatar.setVisibility(View.GONE);
        }
        titleText.setText(title);
        if (amount == null) {
            amountText.setVisibility(View.GONE);
        }
        amountText.setText(AppHelper.formatMoney(amount));
        acceptButton.setOnClickListener(v -> onSuccessAccept(dialog, callback, v));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Passes a null currency, so the currency view keeps its layout text.
     */
    public static void showTransactionSuccessSimple(Activity act, String title, String commerceName, Double amount, String imageUrl, ActionCallback callback) {
        showTransactionSuccess(act, title, commerceName, amount, null, imageUrl, callback);
    }

    /**
     * Uses the same layout as showTransactionSuccess but differs in two ways: the image is always
     * passed to loadImage, even for null or "null", and the amount view is never hidden. Accepting
     * routes through onTransactionAccept.
     */
    public static void showTransactionSuccessWithAvatar(Activity activity, String title, String commerceName, Double amount, String currency, String imageUrl, ActionCallback callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_generic_success);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleText = (TextView) dialog.findViewById(R.id.titleModal);
        TextView amountText = (TextView) dialog.findViewById(R.id.amountModal);
        TextView currencyText = (TextView) dialog.findViewById(R.id.currencyModal);
        CircleImageView avatar = (CircleImageView) dialog.findViewById(R.id.avatar);
        TextView commerceText = (TextView) dialog.findViewById(R.id.nameCommerce);
        TextView acceptButton = (TextView) dialog.findViewById(R.id.accept);
        if (currency != null) {
            currencyText.setText(AppHelper.resolveLabel(currency));
        }
        if (commerceName == null) {
            commerceText.setVisibility(View.GONE);
        }
        commerceText.setText(commerceName);
        AppHelper.loadImage(activity, imageUrl, avatar, R.mipmap.profile_pic_before);
        titleText.setText(title);
        amountText.setText(AppHelper.formatMoney(amount));
        acceptButton.setOnClickListener(v -> onTransactionAccept(dialog, callback, v));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The target's text changes only if the wheel reported at least one change before Select was
     * tapped. Otherwise Select just dismisses, and the target keeps its text.
     */
    public static void showDatePicker(Activity activity, String title, TextView target) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_wheel_datapicker);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleText = (TextView) dialog.findViewById(R.id.titleModal);
        TextView selectButton = (TextView) dialog.findViewById(R.id.select);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        // A lambda can only capture an effectively final local, so this array gives the change
        // listener a slot it can write and the select handler can read.
        final String[] selectedDate = new String[1];
        titleText.setText(title);
        WheelDatePicker picker = (WheelDatePicker) dialog.findViewById(R.id.wheelData);
        // Locale.US is fixed regardless of the device locale, and the wheel shows five rows at a
        // time.
        picker.setLocale(Locale.US);
        picker.setVisibleItems(5);
        picker.setOnDateChangedListener((wheelPicker, dayIndex, monthIndex, yearIndex, dayOfMonth, monthOfYear, year) -> onDateChanged(selectedDate, wheelPicker, dayIndex, monthIndex, yearIndex, dayOfMonth, monthOfYear, year));
        selectButton.setOnClickListener(v -> onDateSelected(dialog, selectedDate, target, v));
        cancelButton.setOnClickListener(v -> onDatePickerCancel(dialog, v));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * This and the click handlers below follow one order: dismiss first, then run the callback if
     * one was given. A callback that opens another dialog therefore does so after this dismiss is
     * requested.
     */
    public static void onErrorAccept(Dialog dialog, ActionCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.call();
        }
    }

    public static void onFeesClose(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onRefuseClick(Dialog dialog, ActionCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.call();
        }
    }

    public static void onConfirmClick(Dialog dialog, ActionCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * Sends an isInfo flag set to true to RemittancesWebView through the Dashboard's fragment
     * loader, and dismisses the dialog after requesting the fragment.
     */
    public static void openRemittancesInfo(Dashboard activity, Dialog dialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInfo", true);
        activity.showFragmentWithArgs(RemittancesWebView.class, bundle);
        dialog.dismiss();
    }

    public static void onRemittanceClose(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onInfoConfirm(Dialog dialog, ActionCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.call();
        }
    }

    public static void onSuccessAccept(Dialog dialog, ActionCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.call();
        }
    }

    public static void onTransactionAccept(Dialog dialog, ActionCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * Day, month and year are zero-padded to two, two and four digits, so day 5 becomes "05". The
     * month value is used exactly as the listener reports it, with no offset applied. The string
     * is logged at debug level and then stored in the shared slot.
     */
    public static void onDateChanged(String[] selectedDate, WheelDatePicker picker, int dayIndex, int monthIndex, int yearIndex, int dayOfMonth, int monthOfYear, int year) {
        AppHelper.logDebug("WHEEL_APP = " + String.format("%02d/%02d/%04d", new Object[]{dayOfMonth, monthOfYear, year}));
        selectedDate[0] = String.format("%02d/%02d/%04d", new Object[]{dayOfMonth, monthOfYear, year});
    }

    /**
     * A null slot means the wheel never reported a change, and in that case the target is left as
     * it was.
     */
    public static void onDateSelected(Dialog dialog, String[] selectedDate, TextView target, View v) {
        dialog.dismiss();
        if (selectedDate[0] != null) {
            target.setText(selectedDate[0]);
        }
    }

    public static void onDatePickerCancel(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Reuses the success layout as an error screen. The success image becomes a red-tinted error
     * icon, the name view shows the failed-transaction string, the avatar is hidden, and the
     * message goes into the amount view. The currency view keeps its layout text.
     */
    public static void showError(Activity act, String title, String message, ActionCallback callback) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_generic_success);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleText = (TextView) dialog.findViewById(R.id.titleModal);
        TextView amountText = (TextView) dialog.findViewById(R.id.amountModal);
        ImageView avatar = (CircleImageView) dialog.findViewById(R.id.avatar);
        TextView nameText = (TextView) dialog.findViewById(R.id.nameCommerce);
        ImageView iconImage = (ImageView) dialog.findViewById(R.id.successImage);
        TextView acceptButton = (TextView) dialog.findViewById(R.id.accept);
        iconImage.setImageResource(R.mipmap.ic_error_white_48dp);
        // The tint is applied to the drawable the ImageView currently holds, which is the error
        // icon set just above. Swapping these two steps would tint the previous image instead.
        Drawable tintedIcon = iconImage.getDrawable();
        DrawableCompat.setTint(tintedIcon, ContextCompat.getColor(act, R.color.red));
        nameText.setText(act.getString(R.string.failed_transaction));
        avatar.setVisibility(View.GONE);
        titleText.setText(title);
        amountText.setText(message);
        acceptButton.setOnClickListener(v -> onErrorAccept(dialog, callback, v));
        if (!act.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a fixed fees layout whose only control is a close button, and no callback runs.
     */
    public static void showFeesInfo(Activity act) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_info_fees);
        dialog.setCanceledOnTouchOutside(false);
        TextView closeButton = (TextView) dialog.findViewById(R.id.close);
        closeButton.setOnClickListener(v -> onFeesClose(dialog, v));
        if (!act.isFinishing()) {
            dialog.show();
        }
    }
}
