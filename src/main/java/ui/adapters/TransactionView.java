/*
 * Builds one transaction row from item_transactions, with a title chosen by transaction.type, an
 * amount and a date. Most types map to a fixed string resource. The transfer, purchase, QR, card
 * and P2P types derive extra text from the description. They split it on "#", split it on "en", or
 * take the part before a separator through AppHelper.beforeSeparator when it contains "ZZ".
 * Unknown types show the raw type string. The amount is filled in by AppHelper, and the created
 * timestamp is reformatted to day-month-year, or left blank if it cannot be parsed.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatro.reset.entities.Transaction;
import com.renvilia.consumer.R;

import app.consumer.AppHelper;
import app.session.ConsumerProfileStorage;
import config.AppConfig;

import java.text.ParseException;

public class TransactionView extends LinearLayout {

    public TransactionView(Activity activity, Transaction transaction, Long wallet) {
        super(activity);
        // This stays null unless the description contains "#", and every later use checks for null
        // first.
        String[] cutDescription = null;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_transactions, this, true);
        TextView itemNameCommerce = (TextView) findViewById(R.id.nameCommerce);
        TextView itemAmount = (TextView) findViewById(R.id.amount);
        TextView itemDate = (TextView) findViewById(R.id.date);
        if(transaction.description != null && transaction.description.contains("#")){
            // For example "A#B#C" gives ["A","B","C"]; String.split drops trailing empty strings,
            // so "A#" gives just ["A"].
            cutDescription = transaction.description.split("#");
        }
        // type must be non-null, since a String switch on null throws NullPointerException; within
        // a case, later branches overwrite the default title.
        switch (transaction.type) {
            case "TRANSFER_COMMISSION":
                itemNameCommerce.setText(activity.getString(R.string.transfer_commission));
                break;
            case "RECEIVED_TRANSFER":
                itemNameCommerce.setText(activity.getString(R.string.transfer_send));
                // A description containing "ZZ" replaces the default with "<transfer_send> <de>
                // <text before separator>"; AppHelper.beforeSeparator decides where the cut falls.
                if (transaction.description != null && transaction.description.contains("ZZ")) {
                    itemNameCommerce.setText(String.format("%s %s %s", activity.getString(R.string.transfer_send), activity.getString(R.string.de), AppHelper.beforeSeparator(transaction.description)));
                }
                break;
            case "QR_PAYMENT":
                // This strips the literal prefix and keeps the rest, leading space included:
                // "Compra realizada en Shop" becomes " Shop". A null description gives an empty
                // suffix.
                String commerce = transaction.description != null ? transaction.description.replace("Compra realizada en", "") : "";
                itemNameCommerce.setText(String.format("%s %s", activity.getString(R.string.qr_payment), commerce));
                break;
            case "BONUS":
                itemNameCommerce.setText(activity.getString(R.string.bonus));
                break;
            case "PURCHASE":
                itemNameCommerce.setText(activity.getString(R.string.purchase_commerce));
                if (transaction.description != null) {
                    // split treats "en" as a regex and matches it anywhere in the text. Index 1 is
                    // the text between the first and second match: "Compra en Shop" gives ["Compra
                    // ", " Shop"], so the title ends in " Shop".
                    String[] desc = transaction.description.split("en");
                    String aux = null;
                    // Fewer than two parts means "en" was absent or only trailing, so the generic
                    // purchase_commerce label stays.
                    if (desc.length >= 2)
                        aux = transaction.description.split("en")[1];
                    if (aux != null) {
                        itemNameCommerce.setText(String.format("%s %s", activity.getString(R.string.purchase), aux));
                    }
                }
                break;
            case "TAX_COMMISSION":
                itemNameCommerce.setText(activity.getString(R.string.tax_commision));
                break;
            case "DEBIT_TRANSFER_TO_FIHOGAR_ACCOUNT":
                itemNameCommerce.setText(activity.getString(R.string.transfer_fihogar));
                break;
            // COMMISSION is shown with the same amendment label as AMENDMENT.
            case "COMMISSION":
                itemNameCommerce.setText(activity.getString(R.string.amendment));
                break;
            case "AMENDMENT":
                itemNameCommerce.setText(activity.getString(R.string.amendment));
                break;

            case "EXTERNAL_RECHARGE":
                itemNameCommerce.setText(activity.getString(R.string.external_recharge));
                break;
            case "RECHARGE_COMMISSION":
                itemNameCommerce.setText(activity.getString(R.string.recharge_commission));
                break;
            case "SEND_TRANSFER":
                itemNameCommerce.setText(activity.getString(R.string.transfer_send));
                // A description that starts with "Transferencia" and contains "#" shows only the
                // text before the first "#". If the split leaves a single part, the whole
                // description is shown.
                if(cutDescription != null && transaction.description != null && transaction.description.startsWith("Transferencia")){
                    itemNameCommerce.setText((cutDescription.length >= 2) ? cutDescription[0] : transaction.description);
                } else if (transaction.description != null && transaction.description.contains("ZZ")) {
                    itemNameCommerce.setText(String.format("%s %s %s", activity.getString(R.string.transfer_send), activity.getString(R.string.at), AppHelper.beforeSeparator(transaction.description)));
                }
                break;
            case "REMITTANCE_RECHARGE":
                itemNameCommerce.setText(activity.getString(R.string.remittance_recharge));
                break;
            case "CASH_RECHARGE":
                itemNameCommerce.setText(activity.getString(R.string.cash_recharge));
                break;
            case "EXTERNAL_CASH_WITHDRAWAL_COMMISSION":
                itemNameCommerce.setText(activity.getString(R.string.external_cash_withdrawal_commission));
                break;
            case "EXTERNAL_PURCHASE":
                itemNameCommerce.setText(activity.getString(R.string.external_purchase));
                break;

            case "REVERSE_REMITTANCE":
                itemNameCommerce.setText(activity.getString(R.string.reverse_remittance));
                break;
            case "CARD_PAYMENT":

                // The description is appended as it is, and a null description prints as "null"
                // through String.format.
                itemNameCommerce.setText(String.format("%s %s", activity.getString(R.string.card_payment), transaction.description));
                break;

            case "TRANSFER_WITHDRAWAL":
                itemNameCommerce.setText(activity.getString(R.string.transfer_withdrawal));
                break;
            case "DEBIT_REMITTANCES":
                itemNameCommerce.setText(activity.getString(R.string.debit_remittances));
                break;
            case "P2P_TRANSFER":
                // Direction comes from comparing source_wallet_id with the stored consumer's
                // walletId as a string; a match means this user sent it. source_wallet_id must be
                // non-null here.
                if (transaction.source_wallet_id.equals(String.valueOf(new ConsumerProfileStorage(activity).getConsumer().walletId)))
                    itemNameCommerce.setText(activity.getString(R.string.p2p_transfer_send));
                else
                    itemNameCommerce.setText(activity.getString(R.string.p2p_transfer_received));
                break;
            case "RECEIVED_P2P_TRANSFER":
                itemNameCommerce.setText(activity.getString(R.string.p2p_transfer_received));
                // The "ZZ" form is checked first and uses the transfer_send label. Only otherwise
                // does a third "#" part name the sender, e.g. "a#b#Name" gives "Name".
                if (transaction.description != null && transaction.description.contains("ZZ")) {
                    itemNameCommerce.setText(String.format("%s %s %s", activity.getString(R.string.transfer_send), activity.getString(R.string.de), AppHelper.beforeSeparator(transaction.description)));
                }else {
                    if(cutDescription != null && cutDescription.length >= 3){
                        itemNameCommerce.setText(String.format("%s %s %s", activity.getString(R.string.p2p_transfer_send), activity.getString(R.string.de), cutDescription[2]));
                    }
                }
                break;
            case "SEND_P2P_TRANSFER":
                // This follows the same first two checks as SEND_TRANSFER. The fallback uses the
                // second "#" part, so "x#Ana" gives "<p2p_transfer_send> <at> Ana", and a
                // description without "#" keeps the plain label.
                if(cutDescription != null && transaction.description != null && transaction.description.startsWith("Transferencia")){
                    itemNameCommerce.setText((cutDescription.length >= 2) ? cutDescription[0] : transaction.description);
                } else if (transaction.description != null && transaction.description.contains("ZZ")) {
                    itemNameCommerce.setText(String.format("%s %s %s", activity.getString(R.string.transfer_send), activity.getString(R.string.at), AppHelper.beforeSeparator(transaction.description)));
                } else {
                    itemNameCommerce.setText(activity.getString(R.string.p2p_transfer_send));
                    if(cutDescription != null){
                        itemNameCommerce.setText((cutDescription.length >= 2) ? String.format("%s %s %s", activity.getString(R.string.p2p_transfer_send), activity.getString(R.string.at), cutDescription[1]) : activity.getString(R.string.p2p_transfer_send));
                    }
                }
                break;
            case "CREDIT_CARD_RECHARGE":
                itemNameCommerce.setText(activity.getString(R.string.credit_card_recharge));
                break;
            case "EXTERNAL_CASH_WITHDRAWAL":
                itemNameCommerce.setText(activity.getString(R.string.external_cash_withdrawal));
                break;
            case "BILLER_PAYMENT":
                itemNameCommerce.setText(activity.getString(R.string.bill_payment));
                break;
            case "REVERSE_PAYMENT":
                itemNameCommerce.setText(activity.getString(R.string.reverse_payment));
                break;
            case "CASH_WITHDRAWAL":
                itemNameCommerce.setText(activity.getString(R.string.cash_withdrawal));
                break;
            case "ATM_WITHDRAWAL":
                itemNameCommerce.setText(activity.getString(R.string.withdrawal_atm));
                break;
            case "EXTERNAL_WITHDRAWAL":
                itemNameCommerce.setText(activity.getString(R.string.external_withdrawal));
                break;
            case "WALLET_TRANSFER":
                itemNameCommerce.setText(activity.getString(R.string.wallet_transfer));
                break;

            case "CREDIT_NOTE":
                itemNameCommerce.setText(activity.getString(R.string.note_credit));
                break;
            case "DEBIT_NOTE":
                itemNameCommerce.setText(activity.getString(R.string.note_debit));
                break;
            case "PURCHASE_REFUND":
                itemNameCommerce.setText(activity.getString(R.string.purchase_refund_2));
                // This uses the same "en" split as PURCHASE, with purchase_refund_2 as the default
                // and purchase_refund when a part follows "en".
                if (transaction.description != null) {
                    String[] desc = transaction.description.split("en");
                    String aux = null;
                    if (desc.length >= 2)
                        aux = transaction.description.split("en")[1];
                    if (aux != null) {
                        itemNameCommerce.setText(String.format("%s %s", activity.getString(R.string.purchase_refund), aux));
                    }
                }
                break;
            case "CREDIT_PAYMENT_RESET":
                itemNameCommerce.setText(activity.getString(R.string.credit_payment_reset));
                break;
            default:
                // Unmapped types show the raw type string and are logged through
                // AppHelper.logDebug.
                itemNameCommerce.setText(transaction.type);
                AppHelper.logDebug("TYPE== " + transaction.type);
                break;
        }

        // Amount display is handed to AppHelper, which receives the whole transaction and the
        // target TextView.
        AppHelper.setTransactionAmount(activity, transaction, itemAmount);

        try {
            // Parses created with the pattern yyyy-MM-dd'T'HH:mm:ss and prints only day, month and
            // year in that order, dropping the time.
            String date = AppHelper.convertDate(transaction.created, "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy");
            itemDate.setText(date);
        } catch (ParseException pe) {
            if (AppConfig.DEBUG) pe.printStackTrace();
            // An unparsable created value leaves the date blank instead of failing the whole row.
            itemDate.setText("");
        }
    }
}
