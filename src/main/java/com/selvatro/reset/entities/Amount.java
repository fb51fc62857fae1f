/*
 * Wraps a single boxed Double amount, which may be null, and is serializable with a fixed
 * serialVersionUID and Lombok-generated accessors.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data
public class Amount implements Serializable {
    private static final long serialVersionUID = 3988495917971003325L;
    public Double amount;

    public Amount(Double amount) {
        this.amount = amount;
    }
}
