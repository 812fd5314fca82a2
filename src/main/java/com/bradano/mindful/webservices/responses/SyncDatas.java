/*
 * Static reference data delivered in one sync payload. It holds lookup lists for profile choices
 * such as sectors, countries, frequencies, genders, objectives and professions, along with
 * practice conditions, programs and topics. Unlike the response classes, it has no errors field.
 * Any list missing from the JSON stays null.
 */
package com.bradano.mindful.webservices.responses;

import com.google.gson.annotations.SerializedName;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.staticdatas.BusinessSector;
import com.bradano.mindful.models.staticdatas.Country;
import com.bradano.mindful.models.staticdatas.Frequency;
import com.bradano.mindful.models.staticdatas.Gender;
import com.bradano.mindful.models.staticdatas.Objective;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.models.staticdatas.Profession;

import java.util.List;

public class SyncDatas {

    /**
     * JSON key business_sectors, not the field name.
     */
    @SerializedName("business_sectors")
    public List<BusinessSector> businessSectors;
    public List<Country> countries;
    public List<Frequency> frequencies;
    public List<Gender> genders;
    public List<Objective> objectives;
    public List<Profession> professions;
    /**
     * JSON key practice_conditions, not the field name.
     */
    @SerializedName("practice_conditions")
    public List<PracticeCondition> practiceConditions;
    public List<Program> programs;
    public List<Topic> topics;
}
