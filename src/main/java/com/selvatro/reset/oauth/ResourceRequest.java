/*
 * Adds headers by mutating the base request's own header collection in the constructor, while the
 * parameter context it hands to the decorator appends an empty string. Requester wraps the same
 * base request again for a retry.
 */
package com.selvatro.reset.oauth;

import com.selvatro.reset.utils.SpyPrintln;

import http.Request;

import java.util.Iterator;

import jb.RequestDecorator;

/**
 * Adds the bearer Authorization header (when tokens are present) and a JSON
 * Content-Type header to a request.
 */
public class ResourceRequest extends RequestDecorator {

    public ResourceRequest(Tokens tokens, Request baseRequest) {
        super(
                baseRequest,
                new AdditionalParametersContext("")
        );

        SpyPrintln.systemOutPrintLNSimple("SE AÑADEN LOS PARAMETERS:::" + baseRequest.getParameters());
        SpyPrintln.systemOutPrintLNSimple("SE AÑADEN LOS BASE:::" + baseRequest.getResource());


        if(tokens != null){
            // Drops any earlier bearer header first, so a request rebuilt after a token refresh
            // carries only the new token.
            for (Iterator<String> it = baseRequest.getHeaders().iterator(); it.hasNext(); ) {
                if (it.next().startsWith("Authorization: Bearer ")) {
                    it.remove();
                }
            }

            baseRequest.getHeaders().add("Authorization: Bearer " + tokens.getAccess());
        }

        baseRequest.getHeaders().add("Content-Type: application/json");



    }


}
