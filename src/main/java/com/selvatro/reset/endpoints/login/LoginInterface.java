/*
 * Contract for a token request from grant type, client credentials, phone, PIN and code, returning
 * TokensStorage.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.oauth.TokensStorage;

import http.WrapperException;

public interface LoginInterface {

    TokensStorage get(String granType, String clientId, String clientSecret, String phone, String pin, String code) throws WrapperException;

}
