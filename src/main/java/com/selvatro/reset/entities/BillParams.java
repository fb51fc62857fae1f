/*
 * Pairs two strings; the generated constructor takes them as (external_biller_id, contract).
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BillParams {

    public String external_biller_id, contract;
}
