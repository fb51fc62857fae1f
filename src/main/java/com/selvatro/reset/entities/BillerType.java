/*
 * Serializable id, name and description triple; the Lombok constructor takes them in that order.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BillerType implements Serializable {

    private static final long serialVersionUID = -3016024288322381L;

    public Integer id;
    public String name, description;
}
