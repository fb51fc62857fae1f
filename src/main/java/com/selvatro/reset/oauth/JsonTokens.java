/*
 * Parses a token response body once, in the constructor, into four final fields that the Tokens
 * getters return unchanged.
 */
package com.selvatro.reset.oauth;

import http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tokens read from a token response: access_token, refresh_token, the first of roles and
 * expires_in, each absent key read as null.
 */
public class JsonTokens implements Tokens {

    public final String access;
    public final String refresh;
    public final String rol;
    public final Integer expiredIn;

    public JsonTokens(Response response) throws JSONException {
        // A body that is not a JSON object throws JSONException here, so no instance is built.
        JSONObject body = new JSONObject(response.getBody());
        JSONArray roles = body.optJSONArray("roles");
        this.access = body.has("access_token") ? body.getString("access_token") : null;
        this.refresh = body.has("refresh_token") ? body.getString("refresh_token") : null;
        // Only the first role is kept; a missing or empty array gives null, not an index error.
        this.rol = roles != null && roles.length() > 0 ? roles.getString(0) : null;
        // The null branch types this conditional as Integer, so an absent key yields null without
        // unboxing.
        this.expiredIn = body.has("expires_in") ? body.getInt("expires_in") : null;
    }

    @Override
    public Integer getExpiredIn() {
        return expiredIn;
    }

    @Override
    public String getRefresh() {
        return refresh;
    }

    @Override
    public String getRol() {
        return rol;
    }

    @Override
    public String getAccess() {
        return access;
    }
}
