package app.consumer;

import androidx.core.content.PermissionChecker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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

import currency.Currency;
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

public final class AppHelper {

    public static void hideKeyboard(Activity appCompatActivity, View view) {
        ((InputMethodManager) appCompatActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleKeyboardOnClick(Activity appCompatActivity, View view) {
        toggleKeyboard(appCompatActivity);
    }

    public static void onNotifyUpdateSuccess(NotifyUpdateDocumentsUseCase.Response response) {
    }

    public static void showError(Activity appCompatActivity, Exception exception) {
        // Stack traces print only in debug builds; the error action runs in every build.
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        new ExceptionActionHandler(exception, appCompatActivity).performAction();
    }

    public static void onResendCodeSuccess(LoadingDialog loadingDialog, Activity appCompatActivity, Object result) {
        loadingDialog.dismiss();
        ModalDialogs.showInfo(appCompatActivity, appCompatActivity.getString(R.string.resend_code), appCompatActivity.getString(R.string.resend_code_send));
    }

    public static void onResendCodeError(LoadingDialog loadingDialog, Activity appCompatActivity, Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        // The dialog is closed before the error action runs.
        loadingDialog.dismiss();
        new ExceptionActionHandler(exception, appCompatActivity).performAction();
    }

    public static void onBalanceLoaded(ProgressBar progressBar, TextView textView, TextView textView2, WalletBalanceStorage walletBalanceStorage, ActionCallback actionCallback, WalletTotalBalanceUseCase.Response response) {
        // A null progressBar means the caller shows no spinner; when one is given, textView and
        // textView2 must be non-null.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
        }
        // The response is written to storage first, so the text shown is the stored value.
        walletBalanceStorage.setWalletTotalBalance(response.totalBalance.totalBalance);
        if (textView != null) {
            setBalanceText(formatMoney(walletBalanceStorage.getWalletTotalBalance()), textView, textView2);
        }
        if (actionCallback != null) {
            actionCallback.call();
        }
        // Releases the guard set in loadBalance so the next refresh can start.
        AppConfig.isLoadingBalance = false;
    }

    public static void onBalanceError(ProgressBar progressBar, TextView textView, WalletBalanceStorage walletBalanceStorage, TextView textView2, Activity appCompatActivity, Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        // On failure the last stored balance is shown again; with empty storage the view keeps its
        // current text.
        if (!(textView == null || walletBalanceStorage.isEmpty())) {
            setBalanceText(formatMoney(walletBalanceStorage.getWalletTotalBalance()), textView, textView2);
        }
        new ExceptionActionHandler(exception, appCompatActivity).performAction();
        // Released on failure too, otherwise every later loadBalance call would be skipped.
        AppConfig.isLoadingBalance = false;
    }

    public static void logDebug(String str) {
        // Nothing is logged outside debug builds.
        if (AppConfig.DEBUG) {
            Log.i(AppConfig.TAG + " | " + AppConfig.TAG + " == ", str);
        }
    }

    public static void notifyUpdateDocuments(Activity appCompatActivity) {
        NotifyUpdateDocumentsUseCase notifyUpdateDocumentsUseCase = new NotifyUpdateDocumentsUseCase(AppConfig.endpoints.notifyUpdateDocumentsEndpoint);
        UseCaseExecutor<?> executor = new UseCaseExecutor<>(notifyUpdateDocumentsUseCase, response -> onNotifyUpdateSuccess(response), e -> showError(appCompatActivity, e));
        executor.execute(new NotifyUpdateDocumentsUseCase.Request(new VoidEntity()));
    }

    public static void openUrl(Activity appCompatActivity, Uri uri) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        boolean hasBrowser = false;
        // Look for an installed browser to open the url in a custom tab; otherwise fall back to a plain VIEW intent.
        Intent addCategory = new Intent().setAction("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE");
        addCategory.setType("text/plain");
        addCategory.setData(Uri.fromParts("http", "", (String) null));
        List<ResolveInfo> list;
        // Queries with a bare http URI to find any installed browser, retrying with a second flag
        // value when the first finds nothing on API 23 and up.
        if (Build.VERSION.SDK_INT >= 23) {
            list = appCompatActivity.getPackageManager().queryIntentActivities(addCategory, 65536);
            if (list.size() == 0) {
                list = appCompatActivity.getPackageManager().queryIntentActivities(addCategory, 131072);
            }
        } else {
            list = appCompatActivity.getPackageManager().queryIntentActivities(addCategory, 65536);
        }
        if (list.size() > 0) {
            hasBrowser = true;
        }
        if (hasBrowser) {
            // The first browser found is pinned as the custom tab's package.
            customTabsIntent.intent.setPackage(list.get(0).activityInfo.packageName);
            customTabsIntent.launchUrl(appCompatActivity, uri);
            return;
        }
        // With no browser found, a plain VIEW intent is used, and if nothing handles it the call
        // does nothing.
        try {
            appCompatActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException unused) {
        }
    }

