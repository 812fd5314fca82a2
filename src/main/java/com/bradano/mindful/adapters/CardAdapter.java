/*
 * Shows a feed of mixed card models, choosing a card view class for each model by its runtime type
 * and forwarding taps to one registered listener. getItemViewType maps each AbstractCard subclass
 * to an integer, onCreateItemView builds the matching view for that integer, and onBindItemView
 * uses the same integer again to cast both model and view before binding. The three switches must
 * stay in step: a card class added to one but not the others throws IllegalArgumentException
 * during layout. Quote cards are displayed but never clickable.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.models.cards.CardLink;
import com.bradano.mindful.models.cards.CardProgram;
import com.bradano.mindful.models.cards.CardQuote;
import com.bradano.mindful.models.cards.CardSession;
import com.bradano.mindful.models.cards.CardTopic;
import com.bradano.mindful.models.cards.CardVideo;
import com.bradano.mindful.views.cards.ViewCardAudio;
import com.bradano.mindful.views.cards.ViewCardLink;
import com.bradano.mindful.views.cards.ViewCardProgram;
import com.bradano.mindful.views.cards.ViewCardQuote;
import com.bradano.mindful.views.cards.ViewCardSession;
import com.bradano.mindful.views.cards.ViewCardTopic;
import com.bradano.mindful.views.cards.ViewCardVideo;

public class CardAdapter extends RecyclerAdapter<AbstractCard> {
    /**
     * View type ids start at 1; each constant pairs one card model with one view class.
     */
    private static final int AUDIO_TYPE = 1;
    private static final int LINK_TYPE = 2;
    private static final int QUOTE_TYPE = 3;
    private static final int SESSION_TYPE = 4;
    private static final int TOPIC_TYPE = 5;
    private static final int VIDEO_TYPE = 6;
    private static final int PROGRAM_TYPE = 7;

    /**
     * Optional; while null, taps on cards do nothing.
     */
    private CardClickListener cardClickListener;

    public CardAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case AUDIO_TYPE: {
                // Card views are built in code rather than inflated, so they start without layout
                // params.
                view = new ViewCardAudio(getContext());
                break;
            }

            case LINK_TYPE: {
                view = new ViewCardLink(getContext());
                break;
            }

            case QUOTE_TYPE: {
                view = new ViewCardQuote(getContext());
                break;
            }

            case SESSION_TYPE: {
                view = new ViewCardSession(getContext());
                break;
            }

            case TOPIC_TYPE: {
                view = new ViewCardTopic(getContext());
                break;
            }

            case VIDEO_TYPE: {
                view = new ViewCardVideo(getContext());
                break;
            }

            case PROGRAM_TYPE: {
                view = new ViewCardProgram(getContext());
                break;
            }

            default: {
                throw new IllegalArgumentException("Unknown view type");
            }
        }
        // Gives every card view match-parent width and height, since a view created with new has
        // no params from a parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Any AbstractCard subclass outside these seven throws here, which also aborts creation
        // and binding for that item.
        AbstractCard card = getItems().get(position);

        if (card instanceof CardAudio)
            return AUDIO_TYPE;
        else if (card instanceof CardLink)
            return LINK_TYPE;
        else if (card instanceof CardQuote)
            return QUOTE_TYPE;
        else if (card instanceof CardSession)
            return SESSION_TYPE;
        else if (card instanceof CardTopic)
            return TOPIC_TYPE;
        else if (card instanceof CardVideo)
            return VIDEO_TYPE;
        else if (card instanceof CardProgram)
            return PROGRAM_TYPE;
        else
            throw new IllegalArgumentException("Unknown type for abstract class");
    }

    @Override
    protected void onBindItemView(View view, int position) {
        // Re-derives the type from the model so the casts below agree with the view created for
        // this position.
        switch (getItemViewType(position)) {
            case AUDIO_TYPE: {
                CardAudio card = (CardAudio) getItems().get(position);
                ((ViewCardAudio) view).bindAudioCard(card);
                // The listener is read when the tap happens, so setting or replacing it after
                // binding still takes effect.
                view.setOnClickListener(v -> {if (cardClickListener != null) cardClickListener.onCardAudioClick(card);});
                break;
            }

            case LINK_TYPE: {
                CardLink card = (CardLink) getItems().get(position);
                ((ViewCardLink) view).bindLinkCard(card);
                view.setOnClickListener(v -> {if (cardClickListener != null) cardClickListener.onCardLinkClick(card);});
                break;
            }

            case QUOTE_TYPE: {
                CardQuote card = (CardQuote) getItems().get(position);
                ((ViewCardQuote) view).bindQuoteCard(card);
                break;
            }

            case SESSION_TYPE: {
                CardSession card = (CardSession) getItems().get(position);
                ((ViewCardSession) view).bindSessionCard(card);
                view.setOnClickListener(v -> {if (cardClickListener != null) cardClickListener.onCardSessionClick(card);});
                break;
            }

            case TOPIC_TYPE: {
                CardTopic card = (CardTopic) getItems().get(position);
                ((ViewCardTopic) view).bindTopicCard(card);
                view.setOnClickListener(v -> {if (cardClickListener != null) cardClickListener.onCardTopicClick(card);});
                break;
            }

            case VIDEO_TYPE: {
                CardVideo card = (CardVideo) getItems().get(position);
                ((ViewCardVideo) view).bindVideoCard(card);
                view.setOnClickListener(v -> {if (cardClickListener != null) cardClickListener.onCardVideoClick(card);});
                break;
            }

            case PROGRAM_TYPE: {
                CardProgram card = (CardProgram) getItems().get(position);
                ((ViewCardProgram) view).bindProgramCard(card);
                view.setOnClickListener(v -> {if (cardClickListener != null) cardClickListener.onCardProgramClick(card);});
                break;
            }

            default: {
                throw  new IllegalArgumentException("Unknown view type");
            }
        }
    }

    /**
     * Passing null disables all card taps.
     */
    public void setCardClickListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    /**
     * One callback per clickable card kind; quote cards have no entry.
     */
    public interface CardClickListener {
        void onCardAudioClick(CardAudio card);
        void onCardLinkClick(CardLink card);
        void onCardSessionClick(CardSession card);
        void onCardTopicClick(CardTopic card);
        void onCardVideoClick(CardVideo card);
        void onCardProgramClick(CardProgram card);
    }
}
