/*
 * Shows a video card from view_card_video. The constructor inflates that layout into this view and
 * binds a background image and a title text. bindVideoCard puts the video's title in the text view
 * and starts loading its image URL into the background; there is no call-to-action line.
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
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.models.cards.CardVideo;

/** Video card view */
public class ViewCardVideo extends RelativeLayout {
    @BindView(R.id.card_background)
    ImageView background;

    @BindView(R.id.card_title)
    TextView title;

    public ViewCardVideo(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_card_video, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Relies on the constructor having bound both fields; after an unbind they are null.
     */
    public void bindVideoCard(CardVideo cardVideo) {
        title.setText(cardVideo.title);

        // Background
        ImageHelper.loadImage(getContext(), background, cardVideo.image);
    }
}
