/*
 * Topic list response, with errors left untyped as Object.
 */
package com.bradano.mindful.webservices.responses;

import com.bradano.mindful.models.Topic;

import java.util.List;

public class SessionsResult extends BaseResponse<Object> {

    public List<Topic> topics;
}
