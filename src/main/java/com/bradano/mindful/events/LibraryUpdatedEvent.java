package com.bradano.mindful.events;

import com.bradano.mindful.webservices.responses.LibraryResponse;

/**
 * Carries a freshly fetched library to the session lists.
 */
public class LibraryUpdatedEvent {

    public final LibraryResponse data;

    public LibraryUpdatedEvent(LibraryResponse data) {
        this.data = data;
    }
}
