/*
 * Bundles a user, a date range, and offset and limit strings for a movements query.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class LoyaltiesMovementsFilter {
    public LoyaltiesMovementsFilter(UserId userId, String startDate, String endDate, String offset, String limit) {
        this.userId = userId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.offset = offset;
        this.limit = limit;
    }

    public UserId userId;
    public String startDate;
    public String endDate;
    public String offset;
    public String limit;
    /**
     * The constructor does not set this field, so it stays null until setMovement_type is called.
     */
    public String movement_type;
}
