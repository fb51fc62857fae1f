package ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatro.reset.entities.Invoice;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.services.PayServiceInvoiceDetails;

import app.consumer.AppHelper;

import java.text.ParseException;

/**
 * Row for one paid-service invoice: service, amount and date. Tapping it opens
 * PayServiceInvoiceDetails with the invoice under the key "invoice".
 */
public class InvoiceItemView extends LinearLayout {

    public InvoiceItemView(Dashboard dashboard, Invoice invoice) {
        super(dashboard);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_transactions, this, true);
        TextView name = (TextView) findViewById(R.id.nameCommerce);
        TextView amount = (TextView) findViewById(R.id.amount);
        TextView date = (TextView) findViewById(R.id.date);

        name.setText(String.format("%s %s", invoice.product_name, invoice.contract_reference));
        amount.setText(String.format("%s%s", "$", AppHelper.formatAmount(invoice.amount)));
        // Same date format as the details screen; the raw string when it does not parse.
        try {
            date.setText(AppHelper.convertDate(invoice.creation_date, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy"));
        } catch (ParseException e) {
            date.setText(invoice.creation_date);
        }

        setOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putSerializable("invoice", invoice);
            dashboard.showFragmentWithArgs(PayServiceInvoiceDetails.class, args);
        });
    }
}
