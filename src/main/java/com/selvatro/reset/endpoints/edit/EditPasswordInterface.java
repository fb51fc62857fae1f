package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

/**
 * Edit Password Consumer API method Interface.
 *
 * <p> Change the Consumer password of access to the user application with the information specified.
 *
 * <p/>
 * <p> To change the Consumer password:
 * <blockquote><pre>
 * {@code
 * myEditPassword.get(passwordIn, newPasswordIn);
 * }
 * </pre></blockquote>
 */
public interface EditPasswordInterface {
    /**
     * Edits the Consumer password.
     *
     * Returns ok with no response.
     *
     * @param passwordIn Consumer current password.
     * @param newPasswordIn The new password.
     * @return VoidEntity
     * @throws WrapperException the request failed.
     */
    VoidEntity get(String passwordIn, String newPasswordIn) throws WrapperException;
}
