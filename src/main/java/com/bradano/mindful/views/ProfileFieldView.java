/*
 * Displays one profile field as a row with a label and a capitalised value. List fields get an
 * arrow, boolean fields get a checkbox, and text or number fields get neither. bind stores the
 * field model, callback and position, so that a checkbox tap can write the new state into the
 * model and report the row to the callback.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;
import com.bradano.mindful.R;
import com.bradano.mindful.models.profile.ProfileFieldEdit;

import org.apache.commons.lang3.StringUtils;

public class ProfileFieldView extends RelativeLayout {

    /**
     * Bound fields stay package-private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.profile_field_label)
    TextView labelView;

    @BindView(R.id.profile_field_value)
    TextView valueView;

    @BindView(R.id.profile_field_arrow)
    ImageView arrowView;

    @BindView(R.id.profile_field_checkbox)
    CheckBox checkBoxView;

    private ProfileFieldEdit profileField;
    private ClickCallback callback;
    private int position;

    public ProfileFieldView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_profile_field, this, true);
        ButterKnife.bind(this, this);
    }

    public void bind(ProfileFieldEdit profileField, ClickCallback callback, int position) {
        this.position = position;
        this.callback = callback;
        this.profileField = profileField;
        labelView.setText(profileField.field.getDisplayName());
        // StringUtils.capitalize upper-cases only the first character and returns null or an empty
        // string unchanged.
        valueView.setText(StringUtils.capitalize(profileField.value));

        switch (profileField.field.getType()) {
            case LIST:
                arrowView.setVisibility(View.VISIBLE);
                checkBoxView.setVisibility(View.GONE);
                break;

            case BOOLEAN:
                arrowView.setVisibility(View.GONE);
                checkBoxView.setVisibility(View.VISIBLE);
                // Only boolean rows read boolValue; other rows leave the hidden checkbox's state
                // as it was.
                checkBoxView.setChecked(profileField.boolValue);
                break;

            case TEXT:
            case INT:
                arrowView.setVisibility(View.GONE);
                checkBoxView.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.profile_field_checkbox)
    void onCheckClick() {
        if (profileField != null && callback != null) {
            // The model is updated before the callback runs, so the callback already sees the new
            // value; taps before the first bind do nothing.
            profileField.boolValue = checkBoxView.isChecked();
            callback.onItemClick(this, position);
        }
    }
}
