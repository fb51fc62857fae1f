/*
 * Groups five filter values, all strings; the Lombok constructor takes userId, startDate, endDate,
 * limit, offset in that order.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TransactionsFilters {
    public String userId;
    public String startDate;
    public String endDate;
    public String limit;
    public String offset;
}
