/*
 * Stores a SettingLinks and a CardAudio as JSON strings under the links and audio keys in the
 * private settings_preference file, converting them through GsonHelper.
 */
package com.bradano.mindful.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradano.mindful.helpers.GsonHelper;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.models.settings.SettingLinks;

public class SettingsPreferences {
    private static final String PREFERENCE_KEY = "settings_preference";

    private static final String LINKS_KEY = "links";
    private static final String CARD_AUDIO_KEY = "audio";


    public static void setLinks(Context context, SettingLinks links) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Each setter replaces the whole stored object for its own key and leaves the other key as
        // it is.
        editor.putString(LINKS_KEY, GsonHelper.getInstance().toJson(links));
        editor.apply();
    }

    public static SettingLinks getLinks(Context context) {
        // With nothing saved, strLinks is null and is passed as is to fromJson; getCardAudio
        // handles audio the same way.
        String strLinks = getPreferences(context).getString(LINKS_KEY, null);
        return GsonHelper.getInstance().fromJson(strLinks, SettingLinks.class);
    }

    public static void setCardAudio(Context context, CardAudio audio) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(CARD_AUDIO_KEY, GsonHelper.getInstance().toJson(audio));
        editor.apply();
    }

    public static CardAudio getCardAudio(Context context) {
        String strAudio = getPreferences(context).getString(CARD_AUDIO_KEY, null);
        return GsonHelper.getInstance().fromJson(strAudio, CardAudio.class);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
