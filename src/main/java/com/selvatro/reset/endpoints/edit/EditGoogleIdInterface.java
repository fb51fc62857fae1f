package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

/**
 * Edit Google Push Id Consumer API method Interface.
 *
 * <p> Sets the Google push id of the Consumer profile, used to send push messages to the application.
 *
 * <p/>
 * <p> To set the Consumer Google push id:
 * <blockquote><pre>
 * {@code
 * myEditGoogleId.get(googleIdIn);
 * }
 * </pre></blockquote>
 */
public interface EditGoogleIdInterface {
    /**
     * Edits the Consumer Google push id.
     *
     * Returns ok with no response.
     *
     * @param googleIdIn Google push id.
     * @return VoidEntity
     * @throws WrapperException the request failed.
     */
    VoidEntity get(String googleIdIn) throws WrapperException;
}
