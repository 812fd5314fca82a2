/*
 * A white, padded settings row built on `SettingView`. Its `bind` runs the base binding and then
 * colors the label from the setting's highlight flag.
 */
package com.bradano.mindful.views.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.models.settings.Setting;

public class SettingRowView extends SettingView {
    public SettingRowView(Context context) {
        this(context, null);
    }

    public SettingRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_setting_row, this, true);
        ButterKnife.bind(this, this);
        int standardMargin = getResources().getDimensionPixelSize(R.dimen.standard_margin);
        setPadding(standardMargin, standardMargin, standardMargin, standardMargin);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void bind(Setting setting) {
        super.bind(setting);
        // This runs after `super.bind`, so the label color is set on the already-bound label.
        // `highlighttext()` true gives `settings_highlight`, and false gives the normal `text`
        // color.
        labelView.setTextColor(ContextCompat.getColor(getContext(), setting.highlighttext() ? R.color.settings_highlight : R.color.text));
    }
}
