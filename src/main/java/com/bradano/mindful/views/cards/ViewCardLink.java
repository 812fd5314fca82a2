/*
 * Shows a link card. The constructor inflates view_card_link into this layout and binds a
 * background image and two text views. bindLinkCard then copies a CardLink's title and
 * call-to-action text into them and starts loading its image as the background, so it relies on
 * the constructor having bound those fields first.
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
import com.bradano.mindful.models.cards.CardLink;

/** Link card view */
public class ViewCardLink extends RelativeLayout {
    @BindView(R.id.card_background)
    ImageView background;

    @BindView(R.id.card_link)
    TextView link;

    @BindView(R.id.card_title)
    TextView title;

    public ViewCardLink(Context context) {
        super(context);

        // The layout is attached to this view so that ButterKnife.bind(this, this) can find the
        // children among this view's own descendants.
        LayoutInflater.from(context).inflate(R.layout.view_card_link, this, true);
        ButterKnife.bind(this, this);
    }

    public void bindLinkCard(CardLink cardLink) {
        title.setText(cardLink.title);
        link.setText(cardLink.cta);
        // OR-ing the underline bit keeps the paint's other flags, and repeating the call on a
        // recycled view leaves the flags unchanged.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Background
        ImageHelper.loadImage(getContext(), background, cardLink.image);
    }

}
