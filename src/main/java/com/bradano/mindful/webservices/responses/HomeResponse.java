/*
 * Home response payload: a connected value, cards, topics and three session lists, with errors as
 * a list of strings. Any field absent from the JSON stays null.
 */
package com.bradano.mindful.webservices.responses;

import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.models.sessions.Session;

import java.util.List;

public class HomeResponse extends BaseResponse<List<String>> {

    public Long connected;
    public List<AbstractCard> cards;
    public List<Session> suggest;
    public List<Session> history;
    public List<Session> favorites;
    public List<AbstractTopicProgram> topics;

}
