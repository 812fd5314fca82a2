/*
 * Supplies the history list to the shared session-list screen. On each library update it shows the
 * event's history, shows the activity empty message, and tags sessions started from it with the
 * HISTORY source.
 */
package com.bradano.mindful.fragments.sessions;

import com.bradano.mindful.R;
import com.bradano.mindful.events.LibraryUpdatedEvent;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;

import java.util.List;

public class HistorySessionListFragment extends SessionListFragment {

    @Override
    protected List<Session> getData(LibraryUpdatedEvent event) {
        return event.data.history;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.activity_empty);
    }

    @Override
    protected MixpanelManager.SessionSource getSessionSource() {
        return MixpanelManager.SessionSource.HISTORY;
    }

}
