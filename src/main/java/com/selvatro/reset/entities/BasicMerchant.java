/*
 * Serializable merchant id, name and avatar; the Lombok constructor takes them in that order.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BasicMerchant implements Serializable {

    private static final long serialVersionUID = -30160245623470381L;

    public Integer merchId;
    public String name, avatar;
}
