/*
 * A grid tile for a training session, with an overlay of actions: favorite, download or delete,
 * share, and add to calendar. bind fills the shared views through the base class, then the
 * player-style favorite button, the overlay visibility and the download button. The action button
 * toggles the overlay and notifies an optional listener. Favorite changes reuse the base toggle,
 * and the overridden updateFavoriteView keeps the extra button in step with both the immediate
 * change and any rollback.
 */
package com.bradano.mindful.views.session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.helpers.ShareHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;

public class SessionGrid extends AbstractSessionView {

    @BindView(R.id.sessions_grid_overlay)
    CardView overlay;
    @BindView(R.id.session_grid_action_button)
    RoundedButtonShapeView actionButton;
    @BindView(R.id.session_grid_download_button)
    ImageView downloadButton;
    @BindView(R.id.session_grid_favorite_button)
    ImageView favoriteButton;

    @BindView(R.id.session_grid_ddl_progress_container)
    ViewGroup downloadProgressContainer;
    @BindView(R.id.session_grid_ddl_progress)
    ProgressBar downloadProgress;

    /**
     * Optional; when it is null, action clicks still toggle the overlay.
     */
    private OnSessionGridActionListener listener;

    public SessionGrid(Context context) {
        this(context, null);
    }

    public SessionGrid(Context context, AttributeSet attrs) {
        super(context, attrs);

        // titleView is already bound by the end of the base constructor, so it can be used here;
        // tablets get two title lines and phones one.
        this.titleView.setLines(isTablet ? 2 : 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_session_grid;
    }

    public void setOnSessionGridActionListener(OnSessionGridActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyPaddings() {
        super.applyPaddings();
        int padding = getResources().getDimensionPixelSize(R.dimen.sessions_grid_margin);
        // Equal padding on all four sides from sessions_grid_margin; this runs during the base
        // constructor.
        this.setPadding(padding, padding, padding, padding);
    }

    /**
     * Always uses TRAINING as the analytics source. The base bind must run first, because the
     * helpers below read this.session.
     */
    public void bind(Session session, boolean showActions) {
        super.bind(session, MixpanelManager.SessionSource.TRAINING);
        updateFavButton();
        updateActionsVisibility(showActions);
        configureDownloadButton();
    }

    private void updateFavButton() {
        this.favoriteButton.setImageResource(this.session.is_favorite ? R.drawable.ico_fav_player_on : R.drawable.ico_fav_player_off);
    }

    @OnClick(R.id.session_grid_action_button)
    void onAction() {
        // Toggles the overlay: a hidden overlay is shown and a visible one is hidden, and then the
        // listener receives the session.
        updateActionsVisibility(this.overlay.getVisibility() == View.GONE);
        if (this.listener != null) {
            this.listener.onActionClick(session);
        }
    }

    @OnClick(R.id.session_grid_favorite_button)
    void onFavorite() {
        toggleFavorite();
    }

    /**
     * The choice follows the status at click time: UNAVAILABLE starts a download, DOWNLOADED
     * removes the session, and DOWNLOADING ignores the click. The button icon is not refreshed
     * here; it changes on the next bind.
     */
    @OnClick(R.id.session_grid_download_button)
    void onDownload() {
        DownloadManager downloadManager = DownloadManager.getInstance(getContext());
        DownloadManager.DownloadStatus downloadStatus = downloadManager.getSessionStatus(session.uuid);
        switch (downloadStatus) {
            case UNAVAILABLE:
                downloadManager.downloadSession(this.session, this.mixpanelManager, this.sessionSource);
                break;
            case DOWNLOADED:
                downloadManager.removeSession(this.session);
                break;
            case DOWNLOADING:
                break;
        }
    }

    @OnClick(R.id.session_grid_share_button)
    void onShare() {
        ShareHelper.share(getContext(), this.session, this.sessionSource, this.mixpanelManager);
    }

    @OnClick(R.id.session_grid_calendar_button)
    void onCalendar() {
        SessionHelper.createEvent(getContext(), this.session, this.sessionSource, this.mixpanelManager);
    }

    @Override
    protected void updateFavoriteView() {
        // The base call flips the shared Session first, so updateFavButton reads the new
        // is_favorite.
        super.updateFavoriteView();
        updateFavButton();
    }


    private void updateActionsVisibility(boolean showActions) {
        // When the actions are shown the action button takes the primary color; when they are
        // hidden it takes the grid button color.
        if (showActions) {
            this.overlay.setVisibility(View.VISIBLE);
            this.actionButton.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            this.overlay.setVisibility(View.GONE);
            this.actionButton.setColor(ContextCompat.getColor(getContext(), R.color.sessions_grid_action_button));
        }
    }

    private void configureDownloadButton() {
        DownloadManager downloadManager = DownloadManager.getInstance(getContext());
        DownloadManager.DownloadStatus downloadStatus = downloadManager.getSessionStatus(session.uuid);
        switch (downloadStatus) {
            case UNAVAILABLE:
                this.downloadButton.setImageResource(R.drawable.ico_ddl_player);
                this.downloadButton.setBackgroundResource(R.drawable.circle_green_shape);
                this.downloadProgressContainer.setVisibility(GONE);
                this.downloadProgress.setVisibility(GONE);
                break;
            case DOWNLOADED:
                this.downloadButton.setImageResource(R.drawable.row_action_delete);
                this.downloadButton.setBackgroundResource(R.drawable.circle_red_shape);
                this.downloadProgressContainer.setVisibility(GONE);
                this.downloadProgress.setVisibility(GONE);
                break;
            // While downloading, only the progress views change, and the button keeps whatever
            // icon and background it had before.
            case DOWNLOADING:
                this.downloadProgressContainer.setVisibility(VISIBLE);
                this.downloadProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Receives the bound session after each click on the action button, once the overlay has been
     * toggled.
     */
    public interface OnSessionGridActionListener {
        void onActionClick(Session session);
    }
}
