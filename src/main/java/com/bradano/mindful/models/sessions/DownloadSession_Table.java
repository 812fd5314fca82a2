/*
 * Maps DownloadSession to the SQLite table DownloadSession for DBFlow's ModelAdapter, using three
 * columns: sessionId as the primary key, downloaded and downloading. session, didDownloadAudio and
 * didDownloadImage have no columns, so a model loaded from the table has them at their defaults.
 * The column order in the insert and update SQL must match the bind indices used in the bind
 * methods, and getProperty and loadFromCursor rely on the same column names.
 */
package com.bradano.mindful.models.sessions;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DownloadSession_Table extends ModelAdapter<DownloadSession> {

    public static final Property<String> sessionId
            = new Property<String>(DownloadSession.class, "sessionId");

    public static final Property<Boolean> downloaded
            = new Property<Boolean>(DownloadSession.class, "downloaded");

    public static final Property<Boolean> downloading
            = new Property<Boolean>(DownloadSession.class, "downloading");

    /**
     * Same order as the columns in the creation, insert and update queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {sessionId, downloaded, downloading};

    public DownloadSession_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DownloadSession> getModelClass() {
        return DownloadSession.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both sessionId and `sessionId` reach the matching case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`sessionId`": {
                return sessionId;
            }
            case "`downloaded`": {
                return downloaded;
            }
            case "`downloading`": {
                return downloading;
            }
            default:
                // Any name other than the three stored columns is rejected, including session and
                // the did-download flags.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`DownloadSession`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DownloadSession model) {
        values.put("`sessionId`", model.sessionId);
        // Booleans are stored as INTEGER 1 or 0.
        values.put("`downloaded`", model.downloaded ? 1 : 0);
        values.put("`downloading`", model.downloading ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DownloadSession model, int start) {
        // start offsets the three placeholders, so with start 0 they fill indices 1 to 3 of
        // getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.sessionId);
        statement.bindLong(2 + start, model.downloaded ? 1 : 0);
        statement.bindLong(3 + start, model.downloading ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DownloadSession model) {
        statement.bindStringOrNull(1, model.sessionId);
        statement.bindLong(2, model.downloaded ? 1 : 0);
        statement.bindLong(3, model.downloading ? 1 : 0);
        // The fourth placeholder is the WHERE key, taken from the current sessionId; if a model's
        // sessionId changed, the update targets the row with the new id, not the old one.
        statement.bindStringOrNull(4, model.sessionId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DownloadSession model) {
        // Deletion matches on the primary key alone.
        statement.bindStringOrNull(1, model.sessionId);
    }

    @Override
    public final String getCreationQuery() {
        // sessionId is declared TEXT PRIMARY KEY, so saving a second model with the same id
        // targets the same row.
        return "CREATE TABLE IF NOT EXISTS `DownloadSession`(`sessionId` TEXT, `downloaded` INTEGER, `downloading` INTEGER, PRIMARY KEY(`sessionId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DownloadSession`(`sessionId`,`downloaded`,`downloading`) VALUES (?,?,?)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DownloadSession model) {
        // A missing or NULL sessionId column gives the cursor's default instead of failing.
        model.sessionId = cursor.getStringOrDefault("sessionId");
        int index_downloaded = cursor.getColumnIndex("downloaded");
        // A column that is absent from the projection (index -1) or NULL yields false, for example
        // a query that selected only sessionId.
        if (index_downloaded != -1 && !cursor.isNull(index_downloaded)) {
            model.downloaded = cursor.getBoolean(index_downloaded);
        } else {
            model.downloaded = false;
        }
        int index_downloading = cursor.getColumnIndex("downloading");
        if (index_downloading != -1 && !cursor.isNull(index_downloading)) {
            model.downloading = cursor.getBoolean(index_downloading);
        } else {
            model.downloading = false;
        }
    }

    @Override
    public final boolean exists(DownloadSession model, DatabaseWrapper wrapper) {
        // Counts rows matching the primary-key clause; any row means the model exists.
        return SQLite.selectCountOf().from(DownloadSession.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DownloadSession model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is the single sessionId column, so the clause has one condition.
        clause.and(sessionId.eq(model.sessionId));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Rewrites all three columns, including the key itself, matched by the WHERE sessionId
        // placeholder.
        return "UPDATE `DownloadSession` SET `sessionId`=?,`downloaded`=?,`downloading`=? WHERE `sessionId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DownloadSession` WHERE `sessionId`=?";
    }

    @Override
    public final DownloadSession newInstance() {
        // Gives DBFlow an empty model that loadFromCursor then fills.
        return new DownloadSession();
    }
}
