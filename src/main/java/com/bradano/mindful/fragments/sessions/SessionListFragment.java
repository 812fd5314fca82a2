/*
 * Base screen that lists sessions in a vertical RecyclerView and refreshes from EventBus events.
 * Subclasses choose which list to take from a LibraryUpdatedEvent, the empty-state text, and the
 * analytics source handed to the adapter. The view starts with an empty list and is only
 * registered on the bus between onResume and onPause, so it receives events only while resumed.
 */
package com.bradano.mindful.fragments.sessions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.adapters.SessionListAdapter;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.events.LibraryUpdatedEvent;
import com.bradano.mindful.fragments.AbstractFragment;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SessionListFragment extends AbstractFragment {

    protected SessionListAdapter adapter;

    protected String title;

    @BindView(R.id.sessions_list_recycler) protected RecyclerView recyclerView;
    @BindView(R.id.sessions_list_empty_view) protected TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_session, container, false);
        unbinder = ButterKnife.bind(this, view);

        // getSessionSource is called during view creation, so subclass overrides cannot depend on
        // state that is set later.
        adapter = new SessionListAdapter(getContext(), getSessionSource());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Gives the adapter an empty list before the first library event arrives.
        adapter.setItems(new ArrayList<>());

        // The empty text is set once here. Its visibility changes only when a library update
        // arrives.
        emptyView.setText(getEmptyText());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause pairs the subscription with the resumed
        // state, so handlers never run while the fragment is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryUpdateEvent(LibraryUpdatedEvent event) {
        List<Session> data = getData(event);
        adapter.setItems(data);
        // A null or empty list shows the empty view, and any item hides it. The list is passed to
        // the adapter as returned, even when it is null.
        emptyView.setVisibility((data == null || data.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStatusChanged(DownloadStatusChangedEvent event) {
        // Redraws every row without replacing the items, so each row's download state is read
        // again.
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks this screen's list out of the update event. A null result is treated as empty by the
     * update handler.
     */
    protected abstract List<Session> getData(LibraryUpdatedEvent event);

    protected abstract String getEmptyText();
    protected abstract MixpanelManager.SessionSource getSessionSource();
}
