/*
 * Contract for exchanging loyalty points by reference id, returning an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.loyalties;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface LoyaltiesChangePointsInterface {
    VoidEntity get(String points, String referenceID) throws WrapperException;
}
