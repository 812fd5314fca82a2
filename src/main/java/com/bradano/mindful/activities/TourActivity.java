/*
 * Shows a swipeable tour in a ViewPager with a page indicator and ends it through the done button
 * or the back key. Dart.inject fills source from the launch intent, and finishTour tracks that
 * source, whether the tour was completed and how many pages were reached, then turns the tour flag
 * off and finishes.
 */
package com.bradano.mindful.activities;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.viewpagerindicator.CirclePageIndicator;
import com.bradano.mindful.R;
import com.bradano.mindful.adapters.TourAdapter;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.preferences.TourPreferences;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;

public class TourActivity extends AbstractDrawerActivity {

    /**
     * Filled by Dart.inject in onCreate from the required "source" extra; it is only read when the
     * tour ends.
     */
    MixpanelManager.TourSource source;

	@BindView(R.id.tour_pager)
	ViewPager pagerView;

	@BindView(R.id.tour_indicator)
	CirclePageIndicator indicatorView;

	@BindView(R.id.tour_done_button)
	RoundedButtonShapeView doneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Dart.inject(this);

        pagerView.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        pagerView.setAdapter(new TourAdapter(getSupportFragmentManager()));
		indicatorView.setViewPager(pagerView);
		indicatorView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { /* Do Nothing */ }

			// Only show the done button on the last page
			@Override
			public void onPageSelected(int position) {
				doneButton.setVisibility(position == pagerView.getAdapter().getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
			}

			@Override
			public void onPageScrollStateChanged(int state) { /* Do Nothing */ }
		});
	}

	@Override
	protected boolean isTranslucent() {
		return true;
	}

	@Override
	protected boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_tour;
	}

	@Override
	protected String getToolbarTitle() {
		return null;
	}

	//region Touch events
	private void finishTour(final boolean isComplete) {
		// getCurrentItem is zero-based, so adding 1 reports the pages reached: leaving on the
		// first page sends 1.
		mixpanelManager.trackTour(source, isComplete, pagerView.getCurrentItem() + 1);

		// Cleared on both done and back, so either way the tour is not shown again;
		// SplashscreenActivity's finishSplash reads this flag.
		TourPreferences.setDisplayTour(this, false);
		finish();
	}

	@OnClick(R.id.tour_done_button)
	void onDoneClick() {
		finishTour(true);
	}

	@Override
	public void onBackPressed() {
		// super is not called; finishTour finishes the activity itself and reports the tour as
		// incomplete.
		finishTour(false);
	}
	//endregion
}
