/*
 * Binds the grid-only views and wires five click handlers on top of the base binding, which the
 * constructor runs first. Each click listener calls the matching SessionGrid method, and the
 * clicked views are kept in fields so unbind can detach their listeners. unbind clears the grid
 * fields, removes the listeners, and finally hands over to the base unbind, which clears the
 * shared fields.
 */
package com.bradano.mindful.views.session;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;

public class SessionGrid_ViewBinding extends AbstractSessionView_ViewBinding {
    /**
     * A typed reference kept apart from the base one; it is nulled on unbind so a second call is
     * caught.
     */
    private SessionGrid target;

    /**
     * Kept only to remove the listeners on unbind. The share and calendar buttons have no field on
     * SessionGrid, so these are their only references here.
     */
    private View actionButtonClick;
    private View downloadButtonClick;
    private View favoriteButtonClick;
    private View shareButtonClick;
    private View calendarButtonClick;

    @UiThread
    public SessionGrid_ViewBinding(SessionGrid target) {
        this(target, target);
    }

    @UiThread
    public SessionGrid_ViewBinding(final SessionGrid target, View source) {
        super(target, source);
        this.target = target;

        target.overlay = Utils.findRequiredViewAsType(source, R.id.sessions_grid_overlay, "field 'overlay'", CardView.class);

        // One lookup serves both the field and the click listener; castView then checks the type
        // and fails with the field name if it does not match.
        View actionButtonView = Utils.findRequiredView(source, R.id.session_grid_action_button, "field 'actionButton' and method 'onAction'");
        target.actionButton = Utils.castView(actionButtonView, R.id.session_grid_action_button, "field 'actionButton'", RoundedButtonShapeView.class);
        this.actionButtonClick = actionButtonView;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap
        // normally triggers the handler once.
        actionButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction();
            }
        });

        View downloadButtonView = Utils.findRequiredView(source, R.id.session_grid_download_button, "field 'downloadButton' and method 'onDownload'");
        target.downloadButton = Utils.castView(downloadButtonView, R.id.session_grid_download_button, "field 'downloadButton'", ImageView.class);
        this.downloadButtonClick = downloadButtonView;
        downloadButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownload();
            }
        });

        View favoriteButtonView = Utils.findRequiredView(source, R.id.session_grid_favorite_button, "field 'favoriteButton' and method 'onFavorite'");
        target.favoriteButton = Utils.castView(favoriteButtonView, R.id.session_grid_favorite_button, "field 'favoriteButton'", ImageView.class);
        this.favoriteButtonClick = favoriteButtonView;
        favoriteButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFavorite();
            }
        });

        target.downloadProgressContainer = Utils.findRequiredViewAsType(source, R.id.session_grid_ddl_progress_container, "field 'downloadProgressContainer'", ViewGroup.class);
        target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.session_grid_ddl_progress, "field 'downloadProgress'", ProgressBar.class);

        // The same local variable is reused for the share and calendar buttons, since neither is
        // stored on the target.
        View view = Utils.findRequiredView(source, R.id.session_grid_share_button, "method 'onShare'");
        this.shareButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });

        view = Utils.findRequiredView(source, R.id.session_grid_calendar_button, "method 'onCalendar'");
        this.calendarButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SessionGrid target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.overlay = null;
        target.actionButton = null;
        target.downloadButton = null;
        target.favoriteButton = null;
        target.downloadProgressContainer = null;
        target.downloadProgress = null;

        // Removing the listeners stops clicks from reaching a target whose fields are now null.
        this.actionButtonClick.setOnClickListener(null);
        this.actionButtonClick = null;
        this.downloadButtonClick.setOnClickListener(null);
        this.downloadButtonClick = null;
        this.favoriteButtonClick.setOnClickListener(null);
        this.favoriteButtonClick = null;
        this.shareButtonClick.setOnClickListener(null);
        this.shareButtonClick = null;
        this.calendarButtonClick.setOnClickListener(null);
        this.calendarButtonClick = null;

        // Runs last, after the grid state is cleared; subclasses that override unbind must also
        // call it, as @CallSuper requires.
        super.unbind();
    }
}
