/*
 * Serializable record of six strings describing an external payment (ids, amount, currency and
 * merchant identity), set together by the constructor.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data
public class ExternalPaymentTPagoInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after fields are added; the
     * added fields then deserialize as null.
     */
    private static final long serialVersionUID = 3988495917971047287L;

    public ExternalPaymentTPagoInfo(String payment_id, String process_id, String amount, String currency, String external_merchant_id, String external_merchant_name) {
        this.payment_id = payment_id;
        this.process_id = process_id;
        this.amount = amount;
        this.currency = currency;
        this.external_merchant_id = external_merchant_id;
        this.external_merchant_name = external_merchant_name;
    }

    public String payment_id;
    public String process_id;
    /**
     * Amount is kept as plain text, with no parsing.
     */
    public String amount;
    public String currency;
    public String external_merchant_id;
    public String external_merchant_name;

}
