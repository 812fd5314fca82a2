/*
 * Shows sessions as rows. Every row is bound with its session and the one session source given at
 * construction, so all rows in a list report the same source.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.session.SessionRow;

public class SessionListAdapter extends RecyclerAdapter<Session> {

    /**
     * Set once in the constructor and passed unchanged to every row on bind.
     */
    @NonNull
    private final MixpanelManager.SessionSource sessionSource;

    public SessionListAdapter(@NonNull Context context, @NonNull MixpanelManager.SessionSource sessionSource) {
        super(context);
        this.sessionSource = sessionSource;
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return new SessionRow(getContext());
    }

    @Override
    protected void onBindItemView(View view, int position) {
        ((SessionRow) view).bind(getItems().get(position), this.sessionSource);
    }
}
