/*
 * Shows sessions as cells. Every cell is bound with its session and the same session source, which
 * is fixed at construction, so all cells in one list report one source.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.session.SessionCell;

public class SessionAdapter extends RecyclerAdapter<Session> {

    /**
     * Set once in the constructor and passed unchanged to every cell on bind.
     */
    @NonNull
    private final MixpanelManager.SessionSource sessionSource;

    public SessionAdapter(@NonNull Context context, @NonNull MixpanelManager.SessionSource sessionSource) {
        super(context);
        this.sessionSource = sessionSource;
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return new SessionCell(getContext());
    }

    @Override
    protected void onBindItemView(View view, int position) {
        ((SessionCell) view).bind(getItems().get(position), this.sessionSource);
    }
}
