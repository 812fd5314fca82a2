/*
 * Holds a single email value, serialized as the field email.
 */
package com.bradano.mindful.webservices.bodies.authentication;

public class ResetPasswordBody {

    private final String email;

    public ResetPasswordBody(String email) {
        this.email = email;
    }
}
