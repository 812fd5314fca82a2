/*
 * Shows a capitalised name with a checkbox that reflects whether it is selected, inside a row
 * padded by the standard margin on every side.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

import org.apache.commons.lang3.StringUtils;

public class ProfileItemValueView extends RelativeLayout {

    @BindView(R.id.profile_item_label)
    TextView labelView;

    @BindView(R.id.profile_item_checkbox)
    CheckBox checkBox;

    public ProfileItemValueView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_profile_item_value, this, true);
        ButterKnife.bind(this, this);

        int margin = getResources().getDimensionPixelSize(R.dimen.standard_margin);
        // Uses the same pixel value on all four sides, taken from one dimension resource.
        setPadding(margin, margin, margin, margin);
    }

    public void bind(String name, boolean selected) {
        labelView.setText(StringUtils.capitalize(name));
        // setChecked here only changes what the checkbox shows; no listener is attached in this
        // class.
        checkBox.setChecked(selected);
    }
}
