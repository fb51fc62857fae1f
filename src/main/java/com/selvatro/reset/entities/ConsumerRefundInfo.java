/*
 * Groups a refund code, status and nullable Double amount with a BasicMerchant.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ConsumerRefundInfo {

    public String code;
    public String status;
    public Double amount;
    public BasicMerchant basicMerchant;
}
