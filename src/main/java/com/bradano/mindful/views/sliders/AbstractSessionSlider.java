/*
 * Horizontal slider of sessions built on AbstractSlider. The constructor attaches a SessionAdapter
 * to the inherited recycler view, and bindSessions replaces its items. A tap on an item opens the
 * player for that session, tagged with the slider source and the hosting activity's Mixpanel
 * manager.
 */
package com.bradano.mindful.views.sliders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;
import com.bradano.mindful.activities.AbstractActivity;
import com.bradano.mindful.adapters.SessionAdapter;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;

import java.util.List;

public abstract class AbstractSessionSlider extends AbstractSlider {

	private final SessionAdapter adapter;

	// region Constructors

	public AbstractSessionSlider(Context context) {
		this(context, null);
	}

	public AbstractSessionSlider(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// The recycler view already exists at this point because the AbstractSlider constructor
		// inflated and bound it.
		adapter = new SessionAdapter(context, MixpanelManager.SessionSource.SLIDER);
		adapter.setClickCallback(new ClickCallback() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes the adapter's current items. The view's context is cast to
				// AbstractActivity, so a tap throws ClassCastException if the slider lives in any
				// other context.
				SessionHelper.displayPlayer(context, adapter.getItems()
						.get(position), MixpanelManager.SessionSource.SLIDER, ((AbstractActivity) getContext()).getMixpanelManager());
			}
		});
		recyclerView.setAdapter(adapter);
	}

	// endregion Constructors

	// region Accessors

	public void bindSessions(List<Session> sessions) {
		adapter.setItems(sessions);
	}

	// endregion Accessors
}