    public static void showKeyboard(Activity appCompatActivity, View view) {
        // Focus is taken first so the keyboard opens for this view.
        view.requestFocus();
        ((InputMethodManager) appCompatActivity.getSystemService("input_method")).toggleSoftInput(2, 1);
    }

    public static void resendSmsValidation(Activity appCompatActivity, LoadingDialog loadingDialog, String str) {
        // Shown before the request starts; both the success and error callbacks dismiss it.
        loadingDialog.show();
        RegisterResendSmsValidationUseCase registerResendSmsValidationUseCase = new RegisterResendSmsValidationUseCase(AppConfig.endpoints.registerResendSmsValidationEndpoint);
        UseCaseExecutor<?> executor = new UseCaseExecutor<>(registerResendSmsValidationUseCase, result -> onResendCodeSuccess(loadingDialog, appCompatActivity, result), e -> onResendCodeError(loadingDialog, appCompatActivity, e));
        executor.execute(new RegisterResendSmsValidationUseCase.Request(new PhoneConsumer(str)));
    }

    public static void setTransactionAmount(Context context, Transaction transaction, TextView textView) {
        String str;
        // These three types show "+ $" in the refund color. Other types leave the view's text
        // color as it was.
        if (transaction.type.equals("CASH_RECHARGE") || transaction.type.equals("RECEIVED_P2P_TRANSFER") || transaction.type.equals("BONUS")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.refund));
            StringBuilder sb = new StringBuilder();
            sb.append("+ $");
            sb.append(formatMoney(transaction.amount.amount));
            str = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("$");
            sb2.append(formatMoney(transaction.amount.amount));
            str = sb2.toString();
        }
        textView.setText(str);
    }

    public static void setBalanceText(String str, TextView textView, TextView textView2) {
        SpannableString spannableString = new SpannableString(str);
        // Strings of 9 or more characters drop both views from 47sp to 38sp. "1,234.56" has 8
        // characters and stays at 47; "12,345.67" has 9 and gets 38. Only textView receives the
        // text.
        if (str.length() >= 9) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38.0f);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38.0f);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47.0f);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47.0f);
        }
        textView.setText(spannableString);
    }

    public static void logEvent(Activity appCompatActivity, String str) {
        sendEvent(appCompatActivity, str, null, null, null);
    }

    public static void logEventWithLocation(Activity appCompatActivity, String str, String str2, Location location) {
        sendEvent(appCompatActivity, str, str2, location, null);
    }

    public static void sendEvent(Activity appCompatActivity, String str, String str2, Location location, Integer num) {
        Bundle bundle = new Bundle();
        // When no phone is passed, phone and user id come from the stored profile. When a phone is
        // passed, EVENT_USER_ID is not set.
        if (str2 == null) {
            str2 = new ConsumerProfileStorage(appCompatActivity).getConsumer().phone;
            bundle.putString("EVENT_USER_ID", new ConsumerProfileStorage(appCompatActivity).getConsumer().userId.toString());
        }
        if (num != null) {
            bundle.putString("EVENT_NUMBER_OF_INTENT_TO_CALL_VALIDATION", "number of intents: " + num);
        }
        if (location != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("longitude: ");
            sb.append(location.getLongitude());
            sb.append(", latitude: ");
            sb.append(location.getLatitude());
            bundle.putString("EVENT_LOCATION", sb.toString());
        }
        AnalyticsTracker instance = AnalyticsTracker.getInstance(appCompatActivity);
        logDebug("TELEFONO DEL USUARIO== " + str2);
        bundle.putString("EVENT_PHONE", str2);
        bundle.putString("EVENT_VERSION", getDeviceInfo());
        bundle.putString("EVENT_MODEL", getDeviceName());
        instance.logEvent(str, bundle);
    }

    public static void loadImage(Activity appCompatActivity, String str, ImageView imageView, Integer num) {
        // Null, the literal text "null" or an empty string leaves the image view untouched. With a
        // URL but a null num the view is hidden instead.
        if (str != null && !str.equals("null") && !str.equals("")) {
            if (num == null) {
                imageView.setVisibility(View.GONE);
                return;
            }
            Glide.with(appCompatActivity).load(str).apply(new RequestOptions().centerCrop().circleCrop()).placeholder(num).into(imageView);
        }
    }

    /**
     * Produces leading and trailing slashes, such as "/root/version/a/b/c/".
     */
    public static String buildPath(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append("/");
        sb.append(AppConfig.pathRoot);
        sb.append("/");
        sb.append(AppConfig.pathVersion);
        sb.append("/");
        sb.append(str);
        sb.append("/");
        sb.append(str2);
        sb.append("/");
        sb.append(str3);
        sb.append("/");
        return sb.toString();
    }

    public static void loadBalance(Activity appCompatActivity, TextView textView, TextView textView2, ProgressBar progressBar, ActionCallback actionCallback) {
        // Only one balance request runs at a time; the flag is set here and cleared only by
        // onBalanceLoaded or onBalanceError, so calls made while a request is pending are ignored.
        if (!AppConfig.isLoadingBalance) {
            AppConfig.isLoadingBalance = true;
            WalletBalanceStorage walletBalanceStorage = new WalletBalanceStorage(appCompatActivity);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                textView.setVisibility(View.INVISIBLE);
                textView2.setVisibility(View.INVISIBLE);
            }
            WalletTotalBalanceUseCase walletTotalBalanceUseCase = new WalletTotalBalanceUseCase(AppConfig.endpoints.walletTotalBalanceEndpoint);
            UseCaseExecutor<?> executor = new UseCaseExecutor<>(walletTotalBalanceUseCase, response -> onBalanceLoaded(progressBar, textView, textView2, walletBalanceStorage, actionCallback, response), e -> onBalanceError(progressBar, textView, walletBalanceStorage, textView2, appCompatActivity, e));
            executor.execute(new WalletTotalBalanceUseCase.Request(new VoidEntity()));
        }
    }

    public static void toggleKeyboard(Activity appCompatActivity) {
        ((InputMethodManager) appCompatActivity.getSystemService("input_method")).toggleSoftInput(2, 0);
    }

    public static void showTooltip(Activity appCompatActivity, View view, String str) {
        it.sephiroth.android.library.tooltip.Tooltip.make(appCompatActivity,
                new it.sephiroth.android.library.tooltip.Tooltip.Builder(101).withStyleId(R.style.myTooltipStyle)
                .anchor(view, it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP).activateDelay(0L).showDelay(0L)
                .closePolicy(it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy.TOUCH_ANYWHERE, 5000L).text(str).maxWidth(700).withArrow(true).withOverlay(false).build()).show();
    }

    public static String formatAmount(String str) {
        if (str == null) {
            return "-.--";
        }
        // Locale.US fixes the comma grouping and period decimal whatever the device locale, so
        // "1234.5" becomes "1,234.50". A non-numeric string throws NumberFormatException.
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(str));
    }

    /**
     * Always applies the divide-by-100 scaling.
     */
    public static Double parseAmount(String str) {
        return parseAmountWithScale(str, Boolean.valueOf(true));
    }

    /**
     * With scaling, "1234" becomes 12.34; without it, 1234.0. Null or "" gives 0.0, and a
     * non-numeric string throws NumberFormatException.
     */
    public static Double parseAmountWithScale(String str, Boolean bool) {
        if (str == null || "".equals(str)) {
            return Double.valueOf(0.0d);
        }
        Double valueOf = Double.valueOf(str);
        if (bool.booleanValue()) {
            valueOf = Double.valueOf(valueOf.doubleValue() / 100.0d);
        }
        return valueOf;
    }

    public static void popToRoot(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            int entryCount = fragmentManager.getBackStackEntryCount();
            if (entryCount > 0) {
                // Runs only when there is at least one back stack entry, since entry 0 must exist.
                fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), 1);
            }
        }
    }

    public static void addCredentialPoints(Activity appCompatActivity, LinearLayout linearLayout, Integer num, Integer num2, Boolean bool) {
        LayoutInflater from = LayoutInflater.from(appCompatActivity);
        // Clears earlier points so repeated calls don't stack them.
        linearLayout.removeAllViews();
        // Draws num points, and the first num2 of them get the icon. For example, num 4 and num2 2
        // gives two with the icon and two without. The purple filter ends up on every point.
        for (int i = 0; i < num.intValue(); i++) {
            View inflate = from.inflate(R.layout.item_credential_point, null, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.point);
            if (num2.intValue() > i) {
                imageView.setImageResource(R.mipmap.icon_pass_on);
                imageView.setColorFilter(ContextCompat.getColor(appCompatActivity, R.color.text_color_purple), PorterDuff.Mode.SRC_IN);
            } else {
                imageView.setColorFilter(ContextCompat.getColor(appCompatActivity, R.color.text_color_purple), PorterDuff.Mode.SRC_IN);
            }
            imageView.setColorFilter(ContextCompat.getColor(appCompatActivity, R.color.text_color_purple), PorterDuff.Mode.SRC_IN);
            if (bool.booleanValue()) {
                imageView.setOnClickListener(clickedView -> toggleKeyboardOnClick(appCompatActivity, clickedView));
            }
            linearLayout.addView(inflate);
        }
    }

    public static void deleteFolders() {
        logDebug("DELETE FOLDERS");
        File file = new File(Environment.getExternalStorageDirectory(), "Reset");
        // Deletes only direct children of the folder; non-empty subfolders and the folder itself
        // remain, since File.delete fails on a non-empty directory.
        if (file.isDirectory() && file.exists()) {
            String[] list = file.list();
            if (list != null) {
                for (String file2 : list) {
                    new File(file, file2).delete();
                }
            }
        }
    }

    /**
     * Clears only these three storages; profile and wallet balance are kept.
     */
    public static void deleteTokens(Context context) {
        logDebug("deleteTokens");
        new ReportTokenStorage(context).clear();
        new TransactionListStorage(context).clear();
        new LoyaltyInfoStorage(context).clear();
    }

    /**
     * Same pattern as formatAmount: 1234.5 becomes "1,234.50" and null becomes "-.--".
     */
    public static String formatMoney(Double d) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
        if (d == null) {
            return "-.--";
        }
        return decimalFormat.format(d);
    }

    /**
     * Null input gives ""; text that doesn't match the input pattern throws ParseException. Both
     * formats use the default locale.
     */
    public static String convertDate(String str, String str2, String str3) throws ParseException {
        if (str == null) {
            return "";
        }
        Date parse = new SimpleDateFormat(str2).parse(str);
        return new SimpleDateFormat(str3).format(parse);
    }

    /**
     * "(55) 1234-5678" becomes "5512345678". A null argument throws.
     */
    public static String stripPhoneFormatting(String str) {
        return str.replaceAll(" ", "").replaceAll(" {2}", "").replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "");
    }

    public static String[] getRequiredPermissions() {
        // API 33 and up use a separate permission list.
        return android.os.Build.VERSION.SDK_INT >= 33 ? AppConfig.requiredPermissionsApi33 : AppConfig.requiredPermissionsLegacy;
    }

    /**
     * The first currency whose code matches supplies the symbol; an unknown code comes back
     * unchanged.
     */
    public static String resolveLabel(String str) {
        for (int i = 0; i < CurrencyList.getCurrencies().size(); i++) {
            if (((Currency) CurrencyList.getCurrencies().get(i)).code.equals(str)) {
                return ((Currency) CurrencyList.getCurrencies().get(i)).symbol;
            }
        }
        return str;
    }

    public static String formatCurrentDate(String str) {
        return new SimpleDateFormat(str).format(new Date());
    }

    /**
     * Splits at the first "ZZ" only, so "abZZcdZZef" gives "cdZZef"; without a separator the whole
     * string is returned.
     */
    public static String afterSeparator(String str) {
        String[] split = str.split("ZZ", 2);
        if (split.length >= 2) {
            return split[1];
        }
        return str;
    }

    /**
     * The manufacturer is left out when the model already starts with it, ignoring case, so the
     * name never repeats it.
     */
    public static String getDeviceName() {
        String str = android.os.Build.MANUFACTURER;
        String str2 = android.os.Build.MODEL;
        if (str2.toLowerCase().startsWith(str.toLowerCase())) {
            return str2;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(" ");
        sb.append(str2);
        return sb.toString();
    }

    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("android : ");
        sb.append(Build.VERSION.RELEASE);
        // Scans the VERSION_CODES constants for those equal to the running SDK_INT and appends
        // each matching name. Static fields ignore the object passed to getInt. A field that can't
        // be read keeps -1, which never matches.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String name = field.getName();
            Integer valueOf = Integer.valueOf(-1);
            try {
                valueOf = Integer.valueOf(field.getInt(new Object()));
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                if (AppConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
            if (valueOf.intValue() == Build.VERSION.SDK_INT) {
                sb.append(" : ");
                sb.append(name);
                sb.append(" : ");
                sb.append("sdk=");
                sb.append(valueOf);
            }
        }
        return sb.toString();
    }

    /**
     * "abZZcd" gives "ab" and "ZZab" gives "". For "ZZ" the split drops all trailing empty parts,
     * leaving none, so the input itself is returned.
     */
    public static String beforeSeparator(String str) {
        String[] split = str.split("ZZ");
        if (split.length >= 1) {
            return split[0];
        }
        return str;
    }

    public static String[] getOptionalPermissions() {
        return android.os.Build.VERSION.SDK_INT >= 33 ? AppConfig.optionalPermissionsApi33 : AppConfig.optionalPermissionsLegacy;
    }

    /**
     * Returns false at the first permission not granted; an empty list gives true.
     */
    public static boolean hasRequiredPermissions(Activity activity) {
        int i = 0;
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            String[] permissions = AppConfig.requiredPermissionsApi33;
            int length = permissions.length;
            while (i < length) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != 0) {
                    return false;
                }
                i++;
            }
            return true;
        }
        String[] legacyPermissions = AppConfig.requiredPermissionsLegacy;
        int length2 = legacyPermissions.length;
        while (i < length2) {
            if (PermissionChecker.checkSelfPermission(activity, legacyPermissions[i]) != 0) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * An empty array returns true.
     */
    public static boolean hasPermissions(Activity activity, String[] strArr) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            for (String permission : strArr) {
                if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                    return false;
                }
            }
        } else {
            for (String permission : strArr) {
                if (PermissionChecker.checkSelfPermission(activity, permission) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean hasOptionalPermissions(Activity activity) {
        int i = 0;
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            String[] permissions = AppConfig.optionalPermissionsApi33;
            int length = permissions.length;
            while (i < length) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != 0) {
                    return false;
                }
                i++;
            }
            return true;
        }
        String[] legacyPermissions = AppConfig.optionalPermissionsLegacy;
        int length2 = legacyPermissions.length;
        while (i < length2) {
            if (PermissionChecker.checkSelfPermission(activity, legacyPermissions[i]) != 0) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Failures here, such as a fragment without a view, are swallowed.
     */
    public static void hideKeyboardInFragment(Activity activity, Fragment fragment) {
        try {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
