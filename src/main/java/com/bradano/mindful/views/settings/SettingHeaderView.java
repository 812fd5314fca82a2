/*
 * A header entry for the settings screen. It inflates its layout into itself and binds through
 * `SettingView`'s binding. It uses standard padding on the top and sides and a smaller bottom
 * padding.
 */
package com.bradano.mindful.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class SettingHeaderView extends SettingView {
    public SettingHeaderView(Context context) {
        this(context, null);
    }

    public SettingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Using `attachToRoot` makes the layout's children children of this view, so the binding
        // on the next line can find them.
        LayoutInflater.from(context).inflate(R.layout.view_setting_header, this, true);
        ButterKnife.bind(this, this);
        int standardMargin = getResources().getDimensionPixelSize(R.dimen.standard_margin);
        setPadding(standardMargin, standardMargin, standardMargin, getResources().getDimensionPixelSize(R.dimen.small_padding));
    }
}
