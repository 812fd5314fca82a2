/*
 * Holds two session lists, history and favorites, with errors as a list of strings.
 */
package com.bradano.mindful.webservices.responses;

import com.bradano.mindful.models.sessions.Session;

import java.util.ArrayList;
import java.util.List;

public class LibraryResponse extends BaseResponse<List<String>> {

    public ArrayList<Session> history;
    public ArrayList<Session> favorites;
}
