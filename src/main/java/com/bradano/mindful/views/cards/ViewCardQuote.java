/*
 * Shows a quote card from view_card_quote. The constructor inflates the layout into this view and
 * binds the background image and a single title text. bindQuoteCard sets the quote text and starts
 * loading the image URL into the background; unlike the link-style cards there is no underlined
 * call-to-action line.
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
import com.bradano.mindful.models.cards.CardQuote;

/** Quote card view */
public class ViewCardQuote extends RelativeLayout {
    @BindView(R.id.card_background)
    ImageView background;

    @BindView(R.id.card_title)
    TextView title;

    public ViewCardQuote(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_card_quote, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Call only after construction has bound the fields; after an unbind both fields are null.
     */
    public void bindQuoteCard(CardQuote cardQuote) {
        title.setText(cardQuote.title);

        // Background
        ImageHelper.loadImage(getContext(), background, cardQuote.image);
    }

}
