/*
 * Shows one session as a swipeable row in a list. After `AbstractSessionView` binds a `Session`,
 * `refreshActions` shows the delete action only for downloaded sessions and sets the favorite
 * action's icon and label from `is_favorite`. Each swipe-menu action or tap passes the current
 * `session`, `sessionSource` and `mixpanelManager` to a helper or to `DownloadManager`. Click
 * handlers are wired by `SessionRow_ViewBinding`. The constructor uses the bound action buttons
 * right after `super` returns, so they must already be bound by then.
 */
package com.bradano.mindful.views.session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.HandlerHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.helpers.ShareHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.ActionButton;
import com.bradano.mindful.views.CustomSwipeHorizontalLayout;

public class SessionRow extends AbstractSessionView {

    @BindView(R.id.session_action_delete) ActionButton deleteAction;
    @BindView(R.id.session_action_fav) ActionButton favAction;
    @BindView(R.id.session_action_share) ActionButton shareAction;
    @BindView(R.id.session_action_plan) ActionButton planAction;
    @BindView(R.id.session_row_swiplayout) CustomSwipeHorizontalLayout swipeLayout;
    @BindView(R.id.session_row_separator_2) View environmentSeparator;

    public SessionRow(Context context) {
        this(context, null);
    }

    public SessionRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These are only starting labels; `bind` and `refreshActions` set the favorite icon and
        // text again from the bound session.
        favAction.setIcon(R.drawable.row_action_unfav);
        favAction.setText(R.string.library_cell_fav);
        deleteAction.setIcon(R.drawable.row_action_delete);
        deleteAction.setText(R.string.library_cell_delete);

        shareAction.setIcon(R.drawable.row_action_share);
        shareAction.setText(R.string.library_cell_share);
        planAction.setIcon(R.drawable.row_action_plan);
        planAction.setText(R.string.library_cell_plan);
    }

    @Override
    public void bind(Session session, MixpanelManager.SessionSource sessionSource) {
        super.bind(session, sessionSource);
        // This runs after `super.bind` so that `session` is already the new session when the
        // actions are recomputed.
        refreshActions();
        // The extra separator shows only for sessions that `SessionHelper.isCalm` accepts, and is
        // removed from layout otherwise.
        environmentSeparator.setVisibility(SessionHelper.isCalm(session) ? VISIBLE : GONE);
    }

    @Override
    protected void updateFavoriteView() {
        super.updateFavoriteView();
        refreshActions();
    }

    /**
     * Delegates to the swipe layout, which runs the animation.
     */
    public void animateBreath() {
        swipeLayout.animateBreath();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_session_row;
    }

    /**
     * Delete is offered only when the session is on the device. A status not listed in the switch
     * leaves the delete button's visibility as it was.
     */
    private void refreshActions() {
        switch (DownloadManager.getInstance(getContext()).getSessionStatus(session.uuid)) {
            case UNAVAILABLE:
            case DOWNLOADING:
                deleteAction.setVisibility(GONE);
                break;
            case DOWNLOADED:
                deleteAction.setVisibility(VISIBLE);
                break;
        }
        // The label names what a tap will do: a favorite session shows the unfavorite icon and
        // text, and a non-favorite one shows favorite.
        if (session.is_favorite) {
            favAction.setIcon(R.drawable.row_action_unfav);
            favAction.setText(R.string.library_cell_unfav);
        } else {
            favAction.setIcon(R.drawable.row_action_fav);
            favAction.setText(R.string.library_cell_fav);
        }
    }

    @OnClick(R.id.session_action_delete)
    public void onActionDeleteClicked() {
        // The menu closes over 150 ms, and removal is posted 200 ms later on the background
        // handler. The file is therefore removed only after the close animation has had time to
        // finish.
        swipeLayout.smoothCloseMenu(150);
        // The tapped session is kept: the row may be bound to another one within the delay.
        Session tappedSession = session;
        HandlerHelper.getInstance().getBackgroundHandler().postDelayed(() -> DownloadManager.getInstance(getContext()).removeSession(tappedSession), 200);
    }

    @OnClick(R.id.session_action_fav)
    public void onActionFavClicked() {
        // The toggle must come before `refreshActions` so the label flips at once. For example, a
        // non-favorite session then shows "unfav".
        toggleFavorite();
        refreshActions();
        swipeLayout.smoothCloseMenu(250);
    }


    @OnClick(R.id.session_action_plan)
    public void onActionPlanClicked() {
        // Opens event creation for this session through `SessionHelper`, passing the source and
        // analytics manager.
        SessionHelper.createEvent(getContext(), session, sessionSource, mixpanelManager);
    }

    @OnClick(R.id.session_action_share)
    public void onActionShareClicked() {
        // Sharing is handed to `ShareHelper` together with the same source and analytics context.
        ShareHelper.share(getContext(), session, sessionSource, mixpanelManager);
    }

    @OnClick(R.id.session_row_swiplayout)
    public void onRootClicked() {
        // A tap on the row body, outside the swipe actions, opens the player for the session.
        SessionHelper.displayPlayer(getContext(), session, sessionSource, mixpanelManager);
    }

    @OnClick(R.id.session_row_download_indicator)
    public void onDownloadClicked() {
        // Starts the download. The row changes later through `bind` or `refreshActions`, not here.
        DownloadManager.getInstance(getContext()).downloadSession(session, mixpanelManager, sessionSource);
    }
}
