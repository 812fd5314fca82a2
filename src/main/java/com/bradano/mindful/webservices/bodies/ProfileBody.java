/*
 * Outbound profile payload in which every value sits inside the nested user object. Fields marked
 * with @SerializedName are written under snake_case keys such as first_name, birth_year and
 * zip_code; the rest keep their field names.
 */
package com.bradano.mindful.webservices.bodies;

import com.google.gson.annotations.SerializedName;

public class ProfileBody {

    final public User user = new User();

    public class User {
        @SerializedName("first_name")
        public String firstname;
        public String name;
        @SerializedName("birth_year")
        public String birthYear;
        public String profession;
        @SerializedName("business_sector")
        public String sector;
        public String gender;
        public String frequency;
        public String objective;
        public String country;
        @SerializedName("zip_code")
        public String zip;
        /**
         * A nullable Boolean, unlike a primitive, so opt_in can stay unset instead of defaulting
         * to false.
         */
        public Boolean opt_in;
    }
}
