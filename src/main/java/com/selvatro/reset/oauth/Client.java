package com.selvatro.reset.oauth;

/**
 * The oauth client this app authenticates as.
 */
public class Client {

    public final String id;
    public final String secret;

    public Client(String id, String secret) {
        this.id = id;
        this.secret = secret;
    }
}
