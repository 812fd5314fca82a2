/*
 * Assessment response carrying an assessments group, with errors as a list of strings.
 */
package com.bradano.mindful.webservices.responses;

import com.bradano.mindful.models.assessments.AssessmentGroup;

import java.util.List;

public class AssessmentResponse extends BaseResponse<List<String>> {

    public AssessmentGroup assessments;
}
