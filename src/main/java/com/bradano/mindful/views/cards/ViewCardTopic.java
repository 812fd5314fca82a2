/*
 * Shows a topic card with view_card_link, the layout shared with the link and program cards. The
 * constructor inflates and binds the background, title and link views. bindTopicCard writes the
 * topic's title and call-to-action text, underlines the call-to-action, and starts loading the
 * topic image into the background.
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
import com.bradano.mindful.models.cards.CardTopic;

/** Topic card view */
public class ViewCardTopic extends RelativeLayout {
    @BindView(R.id.card_background)
    ImageView background;

    @BindView(R.id.card_link)
    TextView link;

    @BindView(R.id.card_title)
    TextView title;

    public ViewCardTopic(Context context) {
        super(context);
        // Unlike the other card constructors, inflation follows super directly; the attach flag
        // lets the bind call below find the children within this view.
        LayoutInflater.from(context).inflate(R.layout.view_card_link, this, true);
        ButterKnife.bind(this, this);
    }

    public void bindTopicCard(CardTopic cardTopic) {
        title.setText(cardTopic.title);
        link.setText(cardTopic.cta);
        // Adding the bit with OR keeps any flags already on the paint.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Background
        ImageHelper.loadImage(getContext(), background, cardTopic.image);
    }

}
