/*
 * Contract for listing the NFC tags of a user given as a plain string.
 */
package com.selvatro.reset.endpoints.nfc;

import com.selvatro.reset.entities.NfcTag;

import http.WrapperException;

import java.util.List;

public interface NfcGetTagListInterface {
    List<NfcTag> get(String userId) throws WrapperException;
}
