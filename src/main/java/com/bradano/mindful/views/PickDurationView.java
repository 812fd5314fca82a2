/*
 * Shows duration choices of 5, 10 and 15, plus 20 on tablets, each labelled with a suffix string.
 * A tap on a choice passes a null first argument and the matching TrainingDuration to
 * TopicHelper.displayTraining. The constructor inflates the layout into this view and binds the
 * TextViews before it writes their labels.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.TopicHelper;
import com.bradano.mindful.models.TrainingDuration;

public class PickDurationView extends RelativeLayout {

    @BindView(R.id.pick_duration_five) TextView five;
    @BindView(R.id.pick_duration_ten) TextView ten;
    @BindView(R.id.pick_duration_fifteen) TextView fifteen;
    @BindView(R.id.pick_duration_twenty) TextView twenty;

    public PickDurationView(Context context) {
        this(context, null);
    }

    public PickDurationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickDurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.pick_time_view, this, true);
        // Fills the four TextView fields and wires the click methods; touching those fields before
        // this line would throw a NullPointerException.
        ButterKnife.bind(this, this);
        setGravity(Gravity.CENTER);

        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        // Labels read as the number, a space and the suffix, with a separate suffix resource for
        // tablets.
        String suffix = getResources().getString(isTablet ? R.string.home_time_filter_suffix_tablet : R.string.home_time_filter_suffix);
        five.setText(String.format("%d %s", 5, suffix));
        ten.setText(String.format("%d %s", 10, suffix));
        fifteen.setText(String.format("%d %s", 15, suffix));

        if (isTablet) {
            twenty.setVisibility(VISIBLE);
            twenty.setText(String.format("%d %s", 20, suffix));
        } else {
            // GONE rather than INVISIBLE, so the hidden twenty choice takes no space on phones.
            twenty.setVisibility(GONE);
        }
    }

    @OnClick(R.id.pick_duration_five)
    public void onFiveClick() {
        TopicHelper.displayTraining(getContext(), null, TrainingDuration.FIVE);
    }

    @OnClick(R.id.pick_duration_ten)
    public void onTenClick() {
        TopicHelper.displayTraining(getContext(), null, TrainingDuration.TEN);
    }

    @OnClick(R.id.pick_duration_fifteen)
    public void onFifteenClick() {
        TopicHelper.displayTraining(getContext(), null, TrainingDuration.FIFTEEN);
    }

    @OnClick(R.id.pick_duration_twenty)
    public void onTwentyClick() {
        TopicHelper.displayTraining(getContext(), null, TrainingDuration.TWENTY);
    }
}
