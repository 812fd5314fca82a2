/*
 * Shows one figure from a Stat as an icon, a value and a caption inside a RelativeLayout. Both
 * constructors inflate the layout into this view and bind the three child fields. After that, bind
 * picks what to display from the StatType. A null stat leaves the views as they were.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.StatHelper;
import com.bradano.mindful.models.Stat;

public class StatView extends RelativeLayout {

    /**
     * Selects which Stat field bind reads and how it is formatted; the two time types share the
     * clock icon.
     */
    public enum StatType {
        AVERAGE_TIME,
        SESSION_COUNT,
        TOTAL_TIME
    }

    @BindView(R.id.stat_icon) ImageView iconView;
    @BindView(R.id.stat_value) TextView valueView;
    @BindView(R.id.stat_subtitle) TextView subtitleView;

    public StatView(Context context) {
        this(context, null);
    }

    public StatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot set to true, this view becomes the layout's parent, so the children
        // can be bound by looking them up on this.
        LayoutInflater.from(context).inflate(R.layout.view_stat, this, true);
        ButterKnife.bind(this, this);
    }

    public void bind(Stat stat, StatType type) {
        if (stat != null) {
            switch (type) {
                case AVERAGE_TIME:
                    iconView.setImageResource(R.drawable.ico_stats_clock);
                    // Average time is rounded to a whole number before formatting, so 12.5 becomes
                    // "13mn"; String.format uses the default locale.
                    valueView.setText(String.format("%dmn", Math.round(stat.averageTime)));
                    subtitleView.setText(getResources().getString(R.string.profile_stats_average_time_spent));
                    break;
                case SESSION_COUNT:
                    iconView.setImageResource(R.drawable.ico_stats_play);
                    valueView.setText(StatHelper.formatValue(stat.totalCount));
                    subtitleView.setText(getResources().getString(R.string.profile_stats_session_count));
                    break;
                case TOTAL_TIME:
                    iconView.setImageResource(R.drawable.ico_stats_clock);
                    valueView.setText(StatHelper.formatTime(stat.totalTime));
                    subtitleView.setText(getResources().getString(R.string.profile_stats_total_trainning));
                    break;
            }
        }
    }
}
