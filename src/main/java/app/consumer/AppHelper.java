/*
 * Static helpers shared by consumer screens: keyboard control, wallet balance loading and display,
 * SMS code resend, analytics events, opening URLs, money and date formatting, permission checks
 * and clearing local data. The network helpers build a use case from an AppConfig endpoint, wrap
 * it in a UseCaseExecutor with success and error lambdas, and execute a request. Those lambdas
 * land in the onXxxSuccess/onXxxError methods here, which update views and pass failures to
 * ExceptionActionHandler. loadBalance and its two callbacks share AppConfig.isLoadingBalance: it
 * is set before the request and cleared at the end of whichever callback runs. Shown balances
 * always pass through formatMoney and then setBalanceText.
 */
package app.consumer;

import androidx.core.content.PermissionChecker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsTracker;

import com.selvatro.reset.entities.PhoneConsumer;
import com.selvatro.reset.entities.Transaction;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.edit.NotifyUpdateDocumentsUseCase;
import com.selvatro.reset.useCase.register.RegisterResendSmsValidationUseCase;
import com.selvatro.reset.useCase.wallet.WalletTotalBalanceUseCase;
import com.renvilia.consumer.R;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.dialogs.ActionCallback;
import app.dialogs.ModalDialogs;

import app.session.ConsumerProfileStorage;
import app.session.LoyaltyInfoStorage;
import app.session.ReportTokenStorage;
import app.session.TransactionListStorage;
import app.session.WalletBalanceStorage;

import currency.CurrencyList;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import config.AppConfig;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every member is static and the class has no fields. Shared state lives in AppConfig flags and
 * the storage classes.
 */
public final class AppHelper {

    /**
     * The view only supplies a window token, so any view attached to the target window works.
     */
    public static void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The view argument is not read. The signature fits a click-listener lambda, which is how
     * addCredentialPoints uses it.
     */
    public static void toggleKeyboardOnClick(Activity activity, View view) {
        toggleKeyboard(activity);
    }

    /**
     * Success callback for notifyUpdateDocuments. It leaves the screen unchanged, so only failures
     * surface, through showError.
     */
    public static void onNotifyUpdateSuccess(NotifyUpdateDocumentsUseCase.Response response) {
    }

    /**
     * The stack trace is printed only in debug builds. ExceptionActionHandler then chooses the
     * user-facing reaction to the exception.
     */
    public static void showError(Activity activity, Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        new ExceptionActionHandler(exception, activity).performAction();
    }

    /**
     * Dismisses the dialog that resendSmsValidation showed before showing the info modal. The
     * result itself is not read.
     */
    public static void onResendCodeSuccess(LoadingDialog loadingDialog, Activity activity, Object result) {
        loadingDialog.dismiss();
        ModalDialogs.showInfo(activity, activity.getString(R.string.resend_code), activity.getString(R.string.resend_code_send));
    }

    /**
     * Mirrors the success path: the dialog is dismissed before the error is handed to
     * ExceptionActionHandler.
     */
    public static void onResendCodeError(LoadingDialog loadingDialog, Activity activity, Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        loadingDialog.dismiss();
        new ExceptionActionHandler(exception, activity).performAction();
    }

    /**
     * Success callback of loadBalance. It saves the new total first, then reads it back from
     * storage for display, so the screen shows the stored figure. It then runs the optional
     * callback and finally clears the in-flight flag.
     */
    public static void onBalanceLoaded(ProgressBar progressBar, TextView balanceView, TextView currencyView, WalletBalanceStorage walletBalanceStorage, ActionCallback actionCallback, WalletTotalBalanceUseCase.Response response) {
        // A null progressBar means the caller shows no spinner; when one is given, balanceView and
        // currencyView must be non-null.
        if (progressBar != null) {
            // Undoes the visibility changes that loadBalance made when it started the request.
            progressBar.setVisibility(View.GONE);
            balanceView.setVisibility(View.VISIBLE);
            currencyView.setVisibility(View.VISIBLE);
        }
        walletBalanceStorage.setWalletTotalBalance(response.totalBalance.totalBalance);
        // With no balanceView the storage update and the callback still happen, but nothing is
        // drawn.
        if (balanceView != null) {
            setBalanceText(formatMoney(walletBalanceStorage.getWalletTotalBalance()), balanceView, currencyView);
        }
        if (actionCallback != null) {
            actionCallback.call();
        }
        // Clearing the flag lets the next loadBalance call issue a request; until then,
        // loadBalance calls are ignored.
        AppConfig.isLoadingBalance = false;
    }

