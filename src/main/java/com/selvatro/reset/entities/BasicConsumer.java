/*
 * Serializable friend id plus four strings, with Lombok accessors, equality and an all-field
 * constructor.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BasicConsumer implements Serializable {

    private static final long serialVersionUID = -3016039522844322389L;

    public Integer friendId;
    /**
     * Reordering these Strings silently changes which constructor argument fills which field.
     */
    public String name, surname, phone, avatar;
}
