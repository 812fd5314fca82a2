/*
 * Makes two practice conditions equal by name alone, with a hash code that matches.
 */
package com.bradano.mindful.models.staticdatas;

public class PracticeCondition extends StaticModel {

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof PracticeCondition)) {
            return false;
        }

        return name.equals(((PracticeCondition) obj).name);
    }

    /**
     * Hashing name alone keeps conditions that are equal by name in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
