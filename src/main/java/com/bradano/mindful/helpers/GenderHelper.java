/*
 * Loads every Gender row from the local DBFlow database in one synchronous query, unfiltered and
 * unordered.
 */
package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.bradano.mindful.models.staticdatas.Gender;

import java.util.List;

public class GenderHelper {

    public static List<Gender> getAllGenders() {
        return SQLite.select()
                .from(Gender.class)
                .queryList();
    }
}
