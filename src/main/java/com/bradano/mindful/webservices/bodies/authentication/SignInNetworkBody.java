/*
 * Carries an OAuth access token and the opt-in choice, sent under the snake_case keys shown.
 */
package com.bradano.mindful.webservices.bodies.authentication;

import com.google.gson.annotations.SerializedName;

public class SignInNetworkBody {

    @SerializedName("oauth_access_token")
    private final String token;
    @SerializedName("opt_in")
    private final boolean optIn;

    public SignInNetworkBody(String token, boolean optIn) {
        this.token = token;
        this.optIn = optIn;
    }
}
