/*
 * Builds the home screen list, where each row is one section chosen by an ItemType value: welcome
 * image and text, card, topic, suggestion, favorite, history and download sliders, a duration
 * picker, an ask item and a CNIL block. The caller sets the ordered section list in the
 * constructor and then fills each section's data through the setters. onBindItemView reads those
 * adapter-owned copies, so data from a setter reaches the screen only when that row is next bound.
 * The enum ordinal serves as the view type, which lets onCreateItemView map a type number back to
 * its section, and connectivity is checked on each bind for the welcome rows.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.R;
import com.bradano.mindful.helpers.ConnectivityHelper;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.AskItemView;
import com.bradano.mindful.views.CnilView;
import com.bradano.mindful.views.PickDurationView;
import com.bradano.mindful.views.WelcomeImageView;
import com.bradano.mindful.views.WelcomeTextView;
import com.bradano.mindful.views.sliders.CardSlider;
import com.bradano.mindful.views.sliders.DownloadSlider;
import com.bradano.mindful.views.sliders.FavoriteSlider;
import com.bradano.mindful.views.sliders.HistoricalSlider;
import com.bradano.mindful.views.sliders.SuggestionSlider;
import com.bradano.mindful.views.sliders.TopicSlider;

import java.util.ArrayList;
import java.util.List;

public class MainRecyclerAdapter extends RecyclerAdapter<MainRecyclerAdapter.ItemType> {

    /**
     * The section lists are owned by the adapter: each setter clears its list and copies the
     * caller's elements in, so later changes to the caller's list do not show here.
     */
    @NonNull
    private final List<AbstractCard> cards = new ArrayList<>();
    /**
     * The ASK_ITEMS row reads only the first entry of this list.
     */
    @NonNull
    private final List<String> askItems = new ArrayList<>();
    @NonNull
    private final List<AbstractTopicProgram> topics = new ArrayList<>();
    @NonNull
    private final List<Session> suggestionSessions = new ArrayList<>();
    @NonNull
    private final List<Session> favoriteSessions = new ArrayList<>();
    @NonNull
    private final List<Session> historicalSessions = new ArrayList<>();
    @NonNull
    private final List<Session> downloadSessions = new ArrayList<>();

    /**
     * Given to each CardSlider once, when the view is created, not on each bind.
     */
    @NonNull
    private final CardAdapter.CardClickListener cardClickListener;

    /**
     * Given to each AskItemView once, when the view is created.
     */
    @NonNull
    private final AskItemView.AnswerListener askListener;

    /**
     * Swaps the backgrounds of the TOPICS and SUGGESTIONS rows. When true, topics are white and
     * suggestions grey; when false, topics are grey and suggestions white.
     */
    private boolean hasReachedMinimumLaunchCount = false;

    /**
     * Passed as is, possibly null, to WelcomeTextView on bind; this class never reads its value
     * itself.
     */
    private Long userConnected;

    /**
     * The ordinal of each constant is its view type, so both onCreateItemView and getItemViewType
     * depend on this order.
     */
    public enum ItemType {
        WELCOME_IMAGE,
        WELCOME_TEXT,
        CARD_SLIDER,
        TOPICS,
        SUGGESTIONS,
        PICK_DURATION,
        FAVORITES,
        HISTORICAL,
        DOWNLOAD,
        ASK_ITEMS,
        CNIL
    }

    /**
     * items fixes which sections appear and in what order; every section's data starts empty until
     * its setter is called.
     */
    public MainRecyclerAdapter(@NonNull Context context, @NonNull List<ItemType> items, @NonNull CardAdapter.CardClickListener cardClickListener, @NonNull AskItemView.AnswerListener askListener) {
        super(context);
        setItems(items);
        this.cardClickListener = cardClickListener;
        this.askListener = askListener;
    }

    /**
     * Takes effect the next time the TOPICS or SUGGESTIONS row is bound, because their backgrounds
     * are set in onBindItemView.
     */
    public void setHasReachedMinimumLaunchCount(boolean hasReachedMinimumLaunchCount) {
        this.hasReachedMinimumLaunchCount = hasReachedMinimumLaunchCount;
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        // viewType is the ordinal from getItemViewType, so values()[viewType] recovers the
        // section; for example, viewType 2 gives CARD_SLIDER.
        switch (ItemType.values()[viewType]) {
            case WELCOME_IMAGE:
                return new WelcomeImageView(getContext());
            case WELCOME_TEXT:
                return new WelcomeTextView(getContext());
            case CARD_SLIDER:
                CardSlider cardSlider = new CardSlider(getContext());
                // The listener is wired at creation only, since a created view is reused across
                // later binds.
                cardSlider.setCardClickListener(cardClickListener);
                return cardSlider;
            case TOPICS:
                return new TopicSlider(getContext());
            case SUGGESTIONS:
                return new SuggestionSlider(getContext());
            case FAVORITES:
                // Favorites, history and download sliders get a fixed white background at
                // creation, while the duration picker and CNIL block get grey; these never change
                // on bind.
                FavoriteSlider favoriteSlider = new FavoriteSlider(getContext());
                favoriteSlider.setBackgroundResource(android.R.color.white);
                return favoriteSlider;
            case HISTORICAL:
                HistoricalSlider historicalSlider = new HistoricalSlider(getContext());
                historicalSlider.setBackgroundResource(android.R.color.white);
                return historicalSlider;
            case DOWNLOAD:
                DownloadSlider downloadSlider = new DownloadSlider(getContext());
                downloadSlider.setBackgroundResource(android.R.color.white);
                return downloadSlider;
            case ASK_ITEMS:
                AskItemView askItemView = new AskItemView(getContext());
                askItemView.setListener(askListener);
                return askItemView;
            case PICK_DURATION:
                PickDurationView pickDurationView = new PickDurationView(getContext());
                pickDurationView.setBackgroundResource(R.color.bg_grey);
                return pickDurationView;
            case CNIL:
                CnilView cnilView = new CnilView(getContext());
                cnilView.setBackgroundResource(R.color.bg_grey);
                return cnilView;
        }
        return null;
    }

    @Override
    protected void onBindItemView(View view, int position) {
        // Checked once per bind, so a welcome row reflects connectivity only as of its most recent
        // bind.
        boolean offline = !ConnectivityHelper.isNetworkAvailable(getContext());
        switch (getItems().get(position)) {
            case WELCOME_IMAGE:
                WelcomeImageView welcomeImageView = ((WelcomeImageView) view);
                welcomeImageView.bind(offline);
                // The animation is started again on every bind of this row.
                welcomeImageView.startAnimation();
                break;
            case WELCOME_TEXT:
                ((WelcomeTextView) view).bind(userConnected, offline);
                break;
            case CARD_SLIDER:
                ((CardSlider) view).bindCards(cards);
                break;
            case TOPICS:
                TopicSlider topicSliderView = (TopicSlider) view;
                // Set on bind rather than at creation because the flag can change after the view
                // exists.
                if (hasReachedMinimumLaunchCount) {
                    topicSliderView.setBackgroundResource(android.R.color.white);
                } else {
                    topicSliderView.setBackgroundResource(R.color.bg_grey);
                }
                topicSliderView.bindTopics(topics);
                break;
            case SUGGESTIONS:
                SuggestionSlider suggestionSlider = ((SuggestionSlider) view);
                if (hasReachedMinimumLaunchCount) {
                    suggestionSlider.setBackgroundResource(R.color.bg_grey);
                } else {
                    suggestionSlider.setBackgroundResource(android.R.color.white);
                }
                suggestionSlider.bindSessions(suggestionSessions);
                break;
            case FAVORITES:
                ((FavoriteSlider) view).bindSessions(favoriteSessions);
                break;
            case HISTORICAL:
                ((HistoricalSlider) view).bindSessions(historicalSessions);
                break;
            case DOWNLOAD:
                ((DownloadSlider) view).bindSessions(downloadSessions);
                break;
            case ASK_ITEMS:
                ((AskItemView) view).bindAskItem(askItems.get(0));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the section's ordinal; for example, a TOPICS entry gives 3, which
        // onCreateItemView maps back to TopicSlider.
        return getItems().get(position).ordinal();
    }

    /**
     * A null list just empties the section, so the slider gets an empty list on its next bind. The
     * other nullable setters below behave the same way.
     */
    public void setCards(@Nullable List<AbstractCard> cards) {
        MainRecyclerAdapter.this.cards.clear();
        if (cards != null) {
            MainRecyclerAdapter.this.cards.addAll(cards);
        }
    }

    public void setTopics(@Nullable List<AbstractTopicProgram> topics) {
        MainRecyclerAdapter.this.topics.clear();
        if (topics != null) {
            MainRecyclerAdapter.this.topics.addAll(topics);
        }
    }

    /**
     * Unlike the other setters, this one has no null check, so it needs a non-null list.
     */
    public void setAskItems(@NonNull List<String> askItems) {
        MainRecyclerAdapter.this.askItems.clear();
        MainRecyclerAdapter.this.askItems.addAll(askItems);
    }

    public void setSuggestionSessions(@Nullable List<Session> suggestionSessions) {
        MainRecyclerAdapter.this.suggestionSessions.clear();
        if (suggestionSessions != null) {
            MainRecyclerAdapter.this.suggestionSessions.addAll(suggestionSessions);
        }
    }

    public void setFavoriteSessions(@Nullable List<Session> favoriteSessions) {
        MainRecyclerAdapter.this.favoriteSessions.clear();
        if (favoriteSessions != null) {
            MainRecyclerAdapter.this.favoriteSessions.addAll(favoriteSessions);
        }
    }

    public void setHistoricalSessions(@Nullable List<Session> historicalSessions) {
        MainRecyclerAdapter.this.historicalSessions.clear();
        if (historicalSessions != null) {
            MainRecyclerAdapter.this.historicalSessions.addAll(historicalSessions);
        }
    }

    public void setDownloadSessions(@Nullable List<Session> downloadSessions) {
        MainRecyclerAdapter.this.downloadSessions.clear();
        if (downloadSessions != null) {
            MainRecyclerAdapter.this.downloadSessions.addAll(downloadSessions);
        }
    }

    /**
     * Read the next time the WELCOME_TEXT row is bound.
     */
    public void setUserConnected(Long userConnected) {
        this.userConnected = userConnected;
    }
}
