/*
 * Holds token, email, client and expiry; valid once the three strings are non-null, whatever the
 * expiry.
 */
package com.bradano.mindful.webservices;

public class Credentials {

    public String token;
    public String email;
    public String client;
    public long expiry = -1;

    public boolean isValid() {
        return token != null && email != null && client != null;
    }
}
