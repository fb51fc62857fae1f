/*
 * Wraps a single googleId string, with Lombok-generated accessors and equality.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class GoogleId {

    public GoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String googleId;

}
