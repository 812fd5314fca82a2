/*
 * Loads every Frequency row from the local DBFlow database in one synchronous query, unfiltered
 * and unordered.
 */
package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.bradano.mindful.models.staticdatas.Frequency;

import java.util.List;

public class FrequencyHelper {

    public static List<Frequency> getAllFrequencies() {
        return SQLite.select()
                .from(Frequency.class)
                .queryList();
    }
}
