/*
 * Shows a program card using view_card_link, the same layout as the link and topic cards. The
 * constructor inflates and binds the background, title and link views. bindProgramCard writes a
 * CardProgram's title and call-to-action text, underlines the latter, and starts loading its image
 * into the background.
 */
package com.bradano.mindful.views.cards;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.models.cards.CardProgram;

/** Program card view */
public class ViewCardProgram extends RelativeLayout {
    @BindView(R.id.card_background)
    ImageView background;

    @BindView(R.id.card_link)
    TextView link;

    @BindView(R.id.card_title)
    TextView title;

    public ViewCardProgram(Context context) {
        super(context);

        // Because this reuses view_card_link, the bound ids card_background, card_title and
        // card_link must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.view_card_link, this, true);
        ButterKnife.bind(this, this);
    }

    public void bindProgramCard(CardProgram cardProgram) {
        title.setText(cardProgram.title);
        link.setText(cardProgram.cta);
        // The existing paint flags are kept and only the underline bit is added.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Background
        ImageHelper.loadImage(getContext(), background, cardProgram.image);
    }

}
