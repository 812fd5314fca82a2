/*
 * Declares three constants, TOPIC, HISTORY and FAVORITES, with no fields or behavior.
 */
package com.bradano.mindful.models;

public enum SessionFilterType {
    TOPIC,
    HISTORY,
    FAVORITES
}