    /**
     * Error callback of loadBalance. It falls back to the last stored total when there is one,
     * reports the error, then clears the in-flight flag.
     */
    public static void onBalanceError(ProgressBar progressBar, TextView balanceView, WalletBalanceStorage walletBalanceStorage, TextView currencyView, Activity activity, Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            balanceView.setVisibility(View.VISIBLE);
        }
        // If storage holds a previous balance, that figure is redrawn, so a failed refresh still
        // shows the old value.
        if (!(balanceView == null || walletBalanceStorage.isEmpty())) {
            setBalanceText(formatMoney(walletBalanceStorage.getWalletTotalBalance()), balanceView, currencyView);
        }
        new ExceptionActionHandler(exception, activity).performAction();
        // Cleared after the error handler so a later loadBalance can retry.
        AppConfig.isLoadingBalance = false;
    }

    /**
     * Logs at info level only in debug builds. The tag is AppConfig.TAG twice, joined by " | " and
     * followed by " == ".
     */
    public static void logDebug(String message) {
        if (AppConfig.DEBUG) {
            Log.i(AppConfig.TAG + " | " + AppConfig.TAG + " == ", message);
        }
    }

    /**
     * Fire-and-forget request with an empty VoidEntity body. Success is ignored and failure goes
     * to showError.
     */
    public static void notifyUpdateDocuments(Activity activity) {
        NotifyUpdateDocumentsUseCase notifyUpdateDocumentsUseCase = new NotifyUpdateDocumentsUseCase(AppConfig.endpoints.notifyUpdateDocumentsEndpoint);
        UseCaseExecutor<?> executor = new UseCaseExecutor<>(notifyUpdateDocumentsUseCase, response -> onNotifyUpdateSuccess(response), e -> showError(activity, e));
        executor.execute(new NotifyUpdateDocumentsUseCase.Request(new VoidEntity()));
    }

    /**
     * Opens uri in a titled custom tab when some app resolves the probe intent below. Otherwise it
     * tries a plain VIEW intent.
     */
    public static void openUrl(Activity activity, Uri uri) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        boolean hasBrowser = false;
        // Look for an installed browser to open the url in a custom tab; otherwise fall back to a plain VIEW intent.
        Intent browserIntent = new Intent().setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.setType("text/plain");
        // The http scheme with an empty host is only used to ask the package manager which apps
        // handle web links. The uri is never sent to this intent.
        browserIntent.setData(Uri.fromParts("http", "", null));
        List<ResolveInfo> list;
        // MATCH_ALL exists from API 23. It also returns activities without the default category,
        // so it is the second attempt when the default-only query finds nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            list = activity.getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() == 0) {
                list = activity.getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_ALL);
            }
        } else {
            list = activity.getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        }
        if (list.size() > 0) {
            hasBrowser = true;
        }
        if (hasBrowser) {
            // The custom tab is pinned to the first resolved package, in whatever order the
            // package manager returned them.
            customTabsIntent.intent.setPackage(list.get(0).activityInfo.packageName);
            customTabsIntent.launchUrl(activity, uri);
            return;
        }
        // If no app handles the plain VIEW intent, ActivityNotFoundException is swallowed and
        // nothing opens.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException unused) {
        }
    }

    /**
     * Focus is requested first so the keyboard attaches to this view. SHOW_FORCED shows it even
     * without an explicit user request.
     */
    public static void showKeyboard(Activity activity, View view) {
        view.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * The loading dialog is shown before the request. Both callbacks dismiss it, on success and on
     * error.
     */
    public static void resendSmsValidation(Activity activity, LoadingDialog loadingDialog, String phone) {
        loadingDialog.show();
        RegisterResendSmsValidationUseCase registerResendSmsValidationUseCase = new RegisterResendSmsValidationUseCase(AppConfig.endpoints.registerResendSmsValidationEndpoint);
        UseCaseExecutor<?> executor = new UseCaseExecutor<>(registerResendSmsValidationUseCase, result -> onResendCodeSuccess(loadingDialog, activity, result), e -> onResendCodeError(loadingDialog, activity, e));
        executor.execute(new RegisterResendSmsValidationUseCase.Request(new PhoneConsumer(phone)));
    }

    /**
     * Three types count as incoming money: they get the refund color and a "+ $" prefix. For
     * example, BONUS with 12.5 gives "+ $12.50", while other types with 1234 give "$1,234.00". For
     * other types the text color is not touched, so it stays as the view had it. type must be
     * non-null.
     */
    public static void setTransactionAmount(Context context, Transaction transaction, TextView textView) {
        String amountText;
        if (transaction.type.equals("CASH_RECHARGE") || transaction.type.equals("RECEIVED_P2P_TRANSFER") || transaction.type.equals("BONUS")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.refund));
            StringBuilder sb = new StringBuilder();
            sb.append("+ $");
            sb.append(formatMoney(transaction.amount.amount));
            amountText = sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("$");
            sb.append(formatMoney(transaction.amount.amount));
            amountText = sb.toString();
        }
        textView.setText(amountText);
    }

    /**
     * Only the size of currencyView changes here; its text is set elsewhere.
     */
    public static void setBalanceText(String balance, TextView balanceView, TextView currencyView) {
        SpannableString balanceText = new SpannableString(balance);
        // Strings of 9 or more characters drop both views from 47sp to 38sp. "1,234.56" has 8
        // characters and stays at 47; "12,345.67" has 9 and gets 38. Only balanceView receives the
        // text.
        if (balance.length() >= 9) {
            balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38.0f);
            currencyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38.0f);
        } else {
            balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47.0f);
            currencyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47.0f);
        }
        balanceView.setText(balanceText);
    }

    /**
     * Passes nulls, so sendEvent fills in the phone and user id from the stored profile.
     */
    public static void logEvent(Activity activity, String event) {
        sendEvent(activity, event, null, null, null);
    }

    /**
     * Because a phone is given, the stored profile is not read and no EVENT_USER_ID is added.
     */
    public static void logEventWithLocation(Activity activity, String event, String phone, Location location) {
        sendEvent(activity, event, phone, location, null);
    }

    /**
     * Every event carries EVENT_PHONE, EVENT_VERSION and EVENT_MODEL. EVENT_USER_ID is added only
     * when phone is null. Attempts of 3 add "number of intents: 3", and a location adds
     * "longitude: x, latitude: y", longitude first.
     */
    public static void sendEvent(Activity activity, String event, String phone, Location location, Integer validationCallAttempts) {
        Bundle bundle = new Bundle();
        if (phone == null) {
            // When phone is null, a consumer must be stored and its userId must be non-null,
            // otherwise this line throws.
            phone = new ConsumerProfileStorage(activity).getConsumer().phone;
            bundle.putString("EVENT_USER_ID", new ConsumerProfileStorage(activity).getConsumer().userId.toString());
        }
        if (validationCallAttempts != null) {
            bundle.putString("EVENT_NUMBER_OF_INTENT_TO_CALL_VALIDATION", "number of intents: " + validationCallAttempts);
        }
        if (location != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("longitude: ");
            sb.append(location.getLongitude());
            sb.append(", latitude: ");
            sb.append(location.getLatitude());
            bundle.putString("EVENT_LOCATION", sb.toString());
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(activity);
        logDebug("TELEFONO DEL USUARIO== " + phone);
        bundle.putString("EVENT_PHONE", phone);
        bundle.putString("EVENT_VERSION", getDeviceInfo());
        bundle.putString("EVENT_MODEL", getDeviceName());
        tracker.logEvent(event, bundle);
    }

    /**
     * Loads the image with centerCrop applied before circleCrop, so the result is a filled circle.
     */
    public static void loadImage(Activity activity, String url, ImageView imageView, Integer placeholder) {
        // Null, the literal text "null" or an empty string leaves the image view untouched. With a
        // URL but a null placeholder the view is hidden instead.
        if (url != null && !url.equals("null") && !url.equals("")) {
            if (placeholder == null) {
                imageView.setVisibility(View.GONE);
                return;
            }
            Glide.with(activity).load(url).apply(new RequestOptions().centerCrop().circleCrop()).placeholder(placeholder).into(imageView);
        }
    }

    /**
     * Builds a path with a leading and trailing slash. For example, prefix "a", suffix "b" and id
     * "7" give "/root/version/a/b/7/", using the AppConfig root and version. A null part is
     * appended as the text "null".
     */
    public static String buildPath(String prefix, String suffix, String id) {
        StringBuilder sb = new StringBuilder();
        sb.append("/");
        sb.append(AppConfig.pathRoot);
        sb.append("/");
        sb.append(AppConfig.pathVersion);
        sb.append("/");
        sb.append(prefix);
        sb.append("/");
        sb.append(suffix);
        sb.append("/");
        sb.append(id);
        sb.append("/");
        return sb.toString();
    }

    /**
     * If a load is already in flight, the call is dropped entirely, including its actionCallback.
     * The WalletBalanceStorage is created once and shared by both callbacks.
     */
    public static void loadBalance(Activity activity, TextView balanceView, TextView currencyView, ProgressBar progressBar, ActionCallback actionCallback) {
        if (!AppConfig.isLoadingBalance) {
            AppConfig.isLoadingBalance = true;
            WalletBalanceStorage walletBalanceStorage = new WalletBalanceStorage(activity);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                // The views are hidden with INVISIBLE rather than GONE, so the layout keeps their
                // space while the spinner shows.
                balanceView.setVisibility(View.INVISIBLE);
                currencyView.setVisibility(View.INVISIBLE);
            }
            WalletTotalBalanceUseCase walletTotalBalanceUseCase = new WalletTotalBalanceUseCase(AppConfig.endpoints.walletTotalBalanceEndpoint);
            UseCaseExecutor<?> executor = new UseCaseExecutor<>(walletTotalBalanceUseCase, response -> onBalanceLoaded(progressBar, balanceView, currencyView, walletBalanceStorage, actionCallback, response), e -> onBalanceError(progressBar, balanceView, walletBalanceStorage, currencyView, activity, e));
            executor.execute(new WalletTotalBalanceUseCase.Request(new VoidEntity()));
        }
    }

    /**
     * Toggles the keyboard: it shows the keyboard when hidden and hides it when shown. The view is
     * not involved.
     */
    public static void toggleKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * The tooltip is anchored above the view and appears with no delay. It closes on any touch or
     * after 5000 ms, and is at most 700 wide. 101 is the id passed to the builder.
     */
    public static void showTooltip(Activity activity, View view, String text) {
        it.sephiroth.android.library.tooltip.Tooltip.make(activity,
                new it.sephiroth.android.library.tooltip.Tooltip.Builder(101).withStyleId(R.style.myTooltipStyle)
                .anchor(view, it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP).activateDelay(0L).showDelay(0L)
                .closePolicy(it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy.TOUCH_ANYWHERE, 5000L).text(text).maxWidth(700).withArrow(true).withOverlay(false).build()).show();
    }

    /**
     * Parses the string, then formats it with US symbols and two decimals: "1234.5" becomes
     * "1,234.50". Null gives "-.--", while empty or non-numeric text throws NumberFormatException.
     */
    public static String formatAmount(String amount) {
        if (amount == null) {
            return "-.--";
        }
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(amount));
    }

    /**
     * Treats the input as cents: "1250" gives 12.5.
     */
    public static Double parseAmount(String amount) {
        return parseAmountWithScale(amount, true);
    }

    /**
     * Null or empty input gives 0.0, and text that is not a number throws NumberFormatException.
     * fromCents must be non-null because it is unboxed; when it is false, the parsed value is
     * returned as is.
     */
    public static Double parseAmountWithScale(String amount, Boolean fromCents) {
        if (amount == null || "".equals(amount)) {
            return Double.valueOf(0.0d);
        }
        Double value = Double.valueOf(amount);
        if (fromCents.booleanValue()) {
            value = Double.valueOf(value.doubleValue() / 100.0d);
        }
        return value;
    }

    /**
     * Popping the first entry inclusively removes every back stack entry. The pop is queued, not
     * run immediately. A null manager or an empty stack does nothing.
     */
    public static void popToRoot(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            int entryCount = fragmentManager.getBackStackEntryCount();
            if (entryCount > 0) {
                fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    /**
     * The layout is emptied first, so redrawing with new counts replaces the points instead of
     * appending to them.
     */
    public static void addCredentialPoints(Activity activity, LinearLayout pointsLayout, Integer count, Integer filled, Boolean togglesKeyboard) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        pointsLayout.removeAllViews();
        // Draws count points, and the first filled of them get the icon. For example, count 4 and filled 2
        // gives two with the icon and two without. The purple filter ends up on every point.
        for (int i = 0; i < count.intValue(); i++) {
            View point = inflater.inflate(R.layout.item_credential_point, null, false);
            ImageView imageView = (ImageView) point.findViewById(R.id.point);
            if (filled.intValue() > i) {
                imageView.setImageResource(R.mipmap.icon_pass_on);
                imageView.setColorFilter(ContextCompat.getColor(activity, R.color.text_color_purple), PorterDuff.Mode.SRC_IN);
            } else {
                imageView.setColorFilter(ContextCompat.getColor(activity, R.color.text_color_purple), PorterDuff.Mode.SRC_IN);
            }
            imageView.setColorFilter(ContextCompat.getColor(activity, R.color.text_color_purple), PorterDuff.Mode.SRC_IN);
            // When togglesKeyboard is true, tapping any point toggles the soft keyboard.
            if (togglesKeyboard.booleanValue()) {
                imageView.setOnClickListener(clickedView -> toggleKeyboardOnClick(activity, clickedView));
            }
            pointsLayout.addView(point);
        }
    }

    /**
     * Only entries directly inside the "Reset" folder on external storage are deleted; the folder
     * itself is kept. File.delete does not remove a subdirectory that still has content.
     */
    public static void deleteFolders() {
        logDebug("DELETE FOLDERS");
        File folder = new File(Environment.getExternalStorageDirectory(), "Reset");
        if (folder.isDirectory() && folder.exists()) {
            String[] list = folder.list();
            // File.list returns null when the folder cannot be read, so that case is skipped.
            if (list != null) {
                for (String name : list) {
                    new File(folder, name).delete();
                }
            }
        }
    }

    /**
     * Clears the report token, transaction list and loyalty stores. The wallet balance and
     * consumer profile stores are not touched here.
     */
    public static void deleteTokens(Context context) {
        logDebug("deleteTokens");
        new ReportTokenStorage(context).clear();
        new TransactionListStorage(context).clear();
        new LoyaltyInfoStorage(context).clear();
    }

    /**
     * Same output as formatAmount but takes a Double: 1234567.891 gives "1,234,567.89". Null gives
     * "-.--".
     */
    public static String formatMoney(Double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
        if (amount == null) {
            return "-.--";
        }
        return decimalFormat.format(amount);
    }

    /**
     * Both formats use the device default locale. Null gives an empty string, and text that does
     * not match fromPattern throws ParseException.
     */
    public static String convertDate(String date, String fromPattern, String toPattern) throws ParseException {
        if (date == null) {
            return "";
        }
        Date parsed = new SimpleDateFormat(fromPattern).parse(date);
        return new SimpleDateFormat(toPattern).format(parsed);
    }

    /**
     * Removes spaces, hyphens and parentheses: "(12) 345-678" becomes "12345678". A null phone
     * throws.
     */
    public static String stripPhoneFormatting(String phone) {
        return phone.replaceAll(" ", "").replaceAll(" {2}", "").replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "");
    }

    /**
     * From API 33 a separate required list is used; older versions get the legacy list.
     */
    public static String[] getRequiredPermissions() {
        return android.os.Build.VERSION.SDK_INT >= 33 ? AppConfig.requiredPermissionsApi33 : AppConfig.requiredPermissionsLegacy;
    }

    /**
     * Linear search in which the first currency whose code matches supplies the symbol. An unknown
     * code is returned unchanged.
     */
    public static String resolveLabel(String code) {
        for (int i = 0; i < CurrencyList.getCurrencies().size(); i++) {
            if (CurrencyList.getCurrencies().get(i).code.equals(code)) {
                return CurrencyList.getCurrencies().get(i).symbol;
            }
        }
        return code;
    }

    /**
     * Uses the device default locale and time zone.
     */
    public static String formatCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String afterSeparator(String text) {
        // The limit of 2 splits only at the first "ZZ": "abZZcdZZef" gives "cdZZef". Text without
        // "ZZ" comes back whole.
        String[] split = text.split("ZZ", 2);
        if (split.length >= 2) {
            return split[1];
        }
        return text;
    }

    /**
     * A case-insensitive prefix check avoids repeating the maker. Manufacturer "Acme" with model
     * "ACME X1" gives "ACME X1", while model "X1" gives "Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(manufacturer);
        sb.append(" ");
        sb.append(model);
        return sb.toString();
    }

    /**
     * Reflects over the public constants of Build.VERSION_CODES. It appends the name of each one
     * whose value equals SDK_INT, giving a shape like "android : <release> : <NAME> : sdk=<n>".
     */
    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("android : ");
        sb.append(Build.VERSION.RELEASE);
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String name = field.getName();
            Integer value = Integer.valueOf(-1);
            try {
                // The constants are static, so the object passed to getInt is ignored. A failed
                // read leaves -1, which matches no real SDK level.
                value = Integer.valueOf(field.getInt(new Object()));
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                if (AppConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
            if (value.intValue() == Build.VERSION.SDK_INT) {
                sb.append(" : ");
                sb.append(name);
                sb.append(" : ");
                sb.append("sdk=");
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public static String beforeSeparator(String text) {
        // Without a limit, trailing empty pieces are dropped. So exactly "ZZ" splits into an empty
        // array and the length check returns the text itself; "abZZcd" gives "ab".
        String[] split = text.split("ZZ");
        if (split.length >= 1) {
            return split[0];
        }
        return text;
    }

    /**
     * Same API 33 split as getRequiredPermissions, applied to the optional lists.
     */
    public static String[] getOptionalPermissions() {
        return android.os.Build.VERSION.SDK_INT >= 33 ? AppConfig.optionalPermissionsApi33 : AppConfig.optionalPermissionsLegacy;
    }

    /**
     * Returns true only if every listed permission is granted, and an empty list gives true. Below
     * API 33 PermissionChecker is used, which also reports app-op denials as not granted.
     */
    public static boolean hasRequiredPermissions(Activity activity) {
        int i = 0;
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            String[] permissions = AppConfig.requiredPermissionsApi33;
            int length = permissions.length;
            while (i < length) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                i++;
            }
            return true;
        }
        String[] legacyPermissions = AppConfig.requiredPermissionsLegacy;
        int length = legacyPermissions.length;
        while (i < length) {
            if (PermissionChecker.checkSelfPermission(activity, legacyPermissions[i]) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Same all-granted rule for a caller-supplied list, split at API 23 instead of 33.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            for (String permission : permissions) {
                if (PermissionChecker.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Mirrors hasRequiredPermissions, using the optional permission lists.
     */
    public static boolean hasOptionalPermissions(Activity activity) {
        int i = 0;
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            String[] permissions = AppConfig.optionalPermissionsApi33;
            int length = permissions.length;
            while (i < length) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                i++;
            }
            return true;
        }
        String[] legacyPermissions = AppConfig.optionalPermissionsLegacy;
        int length = legacyPermissions.length;
        while (i < length) {
            if (PermissionChecker.checkSelfPermission(activity, legacyPermissions[i]) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * getView is null when the fragment has no view yet or has lost it. The resulting exception is
     * caught and printed only in debug builds.
     */
    public static void hideKeyboardInFragment(Activity activity, Fragment fragment) {
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
