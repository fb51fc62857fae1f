package com.selvatro.reset.oauth;

/**
 * Interface for storing authorisation tokens
 */
public interface TokensStorage {

    /**
     * While this is true, Requester skips token renewal and returns an expired response unchanged.
     */
    boolean isEmpty();

    Tokens get();

    void set(Tokens tokens);
}
