package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

/**
 * Edit User Documents information Consumer API method Interface.
 *
 * <p>
 *     Update the identity and complementary documents of the Consumer profile.
 *
 * <p/>
 * <p> To update the documents:
 * <blockquote><pre>
 * {@code
 * myEditUserDocuments.get(..., ..., ..., ...);
 * }
 * </pre></blockquote>
 */
public interface EditUserDocumentsInterface {
    /**
     * Edits the user documents information.
     *
     * Returns ok with no response.
     *
     * @param complementaryDocumentIn Complementary document.
     * @param complementaryDocumentBackIn Complementary document back.
     * @param nationalIdentityDocumentIn National identity document.
     * @param nationalIdentityDocumentBackIn National identity document back.
     * @return VoidEntity
     * @throws WrapperException the request failed.
     */
    VoidEntity get(String complementaryDocumentIn, String complementaryDocumentBackIn,
                   String nationalIdentityDocumentIn, String nationalIdentityDocumentBackIn) throws WrapperException;
}
