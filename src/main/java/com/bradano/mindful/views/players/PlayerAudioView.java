/*
 * Player variant for an audio card. The constructor inflates the audio layout and binds the fields
 * inherited from PlayerView; bind(CardAudio) then loads the card image as background and shows the
 * card title.
 */
package com.bradano.mindful.views.players;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.models.cards.CardAudio;

public class PlayerAudioView extends PlayerView {

    public PlayerAudioView(Context context) {
        this(context, null);
    }

    public PlayerAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_player_audio, this, true);
        // This must run after inflate so that the inherited fields can find their views in this
        // layout.
        ButterKnife.bind(this, this);
    }

    public void bind(CardAudio cardAudio) {
        ImageHelper.loadImage(getContext(), backgroundView, cardAudio.image);
        titleView.setText(cardAudio.title);
    }
}
