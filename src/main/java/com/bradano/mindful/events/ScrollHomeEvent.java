package com.bradano.mindful.events;

/**
 * Asks the home screen to scroll past the welcome image.
 */
public class ScrollHomeEvent {
}
