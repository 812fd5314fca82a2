/*
 * Holds the current duration, environment and topic filters and shows each one in a row. Tapping a
 * row opens a MaterialDialog list; picking an item updates that value, rebinds the row and passes
 * all three values to the listener. The constructor inflates and binds the rows, prepends an
 * all-topics entry and shows the starting values without notifying. setTopic and setDuration also
 * do not notify, so only dialog picks reach the listener. onScrolledOffset fades the duration and
 * environment rows.
 */
package com.bradano.mindful.views.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.R;
import com.bradano.mindful.helpers.PracticeConditionHelper;
import com.bradano.mindful.helpers.TopicHelper;
import com.bradano.mindful.models.AllTopics;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.views.FilterItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Phone filter panel: duration, environment and topic, each picked from a dialog list. Every pick
 * hands the three current values to the listener.
 */
public class FiltersView extends LinearLayout {

    @BindView(R.id.filter_time_container)
    FilterItemView filterItemTime;
    @BindView(R.id.filter_environment_container)
    FilterItemView filterItemEnvironment;
    @BindView(R.id.filter_topic_container)
    FilterItemView filterItemTopic;

    /**
     * Both are looked up by key when the view is built. environmentTitle compares the condition
     * with noisy by reference, so any other condition is labelled calm.
     */
    private final PracticeCondition calm = PracticeConditionHelper.get("calm");
    private final PracticeCondition noisy = PracticeConditionHelper.get("noisy");
    // Noisy first, in the order of the tablet environment dialog.
    private final List<PracticeCondition> conditions = Arrays.asList(noisy, calm);
    /**
     * The constructor inserts into this list, so TopicHelper.getAll() must return a list that
     * accepts add.
     */
    private final List<Topic> topics = TopicHelper.getAll();

    /**
     * The filters start as UNDEFINED and calm; the topic is set to the all-topics entry in the
     * constructor.
     */
    private TrainingDuration duration = TrainingDuration.UNDEFINED;
    private PracticeCondition condition = calm;
    private Topic topic;

    private OnFilterChanged listener;

    public interface OnFilterChanged {
        void onFilterChanged(TrainingDuration duration, PracticeCondition condition, Topic topic);
    }

    public FiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_training_filters, this, true);
        // The view binds itself, after the inflate, so the row ids already exist when they are
        // looked up.
        ButterKnife.bind(this, this);
        setOrientation(LinearLayout.VERTICAL);

        // Prepending puts the all-topics entry at index 0 of the topic dialog, and it becomes the
        // starting topic.
        topics.add(0, new AllTopics(context));
        topic = topics.get(0);

        setDuration(duration);
        setTopic(topic);
        // The environment has no setter, so its row is bound directly here and in the dialog
        // callback.
        filterItemEnvironment.bind(environmentTitle(condition));
    }

    public void setListener(OnFilterChanged listener) {
        this.listener = listener;
    }

    /**
     * Updates the value and the row without calling the listener. A null topic throws on
     * topic.title.
     */
    public void setTopic(Topic topic) {
        this.topic = topic;
        filterItemTopic.bind(topic.title);
    }

    public void setDuration(TrainingDuration duration) {
        this.duration = duration;
        filterItemTime.bind(duration.getReadableDuration(getContext(), false));
    }

    /**
     * 1 is expanded and 0 collapsed. The collapsed panel keeps only its bottom row, the topic, in
     * view, so the rows above it fade out as it closes.
     */
    public void onScrolledOffset(float offset) {
        // For example, an offset of 0.5 shows both rows at half opacity while the topic row keeps
        // full opacity.
        filterItemTime.setAlpha(offset);
        filterItemEnvironment.setAlpha(offset);
    }

    private String environmentTitle(PracticeCondition condition) {
        return getContext().getString(condition == noisy ? R.string.training_filter_environment_noisy : R.string.trainning_filter_environment_calm);
    }

    private void notifyFilterChanged() {
        // Picks made before a listener is set only update the rows.
        if (listener != null) {
            listener.onFilterChanged(duration, condition, topic);
        }
    }

    @OnClick(R.id.filter_time_container)
    void onFilterTime() {
        // Every constant, UNDEFINED included, is offered in enum order, so picking item i selects
        // allowedDurations[i].
        TrainingDuration[] allowedDurations = TrainingDuration.values();
        List<String> items = new ArrayList<>();
        for (TrainingDuration allowedDuration : allowedDurations) {
            items.add(allowedDuration.getReadableDuration(getContext(), false));
        }

        new MaterialDialog.Builder(getContext())
                .items(items)
                .itemsCallback((dialog, itemView, which, text) -> {
                    setDuration(allowedDurations[which]);
                    notifyFilterChanged();
                })
                .show();
    }

    @OnClick(R.id.filter_environment_container)
    void onFilterEnvironment() {
        List<String> items = new ArrayList<>();
        // The labels follow the conditions list, so item 0 is noisy and item 1 is calm, which
        // matches conditions.get(which) in the callback.
        for (PracticeCondition condition : conditions) {
            items.add(environmentTitle(condition));
        }

        new MaterialDialog.Builder(getContext())
                .items(items)
                .itemsCallback((dialog, itemView, which, text) -> {
                    condition = conditions.get(which);
                    filterItemEnvironment.bind(environmentTitle(condition));
                    notifyFilterChanged();
                })
                .show();
    }

    @OnClick(R.id.filter_topic_container)
    void onFilterTopic() {
        // The dialog shows the topics list itself, all-topics entry first, so which indexes
        // straight into it.
        new MaterialDialog.Builder(getContext())
                .items(topics)
                .itemsCallback((dialog, itemView, which, text) -> {
                    setTopic(topics.get(which));
                    notifyFilterChanged();
                })
                .show();
    }
}
