/*
 * Session slider for favorites, whose "all" button opens the training list filtered to favorites.
 * The title and button text are set after the parent constructors have inflated and bound the
 * views.
 */
package com.bradano.mindful.views.sliders;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.models.SessionFilterType;

public class FavoriteSlider extends AbstractSessionSlider {

	// region Constructors

	public FavoriteSlider(Context context) {
		this(context, null);
	}

	public FavoriteSlider(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// This has to come after super, since titleView and buttonView are only assigned during
		// the base constructor's binding.
		titleView.setText(context.getString(R.string.home_favorites_title));
		buttonView.setText(context.getString(R.string.home_favorites_more));
	}

	// endregion Constructors

	// region Interactions

	@OnClick(R.id.slider_all_button)
	void onAllSessions() {
		// Display all favorite sessions
		SessionHelper.displayTraining(getContext(), SessionFilterType.FAVORITES);
	}

	// endregion Interactions
}
