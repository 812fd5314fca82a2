/*
 * Fills the shared play-card layout from a CardAudio model. The title goes into the name line, the
 * duration becomes a pluralised minutes subtitle, and one image URL feeds both the rounded
 * thumbnail and the background. The layout's separate title view is hidden for audio cards.
 */
package com.bradano.mindful.views.cards;

import android.content.Context;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.models.cards.CardAudio;

/** Audio card view */
public class ViewCardAudio extends ViewCardPlay {
    public ViewCardAudio(Context context) {
        super(context);

        // The superclass constructor has already bound the fields, so titleView is non-null here.
        titleView.setVisibility(GONE);
    }

    public void bindAudioCard(CardAudio cardAudio) {
        nameView.setText(cardAudio.title);
        // duration is passed twice: the first picks the plural form and the second fills the
        // format, so 1 gives the singular string and 5 gives the plural containing 5.
        subtitleView.setText(getResources().getQuantityString(R.plurals.card_minute_count,
                cardAudio.duration, cardAudio.duration));

        // Thumbnail
        thumbnail.setImageURI(cardAudio.image);

        // Background
        ImageHelper.loadImage(getContext(), background, cardAudio.image);
    }

}
