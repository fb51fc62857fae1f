/*
 * Serializable pair of a numeric user id and a string payee id, with Lombok-generated accessors,
 * equals and hashCode.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeletePayee implements Serializable {

    private static final long serialVersionUID = -301603573984285495L;

    public DeletePayee(Integer userId, String id) {
        this.userId = userId;
        this.id = id;
    }

    public Integer userId;
    public String id;

}
