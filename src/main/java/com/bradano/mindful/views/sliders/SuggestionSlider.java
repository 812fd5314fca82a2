/*
 * Session slider for suggestions. Its "all" button opens the topic training screen with both extra
 * arguments null, the same action as the topic slider.
 */
package com.bradano.mindful.views.sliders;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.TopicHelper;

public class SuggestionSlider extends AbstractSessionSlider {

	// region Constructors

	public SuggestionSlider(Context context) {
		this(context, null);
	}

	public SuggestionSlider(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// Runs after super, because the views are only bound during the base constructor.
		titleView.setText(context.getString(R.string.home_suggestions_title));
		buttonView.setText(context.getString(R.string.home_suggestions_more));
	}

	// endregion Constructors

	// region Interactions

	@OnClick(R.id.slider_all_button)
	void onAllSessions() {
		// Display all topics
		TopicHelper.displayTraining(getContext(), null, null);
	}

	// endregion Interactions
}
