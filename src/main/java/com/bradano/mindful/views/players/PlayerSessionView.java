/*
 * Player variant for a meditation session. The constructor inflates the session layout and binds
 * both the inherited player views and its own banner views. bind(Session) hides the shared title
 * and fills a banner instead. The session image from the download manager serves as both the full
 * background and the banner icon. The banner also shows the title, a pluralized duration and, for
 * calm sessions only, an environment icon.
 */
package com.bradano.mindful.views.players;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.cards.RoundedImageView;

public class PlayerSessionView extends PlayerView {

    @BindView(R.id.player_banner_icon)
    RoundedImageView bannerIconView;

    @BindView(R.id.player_banner_environment_icon)
    ImageView bannerEnvironmentIcon;

    @BindView(R.id.player_banner_title)
    TextView bannerTitleView;

    @BindView(R.id.player_banner_duration)
    TextView bannerDurationView;

    public PlayerSessionView(Context context) {
        this(context, null);
    }

    public PlayerSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_player_session, this, true);
        ButterKnife.bind(this, this);
    }

    public void bind(Session session) {
        // The title is hidden because the banner carries the session title instead.
        titleView.setVisibility(View.GONE);

        // Background
        ImageHelper.loadImage(getContext(), backgroundView, DownloadManager.getInstance(getContext()).getSessionImage(session));

        // Banner
        DownloadManager downloadManager = DownloadManager.getInstance(getContext());

        bannerIconView.setImageURI(downloadManager.getSessionImage(session));
        bannerTitleView.setText(session.title);
        // session.duration both selects the plural form and fills in the number. In English, for
        // example, 1 picks the "one" wording and 10 the "other" wording, each with the number
        // formatted in.
        bannerDurationView.setText(getResources().getQuantityString(R.plurals.player_duration, session.duration, session.duration));

        // Visibility is set in both branches on every bind, so a view that is rebound does not
        // keep the icon from an earlier calm session.
        if (SessionHelper.isCalm(session)) {
            bannerEnvironmentIcon.setVisibility(View.VISIBLE);
            bannerEnvironmentIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ico_calm_light));
        } else {
            bannerEnvironmentIcon.setVisibility(View.GONE);
        }
    }
}
