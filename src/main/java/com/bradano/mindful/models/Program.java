/*
 * Program stored with a many-to-many link to sessions through Program_Session rows. getMySessions
 * returns the in-memory list when it has items, otherwise it queries Session joined with
 * Program_Session on session uuid, filtered to this program's uuid. save first brings the link
 * rows in line with the current list, then saves the program itself.
 */
package com.bradano.mindful.models;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.sessions.Session_Table;

import java.util.ArrayList;
import java.util.List;

public class Program extends AbstractTopicProgram {

    public String desc;
    public List<Session> sessions;
    public Coach coach;

    public List<Session> getMySessions() {
        if (sessions != null && !sessions.isEmpty()) {
            return sessions;
        }
        // An empty in-memory list also falls through to this query.
        return new Select(Session_Table.ALL_COLUMN_PROPERTIES)
                .from(Session.class).as("S")
                .join(Program_Session.class, Join.JoinType.INNER).as("PS")
                .on(Program_Session_Table.session_uuid.eq(Session_Table.uuid.withTable(NameAlias.builder("S").build())))
                .where(Program_Session_Table.program_uuid.withTable(NameAlias.builder("PS").build()).eq(uuid))
                .queryList();
    }

    /**
     * We override save to also update the N to N relation
     */
    @Override
    public boolean save() {
        // A program with no session list, such as one loaded from the database, keeps its links.
        if (sessions == null) {
            return super.save();
        }
        List<String> uuids = new ArrayList<>();
        for (Session session : sessions) {
            // A link row is created only when none exists for this program and session pair, so
            // repeated saves add no duplicates.
            Program_Session relation = SQLite.select(Program_Session_Table.ALL_COLUMN_PROPERTIES)
                    .from(Program_Session.class)
                    .where(Program_Session_Table.program_uuid.eq(this.uuid))
                    .and(Program_Session_Table.session_uuid.eq(session.uuid))
                    .querySingle();
            if (relation == null) {
                relation = new Program_Session();
                relation.session = session;
                relation.program = this;
                relation.save();
            }
            uuids.add(session.uuid);
        }
        // Deletes this program's links to sessions no longer in the list; with stored links A, B
        // and C and sessions [A, D], D is linked and B and C are removed.
        new Delete().from(Program_Session.class)
                .where(Program_Session_Table.program_uuid.eq(this.uuid))
                .and(Program_Session_Table.session_uuid.notIn(uuids))
                .execute();
        // The program row is saved after its links.
        return super.save();
    }
}
