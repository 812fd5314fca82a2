/*
 * Reads every Objective row from the local database with an unfiltered DBFlow select and returns
 * them as a list.
 */
package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.bradano.mindful.models.staticdatas.Objective;

import java.util.List;

public class ObjectiveHelper {

    /**
     * Get all objectives from DB
     */
    public static List<Objective> getAllObjective(){
        return SQLite.select()
                .from(Objective.class)
                .queryList();
    }
}
