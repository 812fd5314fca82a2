/*
 * Pairs an answer key string with an int label value, both fixed once at construction.
 */
package com.bradano.mindful.models.profile;

public class ProfileAnswer {

    private final String key;
    private final int   labelRes;

    public ProfileAnswer (final String key, final int labelRes) {
        this.key = key;
        this.labelRes = labelRes;
    }

}
