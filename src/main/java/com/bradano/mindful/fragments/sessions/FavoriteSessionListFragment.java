/*
 * Supplies the favorites list to the shared session-list screen. On each library update it shows
 * the event's favorites, shows the favorites empty message, and tags sessions started from it with
 * the FAVORITES source.
 */
package com.bradano.mindful.fragments.sessions;

import com.bradano.mindful.R;
import com.bradano.mindful.events.LibraryUpdatedEvent;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;

import java.util.List;

public class FavoriteSessionListFragment extends SessionListFragment {

    @Override
    protected List<Session> getData(LibraryUpdatedEvent event) {
        return event.data.favorites;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.fav_empty);
    }

    @Override
    protected MixpanelManager.SessionSource getSessionSource() {
        return MixpanelManager.SessionSource.FAVORITES;
    }

}
