/*
 * Lists training sessions under a sliding filter panel and reloads them whenever the filters
 * change or the screen resumes. The panel's slide offset drives both the filter view and the
 * list's top padding, so the list's top follows the panel height, and scrolling the list collapses
 * the panel. Filter changes are stored in the inherited duration, condition and topic fields
 * before updateContentFromFilters, and results arrive through onSessionRefreshed or onError, which
 * hide the loader, track the filter use and fill the adapter.
 */
package com.bradano.mindful.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.training.AbstractTrainingActivity;
import com.bradano.mindful.adapters.SessionSectionListAdapater;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.HandlerHelper;
import com.bradano.mindful.helpers.LoadingHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.managers.SessionFilterManager;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.preferences.SessionBreathAnimationPreferences;
import com.bradano.mindful.views.training.FiltersView;
import com.bradano.mindful.views.training.OverscrollRecyclerView;

import java.util.List;

public class TrainingActivity extends AbstractTrainingActivity implements SessionFilterManager.SessionFilterManagerListener,
                                                                          FiltersView.OnFilterChanged {

	@BindView(R.id.training_recycler)
	OverscrollRecyclerView recycler;

	@BindView(R.id.training_sliding_layout)
	SlidingUpPanelLayout slidingUpPanelLayout;

	@BindView(R.id.training_filters)
	FiltersView filters;

	private SessionSectionListAdapater _adapter;

	/**
	 * Collapsed panel height in pixels and how much taller the full panel is; the list padding is
	 * collapsed plus offset times delta.
	 */
	private int _filtersCollapsedSize;
	private int _filtersDeltaSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_filtersCollapsedSize = getResources().getDimensionPixelSize(R.dimen.training_filter_collapsed_height);
		_filtersDeltaSize = getResources().getDimensionPixelSize(R.dimen.training_filter_full_height) - _filtersCollapsedSize;

		slidingUpPanelLayout.setOverlayed(true);
		slidingUpPanelLayout.setCoveredFadeColor(0);
		slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				filters.onScrolledOffset(slideOffset);
				// Offset 0 gives the collapsed height and 1 the full height: with 100px collapsed
				// and 300px full, offset 0.5 gives 100 + 0.5 × 200 = 200px.
				updateRecyclerPadding((int) (_filtersCollapsedSize + slideOffset * _filtersDeltaSize));
			}
		});
		// The panel starts expanded, so the filter view is set to offset 1 and the padding to the
		// full height at the end of onCreate to match that state.
		slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
		filters.onScrolledOffset(1);
		filters.setListener(this);

		// Presets the filter view from the inherited topic and duration when they are set.
		if (topic != null) {
			filters.setTopic(topic);
		}

		if (duration != null) {
			filters.setDuration(duration);
		}

		recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Collapse the filters panel once the list is scrolled
		recycler.setListener(() -> {
			if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
			    slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {

				// The collapse is posted 250 ms after the scroll is reported, and only from the
				// expanded or anchored state.
				HandlerHelper.getInstance()
				             .getMainHandler()
				             .postDelayed(() -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED),
				                          250L);
			}
		});

		// sessionManager is inherited and reports back through this activity's onSessionRefreshed
		// and onError.
		sessionManager = new SessionFilterManager(this);

		_adapter = new SessionSectionListAdapater(this, MixpanelManager.SessionSource.TRAINING);
		recycler.setAdapter(_adapter);
		recycler.setLayoutManager(new LinearLayoutManager(this));

		updateRecyclerPadding(getResources().getDimensionPixelSize(R.dimen.training_filter_full_height));
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_training;
	}

	@Override
	protected String getToolbarTitle() {
		return getString(R.string.trainning_title);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads on every resume, not only the first, so returning to this screen refreshes the
		// list.
		updateContentFromFilters();
	}

	//region Recycler View Helpers
	private void updateRecyclerPadding(final int padding) {
		// Scrolling by the padding difference keeps the visible rows in place: raising the padding
		// from 100 to 200 scrolls by -100.
		int oldPadding = recycler.getPaddingTop();

		recycler.setPadding(0, padding, 0, 0);
		recycler.scrollBy(0, oldPadding - padding);
	}
	//endregion

	//region SessionFilterManagerListener
	@Override
	public void onSessionRefreshed(List<Session> sessions) {
		LoadingHelper.showLoader(loadingView, false);

		mixpanelManager.trackTrainingFilter(filterSource, duration, condition, topic, !sessions.isEmpty());

		_adapter.setItems(sessions);

		emptyView.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);

		// The first-row animation runs only once across launches: the preference is updated before
		// the animation is posted 250 ms later.
		if (!SessionBreathAnimationPreferences.didAnimate(this)) {
			SessionBreathAnimationPreferences.updateAnimate(this);

			HandlerHelper.getInstance()
			             .getMainHandler()
			             .postDelayed(() -> _adapter.animateFirstRow(), 250L);
		}
	}

	@Override
	public void onError() {
		LoadingHelper.showLoader(loadingView, false);

		// The network error dialog shows only while the window has focus, so an error while
		// another screen is on top only hides the loader.
		if (hasWindowFocus()) {
			DialogHelper.showNetworkErrorDialog(this);
		}
	}
	//endregion

	@Override
	public void onFilterChanged(TrainingDuration duration, PracticeCondition condition, Topic topic) {
		this.duration = duration;
		this.condition = condition;
		this.topic = topic;
		// Marks this change as coming from this screen's filters for the tracking in
		// onSessionRefreshed.
		filterSource = MixpanelManager.FilterSource.TRAINING;

		updateContentFromFilters();
	}

	@Override
	public void onDownloadUpdate(DownloadStatusChangedEvent event) {
		super.onDownloadUpdate(event);

		// Redraws every row so the list reflects the new download state.
		_adapter.notifyDataSetChanged();
	}
}
