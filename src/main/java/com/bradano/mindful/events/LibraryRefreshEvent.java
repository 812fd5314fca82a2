package com.bradano.mindful.events;

/**
 * Asks the audio library to fetch the user's library again, for example after a favourite toggle.
 */
public class LibraryRefreshEvent {
}
