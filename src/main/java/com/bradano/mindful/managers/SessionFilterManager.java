/*
 * Fetches the full session catalogue over the network and narrows it by training duration,
 * practice condition and topic, then reports the matching sessions to the listener given at
 * construction. refresh enqueues the request. On success it stores the response in sessionResult
 * and runs filterResults, which walks every topic and session and calls onSessionRefreshed once
 * with the matches. A server failure or a network error calls onError instead, with no detail
 * passed on.
 */
package com.bradano.mindful.managers;

import com.bradano.mindful.helpers.PracticeConditionHelper;
import com.bradano.mindful.models.AllTopics;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.responses.SessionsResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SessionFilterManager {

    /**
     * Stays null until a request succeeds; filterResults reads this field rather than a parameter,
     * so it must be assigned before filtering runs.
     */
    private SessionsResult sessionResult = null;
    private final SessionFilterManagerListener listener;

    public SessionFilterManager(SessionFilterManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Each call sends a fresh request, and its callback keeps the filter arguments of that call,
     * so overlapping calls each filter their own response with their own filters.
     */
    public void refresh(TrainingDuration durationFilter, PracticeCondition condition, Topic topic) {
        APIController.getInstance().getSessionApi().getAllSessions().enqueue(
                new SafeCallback<SessionsResult>() {
                    @Override
                    public void onSuccess(SessionsResult result) {
                        // Assigned first because filterResults reads the stored field.
                        sessionResult = result;
                        filterResults(durationFilter, condition, topic);
                    }

                    @Override
                    public void onFailure(SessionsResult result, Response<SessionsResult> response) {
                        listener.onError();
                    }

                    @Override
                    public void onNetworkError(Call<SessionsResult> call, Throwable t) {
                        listener.onError();
                    }
                }
        );
    }

    private void filterResults(TrainingDuration durationFilter, PracticeCondition condition, Topic topic) {
        List<Session> results = new ArrayList<>();
        // The condition named "calm" acts as a wildcard: when it equals the selected condition,
        // every session passes the environment check.
        PracticeCondition calmConditions = PracticeConditionHelper.get("calm");
        // An AllTopics instance selects every topic; any other topic must be non-null, and only
        // topics whose uuid equals its uuid are scanned.
        boolean isAllTopic = topic instanceof AllTopics;
        for (Topic _topic : sessionResult.topics) {
            if (isAllTopic || _topic.uuid.equals(topic.uuid)) {
                for (Session session : _topic.sessions) {
                    // A null condition rejects every session, so the listener gets an empty list.
                    // UNDEFINED accepts any duration; otherwise the match is exact, so if
                    // getDuration() gives 10, a session of duration 10 passes and one of 15 does
                    // not.
                    if ((condition != null) &&
                            ((durationFilter == TrainingDuration.UNDEFINED
                                    || session.duration == durationFilter.getDuration()) &&
                                    (condition.equals(calmConditions) || session.environment.equals(condition.name)))) {
                        // Writes back the topic the session was found under, changing the session
                        // object held inside sessionResult.
                        session.topic = _topic;
                        results.add(session);
                    }
                }
            }
        }
        // Also called when nothing matched, with an empty list.
        listener.onSessionRefreshed(results);
    }

    public interface SessionFilterManagerListener {
        void onSessionRefreshed(List<Session> sessions);

        void onError();
    }
}
