/*
 * Shows a program's sessions as rows. Each row receives its session, its position and the total
 * row count, so it can draw itself relative to the whole list.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.session.ProgramSessionRow;

public class ProgramSessionListAdapter extends RecyclerAdapter<Session> {

    /**
     * Cached total that bind passes to every row; it is refreshed each time getItemCount runs.
     */
    private int count;

    public ProgramSessionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return new ProgramSessionRow(getContext());
    }

    @Override
    protected void onBindItemView(View view, int position) {
        ((ProgramSessionRow) view).bind(getItems().get(position), position, count);
    }

    @Override
    public int getItemCount() {
        // The count is stored as a side effect here so that onBindItemView reads the same size the
        // base adapter reported.
        this.count = super.getItemCount();
        return count;
    }
}
