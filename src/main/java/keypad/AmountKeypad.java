package keypad;

import android.app.Activity;
import android.widget.TextView;

import com.renvilia.consumer.R;

import app.consumer.AppHelper;
import app.dialogs.ModalDialogs;

/**
 * The amount typed on the app's keypads, kept as digits in cents ("1234" is 12.34) and shared by
 * every keypad screen.
 */
public class AmountKeypad {

    public static String amount = "";

    public static String getAmount() {
        return amount;
    }

    public static void clear() {
        amount = "";
    }

    /**
     * Appends the digits unless the amount would then pass max, which is told to the user instead.
     */
    public static void appendDigit(Activity activity, TextView view, String digits, Double max) {
        String next = amount + digits;
        if (max != null && AppHelper.parseAmount(next) > max) {
            ModalDialogs.showInfo(activity, activity.getString(R.string.notice), activity.getString(R.string.max_amount));
        } else {
            amount = next;
        }
        setAmount(view, amount);
    }

    public static void deleteDigit(TextView view) {
        if (!amount.isEmpty()) {
            amount = amount.substring(0, amount.length() - 1);
        }
        setAmount(view, amount);
    }

    /**
     * Shows digits in cents as money, "150050" as "1,500.50".
     */
    public static void setAmount(TextView view, String digits) {
        view.setText(AppHelper.formatMoney(AppHelper.parseAmount(digits)));
    }
}
