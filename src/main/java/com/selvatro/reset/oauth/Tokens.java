package com.selvatro.reset.oauth;

/**
 * Represents an object which contains a set of authorisation tokens
 */
public interface Tokens {

    Integer getExpiredIn();

    /**
     * May be null; Requester then uses the client credentials grant instead of a refresh.
     */
    String getRefresh();

    String getRol();

    String getAccess();
}
