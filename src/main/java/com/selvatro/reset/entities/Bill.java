/*
 * Serializable record of ten strings; Lombok builds one constructor taking them in declaration
 * order.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Bill implements Serializable {

    /**
     * Changing this value makes previously serialized Bill instances fail to deserialize.
     */
    private static final long serialVersionUID = -3016024281127781L;

    public String external_biller_id, amount, status, product_name, contract_reference, bill_reference,
            minimum_amount, expiration_date, creation_date, owner_name;
}
