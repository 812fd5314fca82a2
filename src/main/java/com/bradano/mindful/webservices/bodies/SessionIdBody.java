/*
 * Wraps a single uuid inside a session object, the shape this constructor fills.
 */
package com.bradano.mindful.webservices.bodies;

public class SessionIdBody {

    final public Session session = new Session();

    public class Session {
        public String uuid;
    }

    public SessionIdBody(final String uuid) {
        this.session.uuid = uuid;
    }
}
