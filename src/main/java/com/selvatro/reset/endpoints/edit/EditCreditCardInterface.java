package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

/**
 * Edit Credit Card Information API method Interface.
 *
 * <p> The Credit Card alias is updated with the information specified.
 *
 * <p/>
 * <p> To edit a Credit Card alias:
 * <blockquote><pre>
 * {@code
 * myEditCreditCard.get(cardIdIn, aliasIn);
 * }
 * </pre></blockquote>
 */
public interface EditCreditCardInterface {
    /**
     * Edits the alias of a Consumer Credit Card.
     *
     * Returns ok with no response.
     *
     * @param cardIdIn Credit Card identification number whose alias is changed or set.
     * @param aliasIn Credit Card alias value for visualization.
     * @return VoidEntity
     * @throws WrapperException the request failed.
     */
    VoidEntity get(String cardIdIn, String aliasIn) throws WrapperException;
}
