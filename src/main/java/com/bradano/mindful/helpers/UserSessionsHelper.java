/*
 * Tracks a user's progress through one program with UserSessionState rows. The constructor loads
 * the program's Program_Session links once, and both instance checks turn them into session uuids
 * to query that user's states. The static record methods create or update a single state row when
 * a session starts or finishes. A row is active while the session is in progress and inactive once
 * it is finished, and only a start sets lastActiveDate.
 */
package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.bradano.mindful.models.Program_Session;
import com.bradano.mindful.models.Program_Session_Table;
import com.bradano.mindful.models.UserSessionState;
import com.bradano.mindful.models.UserSessionState_Table;
import com.bradano.mindful.models.sessions.Session;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

@SuppressWarnings ({"CanBeFinal", "WeakerAccess"})
public class UserSessionsHelper {

    private final String userId;
    private final List<Program_Session> programSessions;

    // The link list is fixed at construction, so links added later are not seen by this instance.
    public UserSessionsHelper(String programUuid, String userId) {
        this.userId = userId;
        this.programSessions = new Select().from(Program_Session.class)
                .where(Program_Session_Table.program_uuid.eq(programUuid))
                .queryList();
    }

    public boolean didFinishProgram() {

        // Create a list of all the program session uuids
        List<String> sessionIds = new ArrayList<>();
        for (Program_Session user_program_session : programSessions) {
            // Each link contributes its session's uuid, which the state query matches against
            // session_uuid.
            sessionIds.add(user_program_session.getSession().uuid);
        }

        // Get the number of finished program session..
        // Condition1: any of the program's session IDs
        // Condition2: not currently active
        List<UserSessionState> finishedSessions = new Select().from(UserSessionState.class)
                .where(UserSessionState_Table.userId.eq(userId))
                .and(UserSessionState_Table.session_uuid.in(sessionIds))
                .and(UserSessionState_Table.isActive.eq(false))
                .queryList();

        // Counts are compared, not individual sessions: 5 links with 5 inactive states gives true
        // and 4 gives false. An empty program counts as finished because 0 equals 0.
        return finishedSessions.size() == programSessions.size();
    }

    public boolean didStartProgram() {

        // Create a list of all the program session uuids
        List<String> sessionIds = new ArrayList<>();
        for (Program_Session user_program_session : programSessions) {
            sessionIds.add(user_program_session.getSession().uuid);
        }

        // Get number of session IN PROGRESS or completed within the last 6 weeks
        long count = new Select().from(UserSessionState.class)
                .where(UserSessionState_Table.userId.eq(userId))
                .and(UserSessionState_Table.session_uuid.in(sessionIds))
                .and(UserSessionState_Table.lastActiveDate.greaterThan(new DateTime().minusWeeks(6).toDate()))
                .count();

        // Any state, active or finished, whose lastActiveDate falls within the last six weeks
        // counts as a start; older activity alone gives false.
        return count > 0;
    }

    public static void recordStartedSession(String userId, Session session) {
        // Only an inactive row is matched, so a finished session that is replayed reuses its row,
        // while a row that is already active is not found here.
        UserSessionState userSessionState = new Select().from(UserSessionState.class)
                .where(UserSessionState_Table.userId.eq(userId))
                .and(UserSessionState_Table.session_uuid.eq(session.uuid))
                .and(UserSessionState_Table.isActive.eq(false))
                .querySingle();

        if (userSessionState == null) {
            // create an active user session object
            userSessionState = new UserSessionState();
            userSessionState.userId = userId;
            userSessionState.session = session;
        }
        // Whether the row was found or is new, it becomes active with lastActiveDate set to now,
        // which is the date that the six-week window in didStartProgram reads.
        userSessionState.isActive = true;
        userSessionState.lastActiveDate = new Date();
        userSessionState.save();
    }

    public static void recordFinishedSession(String userId, Session session) {
        // Unlike the start lookup, this one ignores isActive, so the active row left by a start is
        // the one marked finished.
        UserSessionState userSessionState = new Select().from(UserSessionState.class)
                .where(UserSessionState_Table.userId.eq(userId))
                .and(UserSessionState_Table.session_uuid.eq(session.uuid))
                .querySingle();

        // A finish with no recorded start still creates an inactive row, and that row counts
        // toward didFinishProgram.
        if (userSessionState == null) {
            userSessionState = new UserSessionState();
            userSessionState.userId = userId;
            userSessionState.session = session;
        }
        userSessionState.isActive = false;
        userSessionState.save();
    }
}
