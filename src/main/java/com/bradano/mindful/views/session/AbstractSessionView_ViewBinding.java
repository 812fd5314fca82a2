/*
 * Connects the AbstractSessionView fields to the child views of a layout and clears them later;
 * ButterKnife.bind(this, this) reaches the two-argument constructor, with the view as both target
 * and source. Optional lookups leave a field null when the layout lacks that id, and required
 * lookups fail when it is missing.
 */
package com.bradano.mindful.views.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.cards.RoundedImageView;

public class AbstractSessionView_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can detect a second call; it is null after unbinding.
     */
    private AbstractSessionView target;

    @UiThread
    public AbstractSessionView_ViewBinding(AbstractSessionView target) {
        this(target, target);
    }

    @UiThread
    public AbstractSessionView_ViewBinding(AbstractSessionView target, View source) {
        this.target = target;

        // The quoted text only names the field in the error reported for a wrong type or a missing
        // required view.
        target.imageView = Utils.findOptionalViewAsType(source, R.id.session_image, "field 'imageView'", RoundedImageView.class);
        target.imageView_check = Utils.findOptionalViewAsType(source, R.id.session_viewed_check, "field 'imageView_check'", ImageView.class);
        target.durationView = Utils.findRequiredViewAsType(source, R.id.session_duration, "field 'durationView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.session_title, "field 'titleView'", TextView.class);
        target.environmentIcon = Utils.findRequiredViewAsType(source, R.id.session_environment_icon, "field 'environmentIcon'", ImageView.class);
        target.favoritesView = Utils.findRequiredViewAsType(source, R.id.session_favorites, "field 'favoritesView'", TextView.class);
        target.downloadIndicatorImage = Utils.findOptionalViewAsType(source, R.id.session_row_download_indicator, "field 'downloadIndicatorImage'", ImageView.class);
        target.downloadIndicatorProgress = Utils.findOptionalViewAsType(source, R.id.session_row_download_indicator_progress, "field 'downloadIndicatorProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbstractSessionView target = this.target;
        // Unbinding twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, the required ones included, so the
        // target's views must not be used after this.
        target.imageView = null;
        target.imageView_check = null;
        target.durationView = null;
        target.titleView = null;
        target.environmentIcon = null;
        target.favoritesView = null;
        target.downloadIndicatorImage = null;
        target.downloadIndicatorProgress = null;
    }
}
