/*
 * Base training screen that reads duration, topic and filter type from its launch extras, decides
 * which analytics filter source applies, and puts an all-topics entry at the head of the topic
 * list. Subclasses must assign sessionManager before calling updateContentFromFilters, which shows
 * the loader and asks the manager to refresh with the current duration, condition and topic. The
 * condition starts as the calm practice condition and can be switched to noisy by subclasses.
 */
package com.bradano.mindful.activities.training;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity;
import com.bradano.mindful.helpers.LoadingHelper;
import com.bradano.mindful.helpers.PracticeConditionHelper;
import com.bradano.mindful.helpers.TopicHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.managers.SessionFilterManager;
import com.bradano.mindful.models.AllTopics;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.views.LoadingView;

import java.util.List;

public abstract class AbstractTrainingActivity extends AbstractDrawerActivity {
    @BindView(R.id.training_loading_view) protected LoadingView loadingView;
    @BindView(R.id.training_empty_view) protected TextView emptyView;

    /**
     * Stays UNDEFINED unless a duration extra is passed, which onCreate uses to pick the filter
     * source.
     */
    protected TrainingDuration duration = TrainingDuration.UNDEFINED;
    protected Topic topic;
    protected SessionFilterType filterType;
    protected final PracticeCondition calm = PracticeConditionHelper.get("calm");
    protected final PracticeCondition noisy = PracticeConditionHelper.get("noisy");
    protected PracticeCondition condition = calm;

    protected MixpanelManager.FilterSource filterSource;
    protected final List<Topic> topics = TopicHelper.getAll();

    protected SessionFilterManager sessionManager;

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dart.inject(this);

        // Must run after Dart.inject, because before injection duration is always UNDEFINED and
        // every launch would count as TRAINING.
        filterSource = duration != TrainingDuration.UNDEFINED ? MixpanelManager.FilterSource.HOME
                : MixpanelManager.FilterSource.TRAINING;

        // Add "all topics" topic
        topics.add(0, new AllTopics(this));
        // With no topic extra the screen starts on the all-topics entry just inserted at index 0.
        if (topic == null)
            topic = topics.get(0);
    }

    /**
     * Callers see results only through sessionManager; the loader shown here is expected to be
     * hidden once that refresh reports back.
     */
    protected void updateContentFromFilters() {
        LoadingHelper.showLoader(loadingView, true);
        sessionManager.refresh(duration, condition, topic);
    }
}
