/*
 * Abstract base for play-style cards such as the audio and session cards. Its constructor inflates
 * view_card_play into this layout and binds five child views. Subclasses then fill those views in
 * their own bind methods, and because binding happens here, all five protected fields are set
 * before a subclass constructor body runs.
 */
package com.bradano.mindful.views.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

/** Play card base class */
public abstract class ViewCardPlay extends RelativeLayout {
    @BindView(R.id.card_background)
    protected ImageView background;

    /**
     * Declared as RoundedImageView, so the layout must use that custom class for card_thumbnail or
     * binding fails.
     */
    @BindView(R.id.card_thumbnail)
    protected RoundedImageView thumbnail;

    /**
     * Left visible here; each subclass decides whether to hide it.
     */
    @BindView(R.id.card_title)
    protected TextView titleView;

    @BindView(R.id.card_name)
    protected TextView nameView;

    @BindView(R.id.card_subtitle)
    protected TextView subtitleView;


    public ViewCardPlay(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_card_play, this, true);
        ButterKnife.bind(this, this);
    }

}
