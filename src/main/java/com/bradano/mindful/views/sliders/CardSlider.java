/*
 * Horizontal card pager paired with a page indicator. The constructor sets its own layout params
 * to full width and a fixed height, inflates its layout, binds both views and keeps the indicator
 * in step with page changes. bindCards fills the adapter and resyncs the indicator, and
 * setCardClickListener passes the click handling on to the adapter.
 */
package com.bradano.mindful.views.sliders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.bradano.mindful.R;
import com.bradano.mindful.adapters.CardAdapter;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.views.RecyclerPagerIndicator;

import java.util.List;

public class CardSlider extends RelativeLayout {

	@BindView(R.id.card_recycler)
	RecyclerViewPager recyclerView;

	@BindView(R.id.card_indicator)
	RecyclerPagerIndicator recyclerPagerIndicator;

	private final CardAdapter adapter;

	// region Constructors

	public CardSlider(Context context) {
		// There is no constructor taking an AttributeSet, so this view is created in code rather
		// than inflated from XML.
		super(context);

		// The height comes from the big_slider_height dimension, converted to pixels.
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.big_slider_height)));

		LayoutInflater.from(context).inflate(R.layout.view_card_slider, this, true);
		ButterKnife.bind(this, this);

		adapter = new CardAdapter(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
		recyclerView.setAdapter(adapter);
		// A single fling moves at most one card.
		recyclerView.setSinglePageFling(true);
		recyclerView.setHasFixedSize(true);
		// The indicator reads the pager's current position instead of the callback's newPosition
		// argument.
		recyclerView.addOnPageChangedListener((oldPosition, newPosition) -> recyclerPagerIndicator.setPage(recyclerView.getCurrentPosition()));
	}

	// endregion Constructors

	// region Accessors

	public void bindCards(List<AbstractCard> cards) {
		this.adapter.setItems(cards);
		// The indicator count follows the new list size, and the page is then resynced to wherever
		// the pager now stands. cards must be non-null because size() is called on it.
		recyclerPagerIndicator.setNbPage(cards.size());
		recyclerPagerIndicator.setPage(recyclerView.getCurrentPosition());
		// The indicator is hidden for zero or one card. For example, 1 card gives GONE and 2 cards
		// give VISIBLE.
		recyclerPagerIndicator.setVisibility(cards.size() > 1 ? VISIBLE : GONE);
	}

	public void setCardClickListener(CardAdapter.CardClickListener cardClickListener) {
		this.adapter.setCardClickListener(cardClickListener);
	}

	// endregion Accessors
}
