/*
 * Field-level error messages for email and password, turned into one text block for display.
 */
package com.bradano.mindful.webservices.responses;

import android.content.Context;

import com.bradano.mindful.R;

import java.util.List;

public class ProfileError {

    private List<String> email;
    private List<String> password;

    /**
     * True if either list has at least one entry; null and empty lists count as no message.
     */
    public boolean hasMessage() {
        return (this.email != null && !this.email.isEmpty()) ||
                (this.password != null && !this.password.isEmpty());
    }

    /**
     * Prefixes each message with the localized label of its field and ends every entry with a
     * newline. For example, email ["is invalid"] gives "<mail label> is invalid\n". Email entries
     * come before password entries, and the result is an empty string when both lists are empty or
     * null.
     */
    public String getMessage(final Context context) {
        final StringBuilder builder = new StringBuilder();
        if (this.email != null && !this.email.isEmpty()) {
            for (String message : this.email) {
                builder.append(String.format("%s %s", context.getString(R.string.authentication_mail_placeholder), message));
                builder.append("\n");
            }
        }
        if (this.password != null && !this.password.isEmpty()) {
            for (String message : this.password) {
                builder.append(String.format("%s %s", context.getString(R.string.authentication_password_placeholder), message));
                builder.append("\n");
            }
        }
        return builder.toString();
    }
}
