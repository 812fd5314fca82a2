/*
 * Lists sessions as rows grouped under section headers, one section per topic. The base section
 * adapter decides where the headers go, using the topic of each session. The adapter also tracks
 * which row view currently shows position 0, so that animateFirstRow can animate that row when
 * asked.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerSectionAdapter;
import com.bradano.mindful.R;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.session.SessionRow;

public class SessionSectionListAdapater extends RecyclerSectionAdapter<Topic, Session> {

    @NonNull
    private final MixpanelManager.SessionSource sessionSource;

    /**
     * Holds the view bound at position 0. It is null until that bind happens, and again once that
     * view is bound to another position.
     */
    private SessionRow firstRow;

    /**
     * The cast requires the root of the section layout to be a TextView, which shows the title of
     * the section's topic.
     */
    @Override
    public void onBindSectionItemView(View itemView, int position) {
        ((TextView) itemView).setText(sectionAt(position).title);
    }

    public SessionSectionListAdapater(Context context, @NonNull MixpanelManager.SessionSource sessionSource) {
        // Sessions are grouped by the topic of each session.
        super(context, chapterSession -> chapterSession.topic);
        this.sessionSource = sessionSource;
    }

    /**
     * Does nothing when no view is currently bound at position 0, for example before the list is
     * first laid out.
     */
    public void animateFirstRow() {
        if (firstRow != null) {
            firstRow.animateBreath();
        }
    }

    @Override
    public View onCreateSectionItemView(ViewGroup viewGroup, int itemType) {
        // The view is inflated with attachToRoot false, so the list can attach it itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.section, viewGroup, false);
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return new SessionRow(getContext());
    }

    @Override
    protected void onBindItemView(View view, int position) {
        SessionRow sessionRow = ((SessionRow) view);
        sessionRow.bind(getItems().get(position), this.sessionSource);
        // Row views are recycled, so each bind either claims the reference for position 0 or, when
        // the remembered view now shows another position, drops it. Without this, animateFirstRow
        // could animate a row that shows a different session.
        if (position == 0) {
            this.firstRow = sessionRow;
        } else if (this.firstRow == sessionRow) {
            this.firstRow = null;
        }
    }
}
