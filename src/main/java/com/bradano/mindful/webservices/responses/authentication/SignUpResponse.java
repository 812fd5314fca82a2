/*
 * Sign-up response that echoes the user's names, email and password as strings, with errors as a
 * list of strings.
 */
package com.bradano.mindful.webservices.responses.authentication;

import com.bradano.mindful.webservices.responses.BaseResponse;

import java.util.List;

public class SignUpResponse extends BaseResponse<List<String>> {

    public String first_name;
    public String name;
    public String email;
    public String password;
}
