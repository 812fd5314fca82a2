package com.bradano.mindful.events;

/**
 * Posted on the default bus whenever a download starts, progresses, ends or is removed.
 */
public class DownloadStatusChangedEvent {
}
