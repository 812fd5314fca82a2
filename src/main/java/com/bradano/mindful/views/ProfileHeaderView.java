/*
 * Inflates a layout holding one TextView into itself and binds it as labelView; bind then sets its
 * text, which depends on the constructor having bound the view first.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class ProfileHeaderView extends RelativeLayout {

    @BindView(R.id.profile_header)
    TextView labelView;

    public ProfileHeaderView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_profile_header, this, true);
        ButterKnife.bind(this, this);
    }

    public void bind(String label) {
        labelView.setText(label);
    }
}
