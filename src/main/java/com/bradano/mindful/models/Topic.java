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
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
@SuppressWarnings("WeakerAccess")
public class Topic extends AbstractTopicProgram {
    public List<Session> sessions;

    /**
     * An empty list counts as unloaded and triggers the join query. The query result is returned
     * but never stored in sessions.
     */
    public List<Session> getMySessions() {
        if (sessions != null && !sessions.isEmpty()) {
            return sessions;
        }
        return new Select(Session_Table.ALL_COLUMN_PROPERTIES).from(Session.class).as("S")
                .join(Topic_Session.class, Join.JoinType.INNER).as("PS")
                .on(Topic_Session_Table.session_uuid.eq(Session_Table.uuid.withTable(NameAlias.builder("S").build())))
                .where(Topic_Session_Table.topic_uuid.withTable(NameAlias.builder("PS").build()).eq(uuid))
                .queryList();
    }

    @Override
    public boolean save() {
        // Adds a Topic_Session link for each listed session that lacks one. It then deletes this
        // topic's links to sessions not in the list, so the links end up matching sessions. A topic
        // with no list, such as one loaded from the database, keeps its links.
        if (sessions == null) {
            return super.save();
        }
        List<String> ids = new ArrayList<>();
        for (Session session : sessions) {
            Topic_Session ts = SQLite.select(Topic_Session_Table.ALL_COLUMN_PROPERTIES).from(Topic_Session.class)
                    .where(Topic_Session_Table.topic_uuid.eq(this.uuid))
                    .and(Topic_Session_Table.session_uuid.eq(session.uuid))
                    .querySingle();
            if (ts == null) {
                ts = new Topic_Session();
                ts.session = session;
                ts.topic = this;
                ts.save();
            }
            ids.add(session.uuid);
        }
        new Delete().from(Topic_Session.class)
                .where(Topic_Session_Table.topic_uuid.eq(this.uuid))
                .and(Topic_Session_Table.session_uuid.notIn(ids))
                .execute();
        // The topic row is saved only after its links are synced.
        return super.save();
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        // Two topics are equal when their uuids match, whatever their other fields hold; hashCode
        // below also uses the uuid alone.
        if (obj instanceof Topic) {
            Topic topic = (Topic) obj;
            return this.uuid.equals(topic.uuid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }
}
