/*
 * Shows topics as filter entries that can be toggled, each showing the topic title and its toggle
 * state.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.views.SessionsFilterItemView;

public class TopicsFilterAdapter extends RecyclerAdapter<Topic> {

    public TopicsFilterAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return new SessionsFilterItemView(getContext());
    }

    /**
     * The toggle state is read at bind time, so a toggled entry changes its look only after it is
     * bound again.
     */
    @Override
    protected void onBindItemView(View view, int position) {
        ((SessionsFilterItemView) view).bind(getItems().get(position).title, isItemViewToggled(position));
    }

}
