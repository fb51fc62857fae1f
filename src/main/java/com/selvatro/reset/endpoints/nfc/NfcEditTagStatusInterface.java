/*
 * Contract for setting the status of one NFC tag belonging to a user.
 */
package com.selvatro.reset.endpoints.nfc;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface NfcEditTagStatusInterface {
    VoidEntity get(String userId, String tagId, String status) throws WrapperException;
}
