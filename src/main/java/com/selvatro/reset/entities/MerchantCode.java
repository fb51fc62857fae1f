/*
 * Wraps a single code string with Lombok-generated getter, setter, equality and toString.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class MerchantCode{

    public MerchantCode(String code) {
        this.code = code;
    }

    public String code;
}
