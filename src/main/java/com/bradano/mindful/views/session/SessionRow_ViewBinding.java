/*
 * Connects a `SessionRow` to its inflated views in the Butter Knife manner. Each required view is
 * found by id in `source`, cast to its field type and stored on the row. Views that have a handler
 * get a `DebouncingOnClickListener` that calls the matching `SessionRow` method. Every view with a
 * listener is kept, so `unbind` can detach the listener, clear the row's fields and then let the
 * parent binding clean up. The binding is created once per inflated row, and `unbind` may be
 * called only once.
 */
package com.bradano.mindful.views.session;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.ActionButton;
import com.bradano.mindful.views.CustomSwipeHorizontalLayout;

public class SessionRow_ViewBinding extends AbstractSessionView_ViewBinding {

    /**
     * `unbind` sets this to null, and a null value marks the bindings as already cleared.
     */
    private SessionRow target;

    private View deleteActionView;
    private View favActionView;
    private View shareActionView;
    private View planActionView;
    private View swipeLayoutView;
    /**
     * The download indicator has no field on `SessionRow`, so this reference is the only way
     * `unbind` can reach its listener.
     */
    private View downloadIndicatorView;

    public SessionRow_ViewBinding(SessionRow target) {
        // With a single argument, the row itself is both the target and the root that views are
        // looked up under.
        this(target, target);
    }

    public SessionRow_ViewBinding(final SessionRow target, View source) {
        // The parent binding runs first and binds what the base class declares, before this class
        // binds the row's own views.
        super(target, source);
        this.target = target;

        // `findRequiredView` throws if the id is absent, and the description string names the
        // field and method in that error.
        View actionFav = Utils.findRequiredView(source, R.id.session_action_fav, "field 'favAction' and method 'onActionFavClicked'");
        target.favAction = Utils.castView(actionFav, R.id.session_action_fav, "field 'favAction'", ActionButton.class);
        favActionView = actionFav;
        // The debouncing listener drops rapid repeat taps, so each tap calls the handler only
        // once.
        actionFav.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionFavClicked();
            }
        });
        View actionDelete = Utils.findRequiredView(source, R.id.session_action_delete, "field 'deleteAction' and method 'onActionDeleteClicked'");
        target.deleteAction = Utils.castView(actionDelete, R.id.session_action_delete, "field 'deleteAction'", ActionButton.class);
        deleteActionView = actionDelete;
        actionDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionDeleteClicked();
            }
        });
        View actionShare = Utils.findRequiredView(source, R.id.session_action_share, "field 'shareAction' and method 'onActionShareClicked'");
        target.shareAction = Utils.castView(actionShare, R.id.session_action_share, "field 'shareAction'", ActionButton.class);
        shareActionView = actionShare;
        actionShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionShareClicked();
            }
        });
        View actionPlan = Utils.findRequiredView(source, R.id.session_action_plan, "field 'planAction' and method 'onActionPlanClicked'");
        target.planAction = Utils.castView(actionPlan, R.id.session_action_plan, "field 'planAction'", ActionButton.class);
        planActionView = actionPlan;
        actionPlan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionPlanClicked();
            }
        });
        View swipeLayout = Utils.findRequiredView(source, R.id.session_row_swiplayout, "field 'swipeLayout' and method 'onRootClicked'");
        target.swipeLayout = Utils.castView(swipeLayout, R.id.session_row_swiplayout, "field 'swipeLayout'", CustomSwipeHorizontalLayout.class);
        swipeLayoutView = swipeLayout;
        swipeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClicked();
            }
        });
        // The separator only needs its visibility changed, so it stays a plain `View`, with no
        // cast and no listener.
        target.environmentSeparator = Utils.findRequiredView(source, R.id.session_row_separator_2, "field 'environmentSeparator'");

        // This view is looked up only so its click can be wired; nothing is stored on the target.
        View downloadIndicator = Utils.findRequiredView(source, R.id.session_row_download_indicator, "method 'onDownloadClicked'");
        downloadIndicatorView = downloadIndicator;
        downloadIndicator.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SessionRow target = this.target;
        // A second call to `unbind` fails here instead of dereferencing the views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the row's fields means it no longer points at views after unbinding.
        target.favAction = null;
        target.deleteAction = null;
        target.shareAction = null;
        target.planAction = null;
        target.swipeLayout = null;

        target.environmentSeparator = null;

        // Each listener is detached so that a later click cannot reach the unbound row.
        favActionView.setOnClickListener(null);
        favActionView = null;
        deleteActionView.setOnClickListener(null);
        deleteActionView = null;
        shareActionView.setOnClickListener(null);
        shareActionView = null;
        planActionView.setOnClickListener(null);
        planActionView = null;
        swipeLayoutView.setOnClickListener(null);
        swipeLayoutView = null;
        downloadIndicatorView.setOnClickListener(null);
        downloadIndicatorView = null;

        // The parent cleanup runs last, after this class has released everything it added.
        super.unbind();
    }
}
