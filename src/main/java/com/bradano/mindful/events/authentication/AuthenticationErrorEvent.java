package com.bradano.mindful.events.authentication;

/**
 * Posted on the APIController bus when an authenticated call gets a 401.
 */
public class AuthenticationErrorEvent {
}
