/*
 * Serializable holder of six strings, built positionally in declaration order, with Lombok
 * equality over all six.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BillSaved implements Serializable {

    private static final long serialVersionUID = -3016023098322381L;

    public String contract_id, external_contract_id, alias, biller_name, external_biller_name, provider_name;
}
