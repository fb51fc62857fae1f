package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

/**
 * Notify Update Documents Consumer API method Interface.
 *
 * <p> Notify that the documents were updated, for a KYC level upgrade.
 *
 * <p/>
 * <p> To send the notification:
 * <blockquote><pre>
 * {@code
 * myNotifyUpdateDocuments.get();
 * }
 * </pre></blockquote>
 */
public interface NotifyUpdateDocumentsInterface {
    /**
     * Notifies the Consumer document update.
     *
     * Returns ok with no response.
     *
     * @return VoidEntity
     * @throws WrapperException the request failed.
     */
    VoidEntity get() throws WrapperException;
}
