/*
 * Shows a grid of sessions in one of three modes: filtered by duration, environment and topic, or
 * the user's history or favorites library, with filterType recording the current mode. Filter
 * dialogs and topic-list clicks write the inherited filter fields and call
 * updateContentFromFilters, which relabels the filter buttons, highlights the chosen topic,
 * switches to topic mode and then runs the superclass filtering. The SessionFilterManager is built
 * with this activity as its listener, so its results arrive in onSessionRefreshed or onError.
 * History and favorites load instead through fetchMyLibrary from the library API. Both paths end
 * in refreshSessions, which fills the grid and sets the empty message.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.training.AbstractTrainingActivity;
import com.bradano.mindful.adapters.SessionGridAdapter;
import com.bradano.mindful.adapters.TopicsFilterAdapter;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.LoadingHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.managers.SessionFilterManager;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.views.FilterItemView;
import com.bradano.mindful.views.SessionsFilterItemView;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.responses.LibraryResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SessionsActivity extends AbstractTrainingActivity implements SessionFilterManager.SessionFilterManagerListener {

    //Constants

    private static final int SESSION_COLUMN_COUNT = 3;

    //UI
    @BindView(R.id.filter_time_container)
    FilterItemView filterItemTime;
    @BindView(R.id.filter_environment_container)
    FilterItemView filterItemEnvironment;
    @BindView(R.id.filter_topic_container)
    FilterItemView filterItemTopic;
    @BindView(R.id.topics_recycler_view)
    RecyclerView topicsRecyclerView;
    @BindView(R.id.sessions_filter_history_button)
    SessionsFilterItemView historyView;
    @BindView(R.id.sessions_filter_favorites_button)
    SessionsFilterItemView favoritesView;
    @BindView(R.id.sessions_recycler_view)
    RecyclerView sessionsRecyclerView;


    //Datas
    private List<PracticeCondition> conditions;
    private TopicsFilterAdapter topicsFilterAdapter;
    private SessionGridAdapter sessionGridAdapter;

    //Life cycles
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Conditions
        conditions = new ArrayList<>();
        // Order matters: the environment dialog maps the picked index back through this list, so
        // index 0 is noisy and 1 is calm.
        conditions.add(noisy);
        conditions.add(calm);

        //Topics
        topicsFilterAdapter = new TopicsFilterAdapter(this);
        topicsFilterAdapter.setItems(topics);
        // The adapter's items are the topics list, so the clicked position picks the same topic;
        // this switches to topic mode and reruns filtering with it.
        topicsFilterAdapter.setClickCallback((view, position) -> {
            topic = topicsFilterAdapter.getItems().get(position);
            updateType(SessionFilterType.TOPIC);
            updateContentFromFilters();
        });
        topicsRecyclerView.setHasFixedSize(true);
        topicsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        topicsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        topicsRecyclerView.setAdapter(topicsFilterAdapter);

        //Sessions
        sessionGridAdapter = new SessionGridAdapter(this);
        sessionGridAdapter.setChoiceMode(RecyclerAdapter.ChoiceMode.MULTIPLE_CHOICE);
        // The tap opens the player for that session, with a training source for tracking, and then
        // toggles the cell's mark, which multiple-choice mode allows for several cells at once.
        sessionGridAdapter.setClickCallback((view, position) -> {
            SessionHelper.displayPlayer(this, sessionGridAdapter.getItems().get(position), MixpanelManager.SessionSource.TRAINING, mixpanelManager);
            sessionGridAdapter.toggleItemView(position);
        });
        sessionsRecyclerView.setHasFixedSize(true);
        // Sessions are laid out three per row.
        sessionsRecyclerView.setLayoutManager(new GridLayoutManager(this, SESSION_COLUMN_COUNT));
        sessionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        sessionsRecyclerView.setAdapter(sessionGridAdapter);

        //Update content
        sessionManager = new SessionFilterManager(this);
        // A preset history or favorites type opens straight on that view with its labels set;
        // without one, or with the topic type, the topic filtering loads.
        if (filterType != null && filterType != SessionFilterType.TOPIC) {
            // updateFilters is called directly here because updateContentFromFilters would force
            // topic mode and override the preset type.
            updateFilters();
            updateType(filterType);
        } else {
            updateContentFromFilters();
        }
    }

    //UI Update
    @Override
    protected String getToolbarTitle() {
        return getString(R.string.tabbar_sessions);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_sessions;
    }

    /**
     * Runs after every filter change. It relabels the buttons, highlights the current topic,
     * forces topic mode so the history and favorites toggles turn off, and lets the superclass run
     * the filtering last.
     */
    @Override
    protected void updateContentFromFilters() {
        updateFilters();
        // indexOf gives -1 when topic is null or is not in topics.
        topicsFilterAdapter.toggleItemView(topics.indexOf(topic));
        updateType(SessionFilterType.TOPIC);
        super.updateContentFromFilters();
    }

    private void updateFilters() {
        // A null duration or topic leaves its button's earlier text in place, while the
        // environment label is always rebound.
        if (duration != null) {
            filterItemTime.bind(duration.getReadableDuration(this, isTablet));
        }
        if (topic != null) {
            filterItemTopic.bind(topic.title);
        }
        filterItemEnvironment.bind(environmentButtonTitleForCondition(condition));
    }

    private void updateType(SessionFilterType type) {
        // The mode is stored first. History and favorites start a library fetch and clear the
        // topic highlight; topic only resets the two toggles, because its caller starts the
        // filtering.
        filterType = type;
        switch (type) {
            case HISTORY:
                fetchMyLibrary(SessionFilterType.HISTORY);
                historyView.updateStatus(true);
                favoritesView.updateStatus(false);
                topicsFilterAdapter.clearSelectedItemViews();
                break;
            case FAVORITES:
                fetchMyLibrary(SessionFilterType.FAVORITES);
                historyView.updateStatus(false);
                favoritesView.updateStatus(true);
                topicsFilterAdapter.clearSelectedItemViews();
                break;
            case TOPIC:
                historyView.updateStatus(false);
                favoritesView.updateStatus(false);
                break;
        }
    }

    private String environmentButtonTitleForCondition(PracticeCondition condition) {
        // Any condition other than noisy, including null, gets the calm label: for example,
        // condition == calm gives the calm string, and so does null.
        return getString(condition == noisy ? R.string.training_filter_environment_noisy : R.string.trainning_filter_environment_calm);
    }

    private void refreshSessions(List<Session> sessions, SessionFilterType filterType) {
        // The loader is hidden whichever path showed it. A null list clears the grid instead of
        // being passed to setItems.
        LoadingHelper.showLoader(loadingView, false);
        if (sessions != null) {
            sessionGridAdapter.setItems(sessions);
        } else {
            sessionGridAdapter.clearItems();
        }

        //Update UI
        emptyView.setVisibility(sessions == null || sessions.isEmpty() ? View.VISIBLE : View.GONE);
        switch (filterType) {
            case HISTORY:
                emptyView.setText(getString(R.string.activity_empty));
                break;
            case FAVORITES:
                emptyView.setText(getString(R.string.fav_empty));
                break;
            case TOPIC:
                emptyView.setText(getString(R.string.trainning_no_results));
                break;
        }
    }

    private void fetchMyLibrary(SessionFilterType filterType) {
        APIController apiController = APIController.getInstance();
        // Library data needs an account. Without one, history and favorites open the
        // authentication screen with a matching explanation and tracking source.
        if (apiController.isAuthenticated()) {
            LoadingHelper.showLoader(loadingView, true);
            // The request is asynchronous; the callback runs later and uses the filterType
            // captured from this call.
            apiController.getLibraryApi().getMyLibrary().enqueue(new SafeCallback<LibraryResponse>() {
                @Override
                public void onSuccess(LibraryResponse response) {
                    // The response carries both lists, and only the one for the requested mode is
                    // shown.
                    switch (filterType) {
                        case HISTORY:
                            refreshSessions(response.history, filterType);
                            break;
                        case FAVORITES:
                            refreshSessions(response.favorites, filterType);
                            break;
                    }
                }

                @Override
                public void onFailure(LibraryResponse errorResponse, Response response) {
                    // Failures hide the loader and show a network error dialog; the grid keeps its
                    // previous items.
                    LoadingHelper.showLoader(loadingView, false);
                    DialogHelper.showNetworkErrorDialog(SessionsActivity.this);
                }

                @Override
                public void onNetworkError(Call<LibraryResponse> call, Throwable t) {
                    LoadingHelper.showLoader(loadingView, false);
                    DialogHelper.showNetworkErrorDialog(SessionsActivity.this);
                }
            });
        } else {
            String explanation = null;
            MixpanelManager.RegisterSource source = null;
            switch (filterType) {
                case HISTORY:
                    explanation = getString(R.string.authentication_no_account_history);
                    source = MixpanelManager.RegisterSource.HISTORY;
                    break;
                case FAVORITES:
                    explanation = getString(R.string.authentication_no_account_favorite);
                    source = MixpanelManager.RegisterSource.FAVORITES;
                    break;
            }
            // explanation stays null for the topic type, so no login screen opens then.
            if (explanation != null) {
                Intent intent = Henson.with(this)
                        .gotoAuthenticationActivity()
                        .explanation(explanation)
                        .source(source)
                        .build();
                startActivity(intent);
            }
        }

    }

    //Actions
    @OnClick(R.id.filter_time_container)
    void onFilterTime() {
        TrainingDuration[] allowedDurations = TrainingDuration.values();
        List<String> items = new ArrayList<>();
        // Labels are built in enum order, so the dialog's which index maps straight back into
        // allowedDurations: picking the second label selects values()[1].
        for (TrainingDuration allowedDuration : allowedDurations) {
            items.add(allowedDuration.getReadableDuration(this, isTablet));
        }

        new MaterialDialog.Builder(this)
                .items(items)
                .itemsCallback((dialog, itemView, which, text) -> {
                    // The source is recorded so that onSessionRefreshed tracks this pick as coming
                    // from training.
                    filterSource = MixpanelManager.FilterSource.TRAINING;
                    duration = allowedDurations[which];
                    updateContentFromFilters();
                })
                .show();
    }

    @OnClick(R.id.filter_environment_container)
    void onFilterEnvironment() {
        List<String> items = new ArrayList<>();
        for (PracticeCondition condition : conditions) {
            items.add(environmentButtonTitleForCondition(condition));
        }

        new MaterialDialog.Builder(this)
                .items(items)
                .itemsCallback((dialog, itemView, which, text) -> {
                    filterSource = MixpanelManager.FilterSource.TRAINING;
                    // which indexes conditions directly because the labels were built from that
                    // list in the same order.
                    condition = conditions.get(which);
                    updateContentFromFilters();
                })
                .show();
    }

    @OnClick(R.id.filter_topic_container)
    void onFilterTopic() {
        new MaterialDialog.Builder(this)
                .items(topics)
                .itemsCallback((dialog, itemView, which, text) -> {
                    filterSource = MixpanelManager.FilterSource.TRAINING;
                    // Picking a topic also switches to topic mode before the filtering runs.
                    topic = topics.get(which);
                    updateType(SessionFilterType.TOPIC);
                    updateContentFromFilters();
                })
                .show();
    }

    @OnClick(R.id.sessions_filter_history_button)
    void onHistoryClick() {
        // Only the mode changes; duration, condition and topic are kept for a later return to
        // topic mode.
        updateType(SessionFilterType.HISTORY);
    }

    @OnClick(R.id.sessions_filter_favorites_button)
    void onFavoritesClick() {
        updateType(SessionFilterType.FAVORITES);
    }


    //SessionFilterManager.SessionFilterManagerListener
    @Override
    public void onSessionRefreshed(List<Session> sessions) {
        // The result is tracked with the current filters, the last filter source and whether any
        // session matched.
        refreshSessions(sessions, SessionFilterType.TOPIC);
        mixpanelManager.trackTrainingFilter(filterSource, duration, condition, topic, sessions != null && !sessions.isEmpty());
    }

    @Override
    public void onError() {
        // Passing null clears the grid and shows the no-results text.
        refreshSessions(null, SessionFilterType.TOPIC);
    }

    //Download
    @Override
    public void onDownloadUpdate(DownloadStatusChangedEvent event) {
        super.onDownloadUpdate(event);
        // Every cell is redrawn so that download status changes show in the grid.
        sessionGridAdapter.notifyDataSetChanged();
    }
}
