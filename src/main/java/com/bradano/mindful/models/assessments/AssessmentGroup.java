/*
 * Groups assessments into weekly, monthly and yearly lists, each null until set.
 */
package com.bradano.mindful.models.assessments;

import java.util.List;

public class AssessmentGroup {
    public List<Assessment> weekly;
    public List<Assessment> monthly;
    public List<Assessment> yearly;
}
