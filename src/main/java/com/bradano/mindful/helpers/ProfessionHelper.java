/*
 * Reads every Profession row from the local database with an unfiltered DBFlow select and returns
 * them as a list.
 */
package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.bradano.mindful.models.staticdatas.Profession;

import java.util.List;

public class ProfessionHelper {

    /**
     * Get all Professions
     */
    public static List<Profession> getAllProfessions(){
        return SQLite.select()
                .from(Profession.class)
                .queryList();
    }

}
