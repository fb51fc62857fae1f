/*
 * Contract for the version check, returning an IsValidVersion for an app, platform and app type.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.IsValidVersion;

import http.WrapperException;

public interface CheckAppVersionInterface {
    IsValidVersion get(String app, String platform, String appType) throws WrapperException;
}
