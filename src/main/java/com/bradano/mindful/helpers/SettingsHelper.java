package com.bradano.mindful.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.models.settings.Setting;
import com.bradano.mindful.models.settings.SettingLinks;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.preferences.SettingsPreferences;

public class SettingsHelper {

    /**
     * @param context The Android context
     * @return true if the links are available
     */
    public static boolean hasLinks(Context context) {
        // A null value from preferences means no links are available, and every link row then does
        // nothing.
        return SettingsPreferences.getLinks(context) != null;
    }

    /**
     * @param context The Android context
     * @return true if the tutorial card audio is available
     */
    public static boolean hasTutorialAudio(Context context) {
        // A null value means no tutorial audio is available, and the tutorial row then does
        // nothing.
        return SettingsPreferences.getCardAudio(context) != null;
    }

    /**
     * Perform an action on a setting item.
     *
     * @param context The Android context
     * @param setting The setting of the row
     */
    public static void handleSetting(Context context, Setting setting) {
        // Both values are read up front, though each case uses at most one; a missing value only
        // disables the rows that need it.
        final SettingLinks links = SettingsPreferences.getLinks(context);
        final CardAudio cardAudio = SettingsPreferences.getCardAudio(context);

        switch (setting) {
            case MINDFUL_MAIN:
                if (links != null) {
                    openBrowser(context, links.corporateLink);
                }
                break;

            case FOUNDATION_MAIN:
                if (links != null) {
                    openBrowser(context, links.foundationLink);
                }
                break;

            case MINDFUL_ROW:
                if (links != null) {
                    openBrowser(context, links.aboutLink);
                }
                break;

            case TUTORIAL_ROW:
                if (cardAudio != null) {
                    Intent intent = Henson
                            .with(context)
                            .gotoPlayerAudioActivity()
                            .cardAudio(cardAudio)
                            .build();

                    context.startActivity(intent);
                }
                break;

            case FAQ_ROW:
                if (links != null) {
                    openBrowser(context, links.faqLink);
                }
                break;

            case TERMS_ROW:
                if (links != null) {
                    openBrowser(context, links.termsLink);
                }
                break;

            case LEGAL_ROW:
                if (links != null) {
                    openBrowser(context, links.legalLink);
                }
                break;

            case CONTACT_ROW:
                if (links != null) {
                    openBrowser(context, getFullContactLink(context, links));
                }
                break;

            // The notifications, trackers and reset rows need neither links nor audio, so they
            // work even when both are null.
            case NOTIFICATIONS_ROW:
                context.startActivity(Henson.with(context).gotoSettingsNotificationActivity().build());
                break;

            case TRACKERS_ROW:
                context.startActivity(Henson.with(context).gotoSettingsTrackerActivity().build());
                break;

            case RESET_ROW:
                new MaterialDialog.Builder(context)
                        .title(R.string.settings_reset_dialog_title)
                        .content(R.string.settings_reset_dialog_content)
                        .positiveText(R.string.settings_reset_dialog_confirm)
                        .negativeText(R.string.settings_reset_dialog_cancel)
                        .positiveColorRes(R.color.colorDeleteAction)
                        .onPositive((dialog, which) -> {
                            // Downloads are removed only after the user confirms; the cancel
                            // button does nothing.
                            DownloadManager.getInstance(context).removeAll();
                        })
                        .show();
                break;

            default:
                break;
        }
    }

    /**
     * Generate the contact email link with all the user attributes.
     *
     * @param context The Android context
     * @param links   The current user links
     * @return The link with attributes
     */
    private static String getFullContactLink(Context context, SettingLinks links) {
        // Example: "base" becomes "base?k1=v1&k2=v2&k3=v3&k4=v4&", with a trailing '&' left by the
        // last attribute.
        StringBuilder builder = new StringBuilder(links.contactLink);

        try {
            // Add a parameter separator to the current url
            if (links.contactLink.contains("?")) {
                // An existing query string is extended with '&'; otherwise '?' starts one.
                builder.append("&");
            } else {
                builder.append("?");
            }

            // Any exception from here on, such as a missing profile or gender, falls back to the
            // bare contact link.
            Profile profile = ProfilePreferences.getProfile(context);

            setLinkAttribute(builder, context.getString(R.string.contact_gender), profile.gender.name);
            setLinkAttribute(builder, context.getString(R.string.contact_last_name), profile.name);
            setLinkAttribute(builder, context.getString(R.string.contact_first_name), profile.firstName);
            setLinkAttribute(builder, context.getString(R.string.contact_email), profile.email);

            return builder.toString();
        } catch (Exception e) {
            // Just return the base url if we have no user info
            return links.contactLink;
        }
    }

    /**
     * Helper to add a user attribute in the link param.
     *
     * @param builder   The current builder to update
     * @param attribute The attribute key in the link
     * @param value     The attribute value
     */
    private static void setLinkAttribute(StringBuilder builder, String attribute, String value) {
        builder.append(attribute);
        builder.append("=");
        // Only the value is URI-encoded; the key is appended as it is.
        builder.append(Uri.encode(value));
        builder.append("&");
    }

    /**
     * Open the URL in the browser.
     *
     * @param context The Android context
     * @param url     The url to open
     */
    private static void openBrowser(Context context, String url) {
        // A null url is ignored, and when no app can open the url only the stack trace is printed.
        if (url != null) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
