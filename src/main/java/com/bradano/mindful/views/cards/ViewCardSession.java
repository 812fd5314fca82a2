/*
 * Fills the shared play-card layout from a CardSession: the title goes into the name line, the
 * duration into a pluralised minutes subtitle, and one image URL into both the rounded thumbnail
 * and the background. Unlike the audio card, it leaves titleView visible and unchanged.
 */
package com.bradano.mindful.views.cards;

import android.content.Context;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.models.cards.CardSession;

/** Session card view */
public class ViewCardSession extends ViewCardPlay {
    public ViewCardSession(Context context) {
        super(context);
    }

    public void bindSessionCard(CardSession cardSession) {
        nameView.setText(cardSession.title);
        // The first duration selects the plural form and the second fills it, so 10 yields the
        // plural string showing 10.
        subtitleView.setText(getResources().getQuantityString(R.plurals.card_minute_count,
                cardSession.duration, cardSession.duration));

        // Thumbnail
        thumbnail.setImageURI(cardSession.image);

        // Background
        ImageHelper.loadImage(getContext(), background, cardSession.image);
    }

}
