/*
 * Program list response, with errors left untyped as Object.
 */
package com.bradano.mindful.webservices.responses;

import com.bradano.mindful.models.Program;

import java.util.List;

public class ProgramsResult extends BaseResponse<Object> {

    public List<Program> programs;
}
