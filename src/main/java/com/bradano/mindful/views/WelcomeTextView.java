/*
 * Welcome text block that shows either a live count of people with a description or a fallback
 * panel. The constructor inflates the layout, sets the welcome background and colors the tail of
 * the description. bind switches between the two containers and shows the offline icon only when
 * the device is offline on a tablet.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class WelcomeTextView extends RelativeLayout {

    @BindView(R.id.welcome_with_live)  View withLiveContainer;
    @BindView(R.id.welcome_without_live) View withoutLiveContainer;
    @BindView(R.id.welcome_live_people_count) TextView peopleCount;
    @BindView(R.id.welcome_live_people_desc) TextView desc;
    @BindView(R.id.welcome_offline_icon) ImageView offlineIcon;

    public WelcomeTextView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_welcome_text, this, true);
        ButterKnife.bind(this, this);

        setBackgroundResource(R.drawable.bg_welcome);

        String appName = getResources().getString(R.string.home_live_people_app_name);
        String descString = getResources().getString(R.string.home_live_people, appName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(descString);
        // The span runs from the last occurrence of appName to the end of the string, so any text
        // after the name is colored too. descString must contain appName, because otherwise
        // lastIndexOf returns -1 and setSpan rejects a negative start.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)),
                descString.lastIndexOf(appName), descString.length(), 0);

    desc.setText(spannableStringBuilder);
    }

    public void bind(Long count, boolean isOffline) {
        // The live container needs both a non-null count and an online state; any other case shows
        // the fallback.
        if (count != null && !isOffline) {
            withLiveContainer.setVisibility(VISIBLE);
            withoutLiveContainer.setVisibility(GONE);
            // %,d groups digits by the default locale, so 12345 becomes "12,345" in an English
            // locale.
            peopleCount.setText(String.format("%,d", count));
        }
        else {
            withLiveContainer.setVisibility(GONE);
            withoutLiveContainer.setVisibility(VISIBLE);
        }

        offlineIcon.setVisibility(isOffline && getResources().getBoolean(R.bool.is_tablet) ? VISIBLE : GONE);
    }
}
