/*
 * Requests OAuth-style tokens and stores them. get packs grant type, client credentials, phone,
 * PIN and code into a Login. RequestComposer puts the non-null values in a JSON body for
 * "oauth/v2/token". LoginInterpreter reads the token fields from the reply into its own fields,
 * then sets on the shared TokensStorage a Tokens view that reads those fields. It returns the same
 * TokensStorage object.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.Login;
import com.selvatro.reset.exceptions.ErrorParsingResponseInterpreterException;
import com.selvatro.reset.oauth.Tokens;
import com.selvatro.reset.oauth.TokensStorage;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.Response;
import http.RequestHandler;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEndpoint implements LoginInterface {
    public static class LoginInterpreter implements Interpreter<TokensStorage> {
        /**
         * These fields keep their values between calls. A response missing a key leaves the value
         * from an earlier response in place, not null.
         */
        public String accessToken = null;
        public String refreshToken = null;
        public String rol = null;
        public Integer expiresIn = null;

        /**
         * The storage comes from whoever built the interpreter; interpret writes into it and
         * returns that same object.
         */
        public TokensStorage tokensStorage;

        public LoginInterpreter(TokensStorage tokensStorage) {
            this.tokensStorage = tokensStorage;
        }

        /**
         * The anonymous Tokens below reads the interpreter's current fields through these static
         * getters.
         */
        public static String getAccessToken(LoginInterpreter instance) {
            return instance.accessToken;
        }

        public static String getRefreshToken(LoginInterpreter instance) {
            return instance.refreshToken;
        }

        public static String getRol2(LoginInterpreter instance) {
            return instance.rol;
        }

        public static Integer getExpiresIn(LoginInterpreter instance) {
            return instance.expiresIn;
        }

        @Override
        public TokensStorage interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response,"Login");

            boolean isOK = ResponseParser.ifSuccess(response.getStatusCode());

            if(!isOK){
                ExceptionFilter.exceptionFilterForStatusCode(response);

            }

            try {
                // A body that is not a JSON object, or a key with the wrong type, raises
                // JSONException and lands in the catch below.
                JSONObject jsonObject = new JSONObject(response.getBody());

                if (jsonObject.has("access_token")) {
                    this.accessToken = jsonObject.getString("access_token");
                }

                if (jsonObject.has("refresh_token")) {
                    this.refreshToken = jsonObject.getString("refresh_token");
                }

                if (jsonObject.has("roles")) {
                    // Only the first role is kept, so ["a","b"] sets rol to "a". An empty "roles"
                    // array leaves rol as it was.
                    if (0 < jsonObject.getJSONArray("roles").length()) {
                        this.rol = jsonObject.getJSONArray("roles").getString(0);
                    }
                }

                if (jsonObject.has("expires_in")) {
                    this.expiresIn = jsonObject.getInt("expires_in");
                }

                // This Tokens reads the fields on each call rather than copying them. If this
                // interpreter later handles another response, Tokens stored earlier return the new
                // values.
                tokensStorage.set(new Tokens() {
                    @Override
                    public String getAccess() {
                        return getAccessToken(LoginInterpreter.this);
                    }

                    @Override
                    public String getRefresh() {
                        return getRefreshToken(LoginInterpreter.this);
                    }

                    @Override
                    public String getRol() {
                        return getRol2(LoginInterpreter.this);
                    }

                    @Override
                    public Integer getExpiredIn() {
                        return getExpiresIn(LoginInterpreter.this);
                    }
                });

            } catch (JSONException e) {
                // ErrorParsingResponseInterpreterException must be unchecked, since interpret
                // declares only JSONException. The parse error is printed and replaced by it.
                e.printStackTrace();
                throw new ErrorParsingResponseInterpreterException();
            }

            return tokensStorage;
        }
    }

    public static class RequestComposer implements Composer<Login> {

        @Override
        public Request compose(Login request) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Each key is sent only when its field is non-null, so the body holds just the
                // fields set for the chosen grant. phone goes out as "username" and pin as
                // "password".
                if (null != request.granType) {
                    jsonObject.put("grant_type", request.granType);
                }

                if (null != request.clientId) {
                    jsonObject.put("client_id", request.clientId);
                }

                if (null != request.clientSecret) {
                    jsonObject.put("client_secret", request.clientSecret);
                }

                if (null != request.phone) {
                    jsonObject.put("username", request.phone);
                }

                if (null != request.pin) {
                    jsonObject.put("password", request.pin);
                }

                if (null != request.code) {
                    jsonObject.put("code", request.code);
                }

            } catch (JSONException e) {
                // If a put fails, the error is printed and the request is still built with the
                // keys added so far.
                e.printStackTrace();
            }

            return new JsonRequest("oauth/v2/token", jsonObject.toString(), new HashSet<>());
        }

    }

    public static class RequesterAction extends Requester<Login, TokensStorage> {
        public RequesterAction(RequestHandler transport, Composer<Login> composer, Interpreter<TokensStorage> interpreter) {
            super(transport, composer, interpreter);
        }
    }

    public RequesterAction requester;

    public LoginEndpoint(RequesterAction requesterAction) {
        requester = requesterAction;
    }

    @Override
    public TokensStorage get(String granType, String clientId, String clientSecret, String phone, String pin, String code) throws WrapperException  {
        return requester.apply(new Login(granType, clientId, clientSecret, phone, pin, code));
    }

}
