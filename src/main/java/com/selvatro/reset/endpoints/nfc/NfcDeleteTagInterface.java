/*
 * Contract for deleting one NFC tag, given a user id and a tag id.
 */
package com.selvatro.reset.endpoints.nfc;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface NfcDeleteTagInterface {
    VoidEntity get(String userId, String tagId) throws WrapperException;
}
