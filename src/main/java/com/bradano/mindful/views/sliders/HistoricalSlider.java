/*
 * Session slider for history, whose "all" button opens the training list filtered to history. The
 * text is set once the parent constructors have inflated and bound the title and button.
 */
package com.bradano.mindful.views.sliders;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.models.SessionFilterType;

public class HistoricalSlider extends AbstractSessionSlider {

	// region Constructors

	public HistoricalSlider(Context context) {
		this(context, null);
	}

	public HistoricalSlider(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// titleView and buttonView are only non-null after super returns, so this ordering is
		// required.
		titleView.setText(context.getString(R.string.home_historical_title));
		buttonView.setText(context.getString(R.string.home_historical_more));
	}

	// endregion Constructors

	// region Interactions

	@OnClick(R.id.slider_all_button)
	void onAllSessions() {
		// Display all sessions from history
		SessionHelper.displayTraining(getContext(), SessionFilterType.HISTORY);
	}

	// endregion Interactions
}
