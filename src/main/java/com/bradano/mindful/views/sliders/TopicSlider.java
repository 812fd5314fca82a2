/*
 * Slider of topics and programs on a grey background. Item taps branch on the runtime type: a
 * Topic opens its training screen, and any other program opens the program activity for its uuid.
 * The title depends on a launch-count preference, bindTopics replaces the list, and the "all"
 * button opens training with no topic selected.
 */
package com.bradano.mindful.views.sliders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.adapters.TopicAdapter;
import com.bradano.mindful.helpers.TopicHelper;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.preferences.LaunchPreferences;

import java.util.List;

public class TopicSlider extends AbstractSlider {

	private final TopicAdapter adapter;

	// region Constructors

	public TopicSlider(Context context) {
		this(context, null);
	}

	public TopicSlider(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		this.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_grey));

		adapter = new TopicAdapter(context);
		adapter.setClickCallback(new ClickCallback() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes the adapter's current item list.
				final AbstractTopicProgram program = adapter.getItems().get(position);
				if (program instanceof Topic) {
					TopicHelper.displayTraining(getContext(), (Topic) program, null);
				} else {
					// Any item that is not a Topic is treated as a program: Henson builds an
					// intent carrying its uuid as programId.
					getContext().startActivity(Henson.with(getContext()).gotoProgramActivity().programId(program.uuid).build());
				}
			}
		});
		recyclerView.setAdapter(adapter);

		// The title is chosen once, when the view is built. For example, once the second minimum
		// launch count is reached the topics title shows, and before that the begin title shows.
		titleView.setText(context.getString(LaunchPreferences.hasReachedSecondMinimumLaunchCount(context) ?
				R.string.home_topics_title : R.string.home_begin_title));
		buttonView.setText(context.getString(R.string.home_topics_more));
	}

	// endregion Constructors

	// region Accessors

	public void bindTopics(List<AbstractTopicProgram> topics) {
		adapter.setItems(topics);
	}

	// endregion Accessors

	// region Interactions

	@OnClick(R.id.slider_all_button)
	void onAllTopics() {
		// Display all topics
		TopicHelper.displayTraining(getContext(), null, null);
	}

	// endregion Interactions
}
