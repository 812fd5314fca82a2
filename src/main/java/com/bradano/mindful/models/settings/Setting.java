/*
 * Lists the entries of a settings screen. Each constant gives a string resource id for its label
 * and overrides the flags that set how it is shown. isHeader marks the three section headers,
 * isMain marks the two main rows, and highlighttext marks only the logout row. Each header is
 * declared before the rows that belong to it, and values() returns the constants in declaration
 * order.
 */
package com.bradano.mindful.models.settings;

import com.bradano.mindful.R;

public enum Setting {

    MINDFUL_MAIN {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_mindful_attitude;
        }

        @Override
        public boolean isMain() {
            return true;
        }
    },

    FOUNDATION_MAIN {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_foundation;
        }

        @Override
        public boolean isMain() {
            return true;
        }
    },

    FURTHER_HEADER {
        @Override
        public int getReadableName() {
            return R.string.settings_title_section_further;
        }

        @Override
        public boolean isHeader() {
            return true;
        }
    },

    MINDFUL_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_mindfulness;
        }
    },

    TOUR_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_tour;
        }
    },

    TUTORIAL_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_tutorial_audio;
        }
    },

    ABOUT_HEADER {
        @Override
        public int getReadableName() {
            return R.string.settings_title_section_about;
        }

        @Override
        public boolean isHeader() {
            return true;
        }
    },

    FAQ_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_faq;
        }
    },

    TERMS_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_terms;
        }
    },

    LEGAL_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_legal;
        }
    },

    CONTACT_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_contact_us;
        }
    },

    SETTINGS_HEADER {
        @Override
        public int getReadableName() {
            return R.string.settings_title_section_settings;
        }

        @Override
        public boolean isHeader() {
            return true;
        }
    },

    NOTIFICATIONS_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_notifications;
        }
    },

    TRACKERS_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_trackers;
        }
    },

    RESET_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_reset;
        }
    },

    LOGOUT_ROW {
        @Override
        public int getReadableName() {
            return R.string.settings_title_row_logout;
        }

        @Override
        public boolean highlighttext() {
            return true;
        }
    }

    /**
     * The semicolon ends the constant list. It is required before the abstract and default methods
     * below.
     */
    ;

    /**
     * Returns an R.string resource id, not text, so callers must resolve it through Android
     * resources. Every constant must implement it.
     */
    public abstract int getReadableName();

    /**
     * Defaults to false. Only FURTHER_HEADER, ABOUT_HEADER and SETTINGS_HEADER return true.
     */
    public boolean isHeader() {
        return false;
    }

    /**
     * Defaults to false. Only MINDFUL_MAIN and FOUNDATION_MAIN return true.
     */
    public boolean isMain() { 
        return false; 
    }

    /**
     * Defaults to false. Only LOGOUT_ROW returns true.
     */
    public boolean highlighttext() {
        return false;
    }

}
