/*
 * The main settings entry variant. It inflates its own layout and binds the label, sits on the
 * primary color background, and has horizontal padding only.
 */
package com.bradano.mindful.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class SettingMainView extends SettingView {
    public SettingMainView(Context context) {
        this(context, null);
    }

    public SettingMainView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated before binding because the binding looks views up under this
        // view.
        LayoutInflater.from(context).inflate(R.layout.view_setting_main, this, true);
        ButterKnife.bind(this, this);
        int standardMargin = getResources().getDimensionPixelSize(R.dimen.standard_margin);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Top and bottom padding are zero, so the row's height comes entirely from the inflated
        // layout.
        setPadding(standardMargin, 0, standardMargin, 0);
    }
}
