/*
 * Sends each request through the resource runner with the stored access token. On a 401
 * expired_token answer with non-empty storage, it asks authRunner for new tokens and then retries
 * once. The token request is a refresh_token grant when the stored tokens hold a refresh token and
 * a client_credentials grant otherwise; both go to resourceUrl. The token response is checked and
 * stored in tokensStorage, and only then is the original request rebuilt so it picks up the new
 * access token. Failures along the way surface as TokenRefrshInvalidException, InternalError,
 * AuthenticationError or TokenExpireException.
 */
package com.selvatro.reset.oauth;

import com.selvatro.reset.exceptions.TokenExpireException;
import com.selvatro.reset.exceptions.TokenRefrshInvalidException;
import com.selvatro.reset.utils.SpyPrintln;

import http.JsonRequest;
import http.Request;
import http.Response;
import http.RequestHandler;
import hb.ResponseDescription;
import http.WrapperException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decorator for another HttpRunner which authorises outgoing requests with stored tokens and,
 * when the access token has expired, obtains new tokens and retries the request once.
 */
public class Requester implements RequestHandler {

    public final RequestHandler runner;
    /**
     * Used only for the token requests, separate from runner, which carries both the first attempt
     * and the retry.
     */
    public final RequestHandler authRunner;
    public final TokensStorage tokensStorage;
    public final Client client;
    /**
     * Resource of the token requests, not of the requests passed to run.
     */
    public final String resourceUrl;

    public Requester(RequestHandler runner, RequestHandler authRunner, TokensStorage tokensStorage, Client client, String resourceUrl) {
        this.runner = runner;
        this.authRunner = authRunner;
        this.tokensStorage = tokensStorage;
        this.client = client;
        this.resourceUrl = resourceUrl;
    }

    public final Request withAuthorization(Request baseRequest) {
        // Reads storage at each call, so a request rebuilt after storeTokens carries the newest
        // access token.
        return new ResourceRequest(this.tokensStorage.get(), baseRequest);
    }

    public final boolean isExpiredToken(Response response) {
        // Only a 401 whose JSON body has error equal to expired_token counts; a non-JSON body or a
        // missing error key lands in the catch and gives false.
        if (response.getStatusCode() != 401) {
            return false;
        }
        try {
            final JSONObject responseObject = new JSONObject(response.getBody());
            return responseObject.getString("error").equals("expired_token");

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean isInvalidRefreshToken(Response response) throws JSONException {
        // The body is parsed before the status is checked, so a body that is not JSON throws
        // JSONException whatever the status. For a 400, invalid_refresh_token throws
        // TokenRefrshInvalidException and any other error returns true; other statuses return
        // false.
        final JSONObject responseObject = new JSONObject(response.getBody());

        if (response.getStatusCode() == 400 && responseObject.getString("error").equals("invalid_refresh_token")) {
            throw new TokenRefrshInvalidException();
        } else if (response.getStatusCode() == 400) {
            return true;
        }
        return false;
    }

    public final Response retryAfterRefresh(Request request, Response refreshResponse) throws WrapperException, JSONException {
        // An expired_token 401 on the token call returns null, which run turns into
        // TokenExpireException.
        if (!isExpiredToken(refreshResponse)) {

            // Any other non-2xx status, for example 500 or a 401 with another error, ends in
            // InternalError.
            if (refreshResponse.getStatusCode() < 200 || refreshResponse.getStatusCode() >= 300) {
                throw new InternalError("Internal Error: " + new ResponseDescription(refreshResponse).toString());
            }

            storeTokens(refreshResponse);

            // Only one retry happens: throwIfWrongCredentials turns a second expired_token answer
            // into AuthenticationError instead of refreshing again.
            Response response = this.runner.run(withAuthorization(request));
            SpyPrintln.systemOutPrintLNSimple("RECALL::::::::::");

            throwIfWrongCredentials(response);

            return response;
        }
        return null;
    }

    public final Response requestCredentialTokens() throws WrapperException, JSONException {
        SpyPrintln.systemOutPrintLNSimple("RUN CREDENTIAL REQUESTER::::::::::");
        Request credentialTokensRequest = new CredentialTokensRequest(this.client, new JsonRequest(this.resourceUrl));

        Response refreshResponse = this.authRunner.run(credentialTokensRequest);
        SpyPrintln.systemOutPrintLNSimple("RUN CREDENTIAL REQUESTER STATUS:  " + refreshResponse.getStatusCode());

        return refreshResponse;
    }

    public final Response requestRefreshTokens() throws WrapperException, JSONException {
        SpyPrintln.systemOutPrintLNSimple("RUN REFRESH REQUESTER::::::::::");
        Request refreshTokensRequest = new RefreshTokensRequest(this.tokensStorage.get(), this.client, new JsonRequest(this.resourceUrl));

        Response refreshResponse = this.authRunner.run(refreshTokensRequest);
        SpyPrintln.systemOutPrintLNSimple("RUN REFRESH REQUESTER STATUS:  " + refreshResponse.getStatusCode());

        return refreshResponse;
    }

    public final void storeTokens(Response response) throws JSONException {
        this.tokensStorage.set(new JsonTokens(response));
    }

    public final void throwIfInvalidRefresh(Response refreshResponse) throws JSONException {
        if (isInvalidRefreshToken(refreshResponse)) {
            throw new InternalError("Internal Error: " + new ResponseDescription(refreshResponse).toString());
        }
    }

    public final void throwIfWrongCredentials(Response response) {
        if (isExpiredToken(response)) {
            SpyPrintln.systemOutPrintLNSimple("Wrong user or password" + new ResponseDescription(response).toString());
            throw new AuthenticationError("Wrong user or password" + new ResponseDescription(response).toString());
        }
    }

    @Override
    public Response run(Request baseRequest) throws WrapperException, JSONException {

        Response response = this.runner.run(withAuthorization(baseRequest));

        if (isExpiredToken(response)) {
            // With empty storage, the expired-token response is returned to the caller unchanged
            // and no token request is sent.
            if (!this.tokensStorage.isEmpty()) {
                SpyPrintln.systemOutPrintLNSimple("RUN REFRESH::::::::::");
                // check if exist refresh token

                if (this.tokensStorage.get().getRefresh() == null) {
                    Response refreshResponse = requestCredentialTokens();
                    // Checked for a 400 before retryAfterRefresh, so a rejected grant never
                    // reaches storeTokens.
                    throwIfInvalidRefresh(refreshResponse);
                    response = retryAfterRefresh(baseRequest, refreshResponse);
                } else {
                    Response refreshResponse = requestRefreshTokens();
                    throwIfInvalidRefresh(refreshResponse);
                    response = retryAfterRefresh(baseRequest, refreshResponse);
                }

                if (response == null) {
                    throw new TokenExpireException();
                }

            }
        }
        return response;
    }
}
