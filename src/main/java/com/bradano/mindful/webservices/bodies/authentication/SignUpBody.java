package com.bradano.mindful.webservices.bodies.authentication;

/**
 * Sign-up payload that nests the user's names, email and password under user. The first_name and
 * opt_in field names are used as they stand.
 */
public class SignUpBody {

    public class User {
        String first_name;
        String name;
        String email;
        String password;
        /**
         * No constructor sets opt_in, so it always goes out as false.
         */
        boolean opt_in = false;
    }

    final public User user = new User();

    public SignUpBody(String first_name, String name, String email, String password) {
        this.user.first_name = first_name;
        this.user.name = name;
        this.user.email = email;
        this.user.password = password;
    }
}
