/*
 * Session slider for offline downloads. It sets its title and hides the "all" button, because it
 * offers no view-all action.
 */
package com.bradano.mindful.views.sliders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bradano.mindful.R;

public class DownloadSlider extends AbstractSessionSlider {

	// region Constructors

	public DownloadSlider(Context context) {
		this(context, null);
	}

	public DownloadSlider(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// The title view is ready here because the inherited constructors already inflated and
		// bound it.
		titleView.setText(context.getString(R.string.home_offline_downloads));
		// GONE also frees the button's space in the layout.
		buttonView.setVisibility(View.GONE);
	}

	// endregion Constructors
}
