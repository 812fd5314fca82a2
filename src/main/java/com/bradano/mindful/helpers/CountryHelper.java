/*
 * Returns all countries sorted by title with Unicode collation, then moves the row whose name is
 * "fr" to the front.
 */
package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.bradano.mindful.models.staticdatas.Country;
import com.bradano.mindful.models.staticdatas.Country_Table;

import java.util.List;

public class CountryHelper {

    public static List<Country> getAllCountries() {
        List<Country> countries = SQLite.select()
                .from(Country.class)
                .orderBy(OrderBy.fromProperty(Country_Table.title).collate(Collate.UNICODE).ascending())
                .queryList();

        Country france = SQLite.select()
                .from(Country.class)
                .where(Country_Table.name.eq("fr"))
                .querySingle();

        // If no "fr" row exists, querySingle returns null and null is placed at the head of the
        // list.
        countries.remove(france);
        countries.add(0, france);

        return countries;
    }
}
