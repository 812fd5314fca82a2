/*
 * Request body for email sign-in, with the credentials nested under a user object.
 */
package com.bradano.mindful.webservices.bodies.authentication;

/**
 * Sent as {"user":{"email":…,"password":…}}, like SignUpBody.
 */
public class SignInBody {

    public class User {
        String email;
        String password;
    }

    /**
     * User is a non-static inner class, so it can only be created through a SignInBody, as here.
     */
    final public User user = new User();

    public SignInBody(String email, String password) {
        this.user.email = email;
        this.user.password = password;
    }
}
