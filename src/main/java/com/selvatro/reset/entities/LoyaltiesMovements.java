/*
 * Represents one points movement as five strings set by the constructor. Because points and
 * created stay as text, equals compares them as strings, and arithmetic or date ordering needs
 * parsing first.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class LoyaltiesMovements {

    public LoyaltiesMovements(String movementType, String points, String commerceName, String created, String campaignType) {
        this.movementType = movementType;
        this.points = points;
        this.commerceName = commerceName;
        this.created = created;
        this.campaignType = campaignType;
    }

    public String movementType;
    public String points;
    public String commerceName;
    public String created;
    public String campaignType;
}
