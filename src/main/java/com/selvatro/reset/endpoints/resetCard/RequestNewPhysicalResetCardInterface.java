/*
 * Contract for requesting a physical card for a user, with an optional language and a flag
 * controlling cleanup on failure.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface RequestNewPhysicalResetCardInterface {
    VoidEntity get(Integer user_id, String reference, String lang, Boolean deleteUserIfFails) throws WrapperException;
}
