package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.models.staticdatas.PracticeCondition_Table;

import java.util.List;

public class PracticeConditionHelper {

    /**
     * Fetch all practice conditions from DB
     *
     * @return - The list containing all practice conditions
     */
    public static List<PracticeCondition> getAll() {
        // Unfiltered read of every PracticeCondition row, in the order the database returns them.
        return new Select()
                .from(PracticeCondition.class)
                .queryList();
    }

    /**
     * Fetch a single practice condition given its name
     *
     * @param name - The practice condition name to fetch
     * @return - The Practice condition if exists
     */
    public static PracticeCondition get(String name) {
        // Matches the name exactly; querySingle yields null when no row has this name.
        return new Select()
                .from(PracticeCondition.class)
                .where(PracticeCondition_Table.name.eq(name))
                .querySingle();
    }
}
