// Stand-in for Facebook login (a sign-in service, not rebuilt here): signs in the profile that a test or the launcher sets, and reports cancel when none is set.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    /**
     * Takes only the token; the SDK's result also carries the granted and denied permissions.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
