/*
 * Shows topic programs, with one TopicView bound to each item.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.views.TopicView;

public class TopicAdapter extends RecyclerAdapter<AbstractTopicProgram> {

    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return new TopicView(getContext());
    }

    /**
     * Binds the item at this position; the view keeps no other state from the adapter.
     */
    @Override
    protected void onBindItemView(View view, int position) {
        ((TopicView) view).bind(getItems().get(position));
    }
}
