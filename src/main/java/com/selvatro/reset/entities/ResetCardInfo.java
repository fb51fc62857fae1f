/*
 * Holds one card record; Lombok adds accessors, equals, hashCode, toString and a nine-argument
 * constructor following field order.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResetCardInfo {
    public Integer id;
    public String service_card_id;
    public String created_at;
    public String status;
    public String card_number;
    public String issue_date;
    public String expiration_date;
    public String cvv;
    public String card_type;
}
