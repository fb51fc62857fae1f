/*
 * Appends a fixed parameter string to a base one, adding an ampersand between them only when the
 * base is non-empty.
 */
package com.selvatro.reset.oauth;

import jb.ParametersContext;

public class AdditionalParametersContext extends ParametersContext {
    public final String parameters;

    public AdditionalParametersContext(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String getParametersWithContext(String base) {
        return (base.isEmpty() ? base : base + "&") + this.parameters;
    }
}
