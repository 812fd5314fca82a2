/*
 * Base for responses. The type of errors is set by each subclass, for example List<String>, Object
 * or Void.
 */
package com.bradano.mindful.webservices.responses;

public class BaseResponse<Error> {

    public Error errors;
}
