package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.models.Program_Table;

import java.util.List;

public class ProgramHelper {

    /**
     * Fetch all programs from DB
     *
     * @return - The list containing all programs
     */
    public static List<Program> getAll() {
        // Unfiltered read of every Program row.
        return new Select()
                .from(Program.class)
                .queryList();
    }

    /**
     * Fetch a single program given its id
     *
     * @param uuid - The program id to fetch
     * @return - The Program if exists
     */
    public static Program get(String uuid) {
        // Looks up by uuid; querySingle yields null when no program matches.
        return new Select()
                .from(Program.class)
                .where(Program_Table.uuid.eq(uuid))
                .querySingle();
    }
}
