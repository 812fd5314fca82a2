/*
 * Base for the session list, cell and grid views. It inflates a layout chosen by the subclass into
 * itself, binds the child views, and fills them from a Session in bind. The constructor fixes the
 * order: it reads the tablet flag and the analytics manager, calls applyPaddings, inflates
 * getLayoutId(), then binds the views. bind stores the session and source that the favorite and
 * download handlers use later. A favorite toggle changes the shared Session at once and flips it
 * back if the server call does not succeed.
 */
package com.bradano.mindful.views.session;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractActivity;
import com.bradano.mindful.events.LibraryRefreshEvent;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.cards.RoundedImageView;
import com.bradano.mindful.webservices.APIController;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractSessionView extends RelativeLayout {

    @Nullable
    @BindView(R.id.session_image)
    RoundedImageView imageView;
    @Nullable
    @BindView(R.id.session_viewed_check)
    ImageView imageView_check;
    @BindView(R.id.session_duration)
    TextView durationView;
    @BindView(R.id.session_title)
    TextView titleView;
    @BindView(R.id.session_favorites)
    TextView favoritesView;
    @BindView(R.id.session_environment_icon)
    ImageView environmentIcon;

    @Nullable
    @BindView(R.id.session_row_download_indicator)
    ImageView downloadIndicatorImage;
    @Nullable
    @BindView(R.id.session_row_download_indicator_progress)
    ProgressBar downloadIndicatorProgress;

    protected final boolean isTablet;

    protected final MixpanelManager mixpanelManager;

    /**
     * Set by bind and read by the favorite and download handlers, which rely on bind having run
     * first.
     */
    protected Session session;
    protected MixpanelManager.SessionSource sessionSource;

    public AbstractSessionView(Context context) {
        this(context, null);
    }

    public AbstractSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isTablet = getResources().getBoolean(R.bool.is_tablet);
        // The context must be an AbstractActivity, otherwise this cast throws, so the view cannot
        // be built from a plain application context.
        this.mixpanelManager = ((AbstractActivity) getContext()).getMixpanelManager();
        // Runs from the base constructor, before any subclass constructor body or field
        // initializer, so overrides may only use resources and this view, not its bound children.
        applyPaddings();
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // Binding must follow the inflate, because it looks the child views up by id inside the
        // layout that was just attached.
        ButterKnife.bind(this, this);
    }

    protected abstract int getLayoutId();

    protected void applyPaddings() {

    }

    /**
     * Fills the shared views from the session and records the analytics source. Subclasses call it
     * first and then adjust views, as ProgramSessionRow does when it overwrites the title.
     */
    public void bind(Session session, MixpanelManager.SessionSource sessionSource) {
        this.session = session;
        this.sessionSource = sessionSource;

        this.titleView.setText(session.title);
        // The number is followed by a space and the localized suffix, so a duration of 10 shows as
        // "10 " plus the suffix string.
        this.durationView.setText(String.format("%d %s", session.duration, getResources().getString(R.string.home_session_duration_suffix)));
        if (this.imageView != null) {
            this.imageView.setImageURI(DownloadManager.getInstance(getContext()).getSessionImage(session));
        }

        if (this.imageView_check != null) {
            this.imageView_check.setVisibility(session.isFinished ? View.VISIBLE : View.GONE);
        }


        if (SessionHelper.isCalm(session)) {
            this.environmentIcon.setVisibility(View.VISIBLE);
            this.environmentIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ico_calm_dark));
        } else {
            this.environmentIcon.setVisibility(View.GONE);
        }

        // The status is read once at bind time, so the indicator does not follow later download
        // progress until bind runs again.
        DownloadManager.DownloadStatus status = DownloadManager.getInstance(getContext()).getSessionStatus(session.uuid);
        switch (status) {
            case DOWNLOADED:
                if (this.downloadIndicatorImage != null) {
                    this.downloadIndicatorImage.setVisibility(View.VISIBLE);
                    this.downloadIndicatorImage.setImageResource(R.drawable.ico_smartphone);
                    this.downloadIndicatorImage.setClickable(false);
                }
                if (this.downloadIndicatorProgress != null) {
                    this.downloadIndicatorProgress.setVisibility(View.GONE);
                }
                break;
            // Only UNAVAILABLE makes the indicator clickable and shows the cloud icon; the other
            // two states disable clicks.
            case UNAVAILABLE:
                if (this.downloadIndicatorImage != null) {
                    this.downloadIndicatorImage.setVisibility(View.VISIBLE);
                    this.downloadIndicatorImage.setImageResource(R.drawable.ico_cloud_dl);
                    this.downloadIndicatorImage.setClickable(true);
                }
                if (this.downloadIndicatorProgress != null) {
                    this.downloadIndicatorProgress.setVisibility(View.GONE);
                }
                break;
            case DOWNLOADING:
                if (this.downloadIndicatorImage != null) {
                    this.downloadIndicatorImage.setVisibility(View.GONE);
                    this.downloadIndicatorImage.setClickable(false);
                }
                if (this.downloadIndicatorProgress != null) {
                    this.downloadIndicatorProgress.setVisibility(View.VISIBLE);
                    this.downloadIndicatorProgress.animate();
                }
                break;
        }

        updateFavIcon(session);
    }

    /**
     * A favorite count of 0 gives no text and the light color, while 3 gives "3" in the primary
     * color. The heart icon follows is_favorite alone.
     */
    private void updateFavIcon(Session session) {
        @DrawableRes
        int favIcon = (session.is_favorite ? R.drawable.ico_fav_on : R.drawable.ico_fav_off);
        this.favoritesView.setCompoundDrawablesWithIntrinsicBounds(favIcon, 0, 0, 0);
        this.favoritesView.setText(session.favorites > 0 ? String.format("%d", session.favorites) : null);
        this.favoritesView.setTextColor(ContextCompat.getColor(getContext(), session.favorites > 0 ? R.color.colorPrimary : R.color.text_light));
    }

    /**
     * Flips is_favorite and moves the count by one, never below 0: 5 while favorited becomes 4,
     * and 0 becomes 1 when favorited.
     */
    private void updateFav(Session session) {
        boolean previousValue = session.is_favorite;
        // A favorited session whose count is already 0 keeps 0, while the flag still flips to not
        // favorited.
        if (!previousValue || session.favorites > 0) {
            int nbFav = session.favorites + (previousValue ? -1 : 1);
            session.favorites = nbFav;
        }
        session.is_favorite = !previousValue;
    }

    /**
     * Called once for the immediate change and again to undo it; because updateFav flips the
     * values, two calls restore the originals. Subclasses override it to refresh extra controls.
     */
    protected void updateFavoriteView() {

        updateFav(session);

        updateFavIcon(session);
    }

    protected void toggleFavorite() {
        if (APIController.getInstance().isAuthenticated()) {
            updateFavoriteView();
            Callback<Void> callback = new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // A reply that is not successful undoes the change. The library refresh event
                    // is posted whether or not the reply succeeded.
                    if (!response.isSuccessful()) {
                        updateFavoriteView();
                    }
                    EventBus.getDefault().post(new LibraryRefreshEvent());
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A network or parse failure also undoes the change and shows the error
                    // dialog, without posting the refresh event.
                    updateFavoriteView();
                    DialogHelper.showNetworkErrorDialog(getContext());
                }
            };
            SessionHelper.updateFavorite(session, sessionSource, mixpanelManager, callback);
        } else {
            getContext().startActivity(new Intent(Henson.with(getContext()).gotoAuthenticationActivity().explanation(getContext().getString(R.string.authentication_no_account_favorite)).source(MixpanelManager.RegisterSource.SESSION_FAVORITE).build()));
        }
    }
}
