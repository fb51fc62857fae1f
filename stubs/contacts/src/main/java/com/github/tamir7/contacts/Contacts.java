// Stand-in for the contacts library com.github.tamir7.contacts, which is not served: the entry point
// that keeps the context and hands out queries over the device's contacts provider.
// Only the members the app calls.
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {

    private static Context context;

    private Contacts() {
    }

    /** Keeps the application context that later queries read the contacts provider with. */
    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    /** A new query over every contact; initialize must have run first. */
    public static Query getQuery() {
        if (context == null) {
            throw new IllegalStateException("Contacts.initialize was not called");
        }
        return new Query(context);
    }
}
