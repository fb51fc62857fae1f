/*
 * Wraps a base request, keeping its headers and resource but replacing its parameters with a JSON
 * object for a refresh_token grant. The object joins the given tokens' refresh token with the
 * client's id and secret. It is rebuilt on each getParameters call from the tokens captured at
 * construction, not from later storage changes.
 */
package com.selvatro.reset.oauth;

import http.Request;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokensRequest implements Request {

    public final Request baseRequest;
    public final Tokens tokens;
    public final Client client;

    public RefreshTokensRequest(Tokens tokens, Client client, Request baseRequest) {
        this.tokens = tokens;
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
                    .put("grant_type", "refresh_token")
                    .put("refresh_token", this.tokens.getRefresh())
                    .put("client_id", this.client.id)
                    .put("client_secret", this.client.secret);
            return object.toString();

        } catch (JSONException e) {
            // Printed and rethrown unchecked, as in the credentials request.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getResource() {
        return this.baseRequest.getResource();
    }
}
