/*
 * Wraps a base request, passing through its headers and resource but replacing its parameters with
 * a JSON object for a client_credentials grant. The object is built from the client's id and
 * secret each time getParameters is called. Requester uses it when the stored tokens have no
 * refresh token.
 */
package com.selvatro.reset.oauth;

import http.Request;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class CredentialTokensRequest implements Request {

    public final Client client;
    public final Request baseRequest;

    public CredentialTokensRequest(Client client, Request baseRequest) {
        this.client = client;
        this.baseRequest = baseRequest;
    }

    @Override
    public Collection<String> getHeaders() {
        return this.baseRequest.getHeaders();
    }

    @Override
    public String getParameters() {

        try {
            JSONObject object = new JSONObject()
                    .put("grant_type", "client_credentials")
                    .put("client_id", this.client.id)
                    .put("client_secret", this.client.secret);
            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getResource() {
        return this.baseRequest.getResource();
    }
}
