/*
 * Profile response carrying account details, stats and several I18nValue choices. SerializedName
 * maps snake_case JSON keys such as first_name onto camelCase fields, while business_sector keeps
 * the JSON name as the field name.
 */
package com.bradano.mindful.models;

import com.google.gson.annotations.SerializedName;
import com.bradano.mindful.webservices.responses.BaseResponse;
import com.bradano.mindful.webservices.responses.ProfileError;

import java.util.List;

public class Profile extends BaseResponse<ProfileError> {

    public String email;
    public String name;

    public I18nValue gender;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("birth_year")
    public String birthYear;

    @SerializedName("zip_code")
    public String zip;

    public float completion;

    @SerializedName("opt_in")
    public boolean optIn;

    public Stat stats;

    public I18nValue country;
    public I18nValue profession;
    public I18nValue objective;
    public I18nValue business_sector;

    public I18nValue frequency;

    public List<String> ask;
}
