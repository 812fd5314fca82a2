/*
 * Shows sessions as grid cells that can be toggled. The adapter registers itself as each cell's
 * action listener, and a click toggles the position of the session that was clicked. Each bind
 * passes the current toggle state back to the cell.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.views.session.SessionGrid;

public class SessionGridAdapter extends RecyclerAdapter<Session> implements SessionGrid.OnSessionGridActionListener {

    public SessionGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        SessionGrid sessionGrid = new SessionGrid(getContext());
        // The adapter itself is the listener, so every cell sends its clicks to onActionClick
        // below.
        sessionGrid.setOnSessionGridActionListener(this);
        return sessionGrid;
    }

    @Override
    protected void onBindItemView(View view, int position) {
        ((SessionGrid) view).bind(getItems().get(position), isItemViewToggled(position));
    }

    @Override
    public void onActionClick(Session session) {
        // The position comes from indexOf, which finds the first session in the list that equals
        // the clicked one.
        toggleItemView(getItems().indexOf(session));
    }
}
