/*
 * A session row for programs. It binds like its parent with PROGRAM as the analytics source, then
 * prefixes the title with the 1-based number and passes that number and the total to the timeline
 * marker.
 */
package com.bradano.mindful.views.session;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.bradano.mindful.R;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.sessions.Session;

public class ProgramSessionRow extends SessionRow {

    @BindView(R.id.program_session_number)
    ProgramSessionNumber sessionNumber;

    public ProgramSessionRow(Context context) {
        this(context, null);
    }

    public ProgramSessionRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Session session, int position, int total) {
        super.bind(session, MixpanelManager.SessionSource.PROGRAM);
        // Here the position is 0-based: position 0 shows "1. Title" and the marker #1.
        this.titleView.setText(String.format("%d. %s", position + 1, session.title));
        this.sessionNumber.setPosition(position + 1, total);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_program_session_row;
    }
}
