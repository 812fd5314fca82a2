/*
 * Lists editable profile fields grouped under string headers. HeaderAdapter splits the items into
 * headers and rows and calls the two create hooks and two bind hooks here. Each field row is given
 * the adapter's click callback and its own position, so the view can report which row was tapped.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bradano.mindful.models.profile.ProfileFieldEdit;
import com.bradano.mindful.views.ProfileFieldView;
import com.bradano.mindful.views.ProfileHeaderView;

public class ProfileAdapter extends HeaderAdapter<String, ProfileFieldEdit> {

    public ProfileAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateHeaderView(ViewGroup viewGroup) {
        return new ProfileHeaderView(getContext());
    }

    @Override
    protected View onCreateRowView(ViewGroup viewGroup) {
        return new ProfileFieldView(getContext());
    }

    /**
     * The position is passed along with the callback so that a click can be traced back to this
     * row.
     */
    @Override
    protected void onBindRow(View view, int position, ProfileFieldEdit item) {
        ((ProfileFieldView) view).bind(item, getClickCallback(), position);
    }

    @Override
    protected void onBindHeader(View view, int position, String header) {
        ((ProfileHeaderView) view).bind(header);
    }
}
