package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

import java.util.List;

/**
 * Edit Security Consumer API method Interface.
 *
 * <p> Change the Consumer Security questions of access to the user application with the information specified.
 *
 * <p/>
 * <p> To change the Consumer security answers:
 * <blockquote><pre>
 * {@code
 * myEditSecurity.get(List(SecurityQuestions(id, answer)));
 * }
 * </pre></blockquote>
 */
public interface EditSecurityQuestionInterface {
    /**
     * Edits the Consumer security answers.
     *
     * Returns ok with no response.
     *
     * @param securityInfo Security question ids and answers; only the first two are sent.
     * @return VoidEntity
     * @throws WrapperException the request failed.
     */
    VoidEntity get(List<SecurityQuestions> securityInfo) throws WrapperException;
}
