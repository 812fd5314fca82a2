/*
 * Describes one edit to a user profile field: which ProfileField it is, plus a String value, an
 * optional I18nValue object and a boolean. Each ProfileField constant supplies its own
 * ProfileFieldType and the string resource id used as its display name. The @Parcel annotation
 * pairs the class with ProfileFieldEdit$$Parcelable, which needs the no-argument constructor and
 * sets the four public fields directly.
 */
package com.bradano.mindful.models.profile;

import com.bradano.mindful.R;
import com.bradano.mindful.models.I18nValue;

import org.parceler.Parcel;

@Parcel
public class ProfileFieldEdit {

    /**
     * Every constant overrides both abstract methods, so a new constant will not compile until it
     * states its type and label. The parcel stores the constant's name, so renaming one breaks
     * reading any parcel written with the former name.
     */
    public enum ProfileField {
        FIRSTNAME {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.TEXT;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_firstname;
            }
        },
        LASTNAME {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.TEXT;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_lastname;
            }
        },
        /**
         * A list-typed field whose label is the motives string.
         */
        OBJECTIVE {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.LIST;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_motives;
            }
        },
        FREQUENCY {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.LIST;
            }

            @Override
            public int getDisplayName() {
                // Uses the rythm string resource as this field's label.
                return R.string.profile_edition_rythm;
            }
        },
        JOB {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.LIST;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_job;
            }
        },
        BUSINESS_SECTOR {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.LIST;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_sector;
            }
        },
        COUNTRY {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.LIST;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_country;
            }
        },
        /**
         * ZIP_CODE and BIRTH_YEAR are the only INT fields.
         */
        ZIP_CODE {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.INT;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_zip;
            }
        },
        GENDER {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.LIST;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_gender;
            }
        },
        BIRTH_YEAR {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.INT;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_birthdate;
            }
        },
        /**
         * NEWSLETTER is the only BOOLEAN field.
         */
        NEWSLETTER {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.BOOLEAN;
            }

            @Override
            public int getDisplayName() {
                return R.string.profile_edition_newsletter;
            }
        },
        /**
         * Typed as LIST and labelled with the settings reset-password string rather than a
         * profile_edition one.
         */
        CHANGE_PASSWORD {
            @Override
            public ProfileFieldType getType() {
                return ProfileFieldType.LIST;
            }

            @Override
            public int getDisplayName() {
                return R.string.settings_title_row_reset_password;
            }
        };

        /**
         * Tells callers which kind of input the field takes; the answer depends only on the
         * constant.
         */
        public abstract ProfileFieldType getType ();

        /**
         * Returns an Android string resource id, not display text.
         */
        public abstract int getDisplayName ();
    }

    /**
     * There are four input kinds, and each ProfileField maps to exactly one of them.
     */
    public enum ProfileFieldType {
        TEXT,
        LIST,
        INT,
        BOOLEAN
    }

    /**
     * Which ProfileField this edit targets; the parcel writes null as null.
     */
    public ProfileField field;
    /**
     * Stays null unless the three-argument I18nValue constructor sets it.
     */
    public I18nValue    object;
    public String       value;
    /**
     * Stays false unless the boolean constructor sets it.
     */
    public boolean      boolValue;

    /**
     * Required by ProfileFieldEdit$$Parcelable.read, which fills the fields afterwards.
     */
    public ProfileFieldEdit () {
    }

    /**
     * Delegates with a null object; boolValue stays false.
     */
    public ProfileFieldEdit (final ProfileField field, final String value) {
        this(field, value, null);
    }

    /**
     * Leaves boolValue at its default false.
     */
    public ProfileFieldEdit (final ProfileField field, String value, I18nValue object) {
        this.field = field;
        this.value = value;
        this.object = object;
    }

    /**
     * Leaves object null; only this constructor sets boolValue.
     */
    public ProfileFieldEdit (final ProfileField field, String value, boolean boolValue) {
        this.field = field;
        this.value = value;
        this.boolValue = boolValue;
    }
}
