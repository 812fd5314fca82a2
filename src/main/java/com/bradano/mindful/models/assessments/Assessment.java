/*
 * Holds one dated assessment with separate mental, physical and emotional float scores.
 */
package com.bradano.mindful.models.assessments;

public class Assessment {
    public String date;
    public float mental;
    public float physical;
    public float emotional;
}
