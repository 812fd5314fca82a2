package com.bradano.mindful.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bradano.mindful.R;
import com.bradano.mindful.models.settings.Setting;

/**
 * Base of the setting rows. Each subclass inflates its own layout, which holds the label.
 */
public abstract class SettingView extends RelativeLayout {
    @BindView(R.id.setting_label) TextView labelView;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Setting setting) {
        labelView.setText(setting.getReadableName());
    }
}
