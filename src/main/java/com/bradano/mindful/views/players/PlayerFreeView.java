/*
 * Player variant for free training. Everything is set in the constructor: it inflates its layout,
 * binds the inherited fields, then shows a fixed balloon background and the free-training title,
 * so no bind call is needed.
 */
package com.bradano.mindful.views.players;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class PlayerFreeView extends PlayerView {

    public PlayerFreeView(Context context) {
        this(context, null);
    }

    public PlayerFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_player_free, this, true);
        ButterKnife.bind(this, this);

        backgroundView.setImageResource(R.drawable.bg_balloon);
        titleView.setText(getResources().getString(R.string.free_trainning_title));
    }
}
