/*
 * Loads every BusinessSector row from the local DBFlow database in one synchronous query, with no
 * filter or ordering.
 */
package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.bradano.mindful.models.staticdatas.BusinessSector;

import java.util.List;

public class BusinessSectorHelper {

    public static List<BusinessSector> getAllSectors() {
        return SQLite.select()
                .from(BusinessSector.class)
                .queryList();
    }
}
