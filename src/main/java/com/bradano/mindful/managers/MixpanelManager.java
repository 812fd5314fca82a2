/*
 * Sends analytics events and people-profile properties to Mixpanel. The constructor identifies the
 * people profile by the stored profile's email, or by the library's distinct id when none is
 * stored. It then records the first visit once and pushes every notification setting. Each track
 * method builds a JSONObject, adds a UTC timestamp through buildDefaultParams and passes it to
 * trackEvent, which sends only when the tracker preference is on and canSendEvent allows it. A
 * JSON failure is logged and that event is dropped. Sign-up, sign-in and profile completion also
 * rewrite the people profile through updateProfile.
 */
package com.bradano.mindful.managers;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.bradano.mindful.models.AllTopics;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.settings.SettingNotification;
import com.bradano.mindful.models.staticdatas.PracticeCondition;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.preferences.SettingsTrackersPreferences;
import com.bradano.mindful.webservices.bodies.ProfileBody;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MixpanelManager {

    /**
     * appSource is static, so the value set here is shared by every instance and read by the next
     * trackAppOpen. Until it is set, it stays APP.
     */
    public static void setAppSource(AppSource appSource) {
        MixpanelManager.appSource = appSource;
    }

    /**
     * Keys for people-profile properties. The dollar-prefixed names are Mixpanel's reserved
     * profile properties; the others are custom properties.
     */
    private static final String PROFILE_FIRST_VISIT     = "first-visit";
    private static final String PROFILE_FIRST_NAME      = "$first_name";
    private static final String PROFILE_LAST_NAME       = "$last_name";
    private static final String PROFILE_EMAIL           = "$email";
    private static final String PROFILE_OPT_IN          = "newsletter-opt-in";
    private static final String PROFILE_NOTIFICATION_EVENT      = "notification-mindful-events";
    private static final String PROFILE_NOTIFICATION_SUGGESTION = "notification-recomandation";
    private static final String PROFILE_NOTIFICATION_NEW_TOPIC  = "notification-new-topic";
    private static final String PROFILE_NOTIFICATION_NEW_SESSION = "notification-new-session";

    /**
     * Keys for event properties. The same key can carry different meanings per event: type is a
     * card kind, a player type, a sign-up method or a profile field name.
     */
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_ID    = "id";
    private static final String PARAM_TYPE  = "type";
    private static final String PARAM_SOURCE= "source";
    private static final String PARAM_URL   = "url";
    private static final String PARAM_DATE  = "date";
    private static final String PARAM_VISIT_DURATION = "visit-duration";

    private static final String PARAM_TOUR_FINISHED  = "finished";
    private static final String PARAM_TOUR_LAST_PAGE = "last-page";
    private static final String PARAM_FILTERS_TOPIC  = "topic";
    private static final String PARAM_FILTERS_TOPIC_NAME = "topic-name";
    private static final String PARAM_FILTERS_CONDITION = "condition";
    private static final String PARAM_FILTERS_HAS_RESULTS = "has-results";

    private static final String PARAM_DURATION = "duration";
    private static final String PARAM_SESSION_PHYSICAL = "physical";
    private static final String PARAM_SESSION_EMOTIONAL= "emotional";
    private static final String PARAM_SESSION_MENTAL = "mental";
    private static final String PARAM_VALUE = "value";
    private static final String PARAM_SESSION_FINISHED = "finished";
    private static final String PARAM_SESSION_PAUSED = "paused";
    private static final String PARAM_SESSION_DOWNLOADED = "downloaded";

    private static final String PARAM_FIRSTNAME = "firstname";
    private static final String PARAM_LASTNAME = "lastname";
    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_OPT_IN = "newsletter-opt-in";

    /**
     * Each TYPE_/VALUE_ pair maps a field name of the profile body's user object to the name
     * reported in profile-completion events. Fields not listed here are reported under their own
     * field name.
     */
    private static final String TYPE_PROFILE_COMPLETION_SECTOR = "sector";
    private static final String VALUE_PROFILE_COMPLETION_SECTOR = "business_sector";

    private static final String TYPE_PROFILE_COMPLETION_ZIP    = "zip";
    private static final String VALUE_PROFILE_COMPLETION_ZIP   = "zip_code";

    private static final String TYPE_PROFILE_COMPLETION_BIRTHYEAR  = "birthYear";
    private static final String VALUE_PROFILE_COMPLETION_BIRTHYEAR = "birth_year";

    /**
     * Event names passed to trackEvent, one per tracker method.
     */
    private static final String EVENT_APP_OPENED = "app-opened";
    private static final String EVENT_APP_CLOSED = "app-closed";

    private static final String EVENT_TOUR = "tour";
    private static final String EVENT_PROFILE_COMPLETION = "profile-completion";
    private static final String EVENT_TRAINING_FILTER = "training-filter";

    private static final String EVENT_HOME_SLIDER = "home-slider";
    private static final String EVENT_PLAYER_LISTEN = "player-listen";
    private static final String EVENT_SESSION_DISPLAY = "session-display";

    private static final String EVENT_SESSION_DOWNLOADED = "session-downloaded";
    private static final String EVENT_SESSION_SHARED = "session-shared";
    private static final String EVENT_SESSION_FAVED = "session-faved";
    private static final String EVENT_SESSION_PLANNED = "session-planned";
    private static final String EVENT_SESSION_ASSESSMENT = "session-assessment";

    private static final String EVENT_SIGN_UP = "sign-up";
    private static final String EVENT_SIGN_IN = "sign-in";
    private static final String EVENT_SIGN_OUT = "sign-out";

    /**
     * Shared by every instance and used for both event dates and the first-visit property. Each
     * constructor sets it to UTC, so formatted times carry a +0000 offset.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    private static AppSource appSource = AppSource.APP;

    private final Context context;

    private final MixpanelAPI mixpanel;

    /**
     * Order matters here. The time zone is set before first-visit is formatted, and the people
     * profile is identified before any set call so the properties land on that identity.
     */
    public MixpanelManager(Context context) {
        this.context = context;
        mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");

        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        MixpanelAPI.People people = mixpanel.getPeople();
        people.identify(getIdentification(ProfilePreferences.getProfile(context)));
        people.initPushHandling("YOUR_GCM_SENDER_ID");
        // setOnce keeps the first value ever written, so later launches leave the first-visit time
        // unchanged.
        people.setOnce(PROFILE_FIRST_VISIT, dateFormat.format(new Date()));

        Timber.i("[Mixpanel] Push registration Id = %s", mixpanel.getPeople().getPushRegistrationId());

        // Pushes the current enabled state of every notification setting to the profile each time
        // a manager is constructed.
        for (SettingNotification setting : SettingNotification.values()) {
            updateNotificationSettings(setting);
        }
    }

    /**
     * Sends queued events and profile updates now rather than on the library's own batch schedule.
     */
    public void flush() {
        mixpanel.flush();
    }

    /* Trackers */

    public void trackAppOpen() {
        try {
            JSONObject data = new JSONObject();
            // Any AppSource value without a case here leaves the event without a source key.
            switch (appSource) {
                case APP:
                    data.put(PARAM_SOURCE, "app");
                    break;
                case PUSH:
                    data.put(PARAM_SOURCE, "push");
                    break;
                case APP_LINKS:
                    data.put(PARAM_SOURCE, "universal-link");
                    break;
            }

            buildDefaultParams(data);
            trackEvent(EVENT_APP_OPENED, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackAppClose(DateTime startTime)   {
        try {
            JSONObject data = new JSONObject();

            // Whole seconds since startTime, truncated; for example, a start 90.7 s ago gives 90.
            // A startTime in the future gives a negative value.
            int duration = Seconds.secondsBetween(startTime, DateTime.now()).getSeconds();
            data.put(PARAM_VISIT_DURATION, duration);

            buildDefaultParams(data);
            trackEvent(EVENT_APP_CLOSED, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackSignUp(RegisterSource source, RegisterType type, Profile profile) {
        // alias links the profile's email to the current distinct id, so events sent before
        // sign-up stay attached to the same user. The profile properties are written after that
        // link.
        mixpanel.alias(getIdentification(profile), null);
        updateProfile(profile);

        try {
            JSONObject data = new JSONObject();
            data.put(PARAM_FIRSTNAME, profile.firstName);
            data.put(PARAM_LASTNAME, profile.name);
            data.put(PARAM_EMAIL, profile.email);
            data.put(PARAM_OPT_IN, profile.optIn);

            buildRegisterParams(data, source, type);
            buildDefaultParams(data);
            trackEvent(EVENT_SIGN_UP, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackSignIn(RegisterSource source, RegisterType type, Profile profile) {
        // Both the event identity and the people identity switch to the email, so the
        // updateProfile writes and every later event go to this user.
        String profileId = getIdentification(profile);
        mixpanel.identify(profileId);

        mixpanel.getPeople().identify(profileId);
        updateProfile(profile);

        try {
            JSONObject data = new JSONObject();
            buildRegisterParams(data, source, type);
            buildDefaultParams(data);
            trackEvent(EVENT_SIGN_IN, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackSignOut() {
        try {
            JSONObject data = new JSONObject();
            buildDefaultParams(data);
            trackEvent(EVENT_SIGN_OUT, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }

        // Runs after the sign-out event is handed to trackEvent, so that event is still attributed
        // to the signed-out user. Afterwards the library starts a new anonymous identity.
        mixpanel.reset();
    }

    public void trackTour(TourSource source, boolean completed, int lastPage) {
        try {
            JSONObject data = new JSONObject();
            switch (source) {
                case FIRST_LAUNCH:
                    data.put(PARAM_SOURCE, "first-launch");
                    break;
                case ABOUT:
                    data.put(PARAM_SOURCE, "about");
                    break;
                case DRAWER:
                    data.put(PARAM_SOURCE, "drawer");
                    break;
            }

            data.put(PARAM_TOUR_FINISHED, completed);
            data.put(PARAM_TOUR_LAST_PAGE, lastPage);

            buildDefaultParams(data);
            trackEvent(EVENT_TOUR, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    /**
     * id and url are read by reflection from public fields of the card's concrete class. A card
     * without such a field, or any failure reading it, simply leaves that key out.
     */
    public <Card extends AbstractCard> void trackHomeSlider(Card card) {
        try {
            JSONObject data = new JSONObject();
            data.put(PARAM_TYPE, card.kind);
            data.put(PARAM_TITLE, card.title);

            try {
                //noinspection JavaReflectionMemberAccess
                Field field = card.getClass().getField("uuid");
                data.put(PARAM_ID, field.get(card));
            } catch (Exception ignored) {
            }

            try {
                Field field = card.getClass().getField("url");
                data.put(PARAM_URL, field.get(card));
            } catch (Exception ignored) {
            }

            buildDefaultParams(data);
            trackEvent(EVENT_HOME_SLIDER, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    /**
     * Only the filters actually applied are reported, plus whether they returned anything. A fully
     * open filter sends just source, has-results and date.
     */
    public void trackTrainingFilter(FilterSource source, TrainingDuration duration, PracticeCondition condition, Topic topic, boolean hasResults) {
        try {
            JSONObject data = new JSONObject();
            switch (source) {
                case HOME:
                    data.put(PARAM_SOURCE, "home");
                    break;
                case TRAINING:
                    data.put(PARAM_SOURCE, "training");
                    break;
            }

            // UNDEFINED means no duration filter, so no duration key is added. Likewise a null
            // condition and the AllTopics pseudo-topic add no filter keys.
            if (duration != TrainingDuration.UNDEFINED) {
                data.put(PARAM_DURATION, duration.getDuration());
            }

            if (condition != null) {
                data.put(PARAM_FILTERS_CONDITION, condition.name);
            }

            if (!(topic instanceof AllTopics)) {
                data.put(PARAM_FILTERS_TOPIC, topic.uuid);
                data.put(PARAM_FILTERS_TOPIC_NAME, topic.title);
            }

            data.put(PARAM_FILTERS_HAS_RESULTS, hasResults);

            buildDefaultParams(data);
            trackEvent(EVENT_TRAINING_FILTER, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackPlayerListen(PlayerType type, Session session, float duration, boolean downloaded, boolean paused, boolean finished) {
        try {
            JSONObject data = new JSONObject();
            switch (type) {
                case SESSION:
                    data.put(PARAM_TYPE, "session");
                    break;
                case FREE_TRAINING:
                    data.put(PARAM_TYPE, "free-training");
                    break;
                case AUDIO:
                    data.put(PARAM_TYPE, "tutorial");
                    break;
            }

            // A session adds its id, title and downloaded flag. Without a session, free training
            // and tutorial get a fixed title and a SESSION type gets none; downloaded is sent only
            // with a session.
            if (session != null) {
                data.put(PARAM_ID, session.uuid);
                data.put(PARAM_TITLE, session.title);
                data.put(PARAM_SESSION_DOWNLOADED, downloaded);
            } else if (type == PlayerType.FREE_TRAINING) {
                data.put(PARAM_TITLE, "free-training");
            } else if (type == PlayerType.AUDIO) {
                data.put(PARAM_TITLE, "tutorial");
            }

            // duration arrives in milliseconds and is reported in minutes; for example, 90000
            // gives 1.5.
            data.put(PARAM_DURATION, duration / (60.0f * 1000.0f));
            data.put(PARAM_SESSION_PAUSED, paused);
            data.put(PARAM_SESSION_FINISHED, finished);

            buildDefaultParams(data);
            trackEvent(EVENT_PLAYER_LISTEN, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackProfileCompletion(ProfileSource source, ProfileBody body) {
        // Update local profile
        Profile currentProfile = ProfilePreferences.getProfile(context);
        currentProfile.firstName = body.user.firstname;
        currentProfile.name = body.user.name;
        if (body.user.opt_in != null) {
            currentProfile.optIn = body.user.opt_in;
        }
        updateProfile(currentProfile);

        // Track profile completion
        try {
            JSONObject data = new JSONObject();
            switch (source) {
                case HOME:
                    data.put(PARAM_SOURCE, "home");
                    break;
                case PROFILE:
                    data.put(PARAM_SOURCE, "profile");
                    break;
                case EDIT_PROFILE:
                    data.put(PARAM_SOURCE, "edit-profile");
                    break;
            }

            // Reports the non-null fields of the user object under the renamed keys. For example,
            // a non-null zip field is sent with type zip_code and its value.
            Field[] fields = body.user.getClass().getDeclaredFields();
            for (Field field : fields) {
                // serialVersionUID is a static constant and this$0 is the hidden outer-instance
                // reference of an inner class; neither is profile data.
                if (field.getName().equals("serialVersionUID")) {
                    continue;
                }

                if (field.getName().equals("this$0")) {
                    continue;
                }

                if (field.get(body.user) != null) {
                    String key = field.getName();
                    switch (key) {
                        case TYPE_PROFILE_COMPLETION_ZIP:
                            key = VALUE_PROFILE_COMPLETION_ZIP;
                            break;
                        case TYPE_PROFILE_COMPLETION_SECTOR:
                            key = VALUE_PROFILE_COMPLETION_SECTOR;
                            break;
                        case TYPE_PROFILE_COMPLETION_BIRTHYEAR:
                            key = VALUE_PROFILE_COMPLETION_BIRTHYEAR;
                            break;
                    }

                    data.put(PARAM_TYPE, key);
                    data.put(PARAM_VALUE, field.get(body.user));
                }
            }

            buildDefaultParams(data);
            trackEvent(EVENT_PROFILE_COMPLETION, data);
        } catch (JSONException | IllegalAccessException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackSessionAssessment(float mental, float physical, float emotional) {
        try {
            JSONObject data = new JSONObject();
            // Each rating is multiplied by 5 and truncated toward zero; for example, 0.75 gives 3
            // (3.75 truncated) and 1.0 gives 5.
            data.put(PARAM_SESSION_MENTAL, (int) (mental * 5));
            data.put(PARAM_SESSION_PHYSICAL, (int) (physical * 5));
            data.put(PARAM_SESSION_EMOTIONAL, (int) (emotional * 5));

            buildDefaultParams(data);
            trackEvent(EVENT_SESSION_ASSESSMENT, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    /**
     * The session trackers share one payload from buildSessionParams and differ only in the event
     * name they send.
     */
    public void trackSessionDisplay(Session session, SessionSource source) {
        try {
            JSONObject data = new JSONObject();
            buildSessionParams(data, session, source);

            buildDefaultParams(data);
            trackEvent(EVENT_SESSION_DISPLAY, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackSessionDownload(Session session, SessionSource source) {
        try {
            JSONObject data = new JSONObject();
            buildSessionParams(data, session, source);

            buildDefaultParams(data);
            trackEvent(EVENT_SESSION_DOWNLOADED, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackSessionShare(Session session, SessionSource source) {
        try {
            JSONObject data = new JSONObject();
            buildSessionParams(data, session, source);

            buildDefaultParams(data);
            trackEvent(EVENT_SESSION_SHARED, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackSessionFav(Session session, SessionSource source) {
        try {
            JSONObject data = new JSONObject();
            buildSessionParams(data, session, source);

            buildDefaultParams(data);
            trackEvent(EVENT_SESSION_FAVED, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    public void trackSessionPlan(Session session, SessionSource source) {
        try {
            JSONObject data = new JSONObject();
            buildSessionParams(data, session, source);

            buildDefaultParams(data);
            trackEvent(EVENT_SESSION_PLANNED, data);
        } catch (JSONException e) {
            Timber.e("Unable to add properties %s to JSONObject", e.getMessage());
        }
    }

    /**
     * Reads the setting's current state from the context and writes it to that setting's profile
     * property. The constructor calls it for every setting, and it can be called again whenever
     * one changes. The tracker preference and the cutoff do not gate these writes.
     */
    public void updateNotificationSettings(SettingNotification setting) {
        MixpanelAPI.People people = mixpanel.getPeople();
        boolean isEnabled = setting.isEnabled(context);
        switch (setting) {
            case NEW_SESSION:
                people.set(PROFILE_NOTIFICATION_NEW_SESSION, isEnabled);
                break;
            case NEW_TOPIC:
                people.set(PROFILE_NOTIFICATION_NEW_TOPIC, isEnabled);
                break;
            case SUGGESTION:
                people.set(PROFILE_NOTIFICATION_SUGGESTION, isEnabled);
                break;
            case EVENT:
                people.set(PROFILE_NOTIFICATION_EVENT, isEnabled);
                break;
        }
    }

    /* Helpers */

    private void updateProfile(Profile profile) {
        // setOnce leaves an existing first-visit value untouched, so this only fills it for an
        // identity that has none yet, such as one just aliased or identified.
        MixpanelAPI.People people = mixpanel.getPeople();
        people.setOnce(PROFILE_FIRST_VISIT, dateFormat.format(new Date()));
        people.set(PROFILE_FIRST_NAME, profile.firstName);
        people.set(PROFILE_LAST_NAME, profile.name);
        people.set(PROFILE_EMAIL, profile.email);
        people.set(PROFILE_OPT_IN, profile.optIn);
    }

    /**
     * Whenever a profile exists, its email is the identity. With none stored, the library's
     * current distinct id is returned, so identifying with it keeps the present identity.
     */
    private String getIdentification(Profile profile) {
        return profile != null ? profile.email : mixpanel.getDistinctId();
    }

    private void trackEvent(String name, JSONObject data) {
        // Both gates are checked at send time. A disabled tracker preference or a passed cutoff
        // drops the event silently, while the people-profile writes in this class are not gated at
        // all.
        if (SettingsTrackersPreferences.isTrackEnabled(context) && canSendEvent()) {
            mixpanel.track(name, data);
        }
    }

    /**
     * Every tracked event carries this client-side send time, formatted in UTC.
     */
    private void buildDefaultParams(JSONObject data) throws JSONException {
        data.put(PARAM_DATE, dateFormat.format(new Date()));
    }

    /**
     * Shared by sign-up and sign-in. Any enum value without a case leaves its key out of the
     * payload.
     */
    private void buildRegisterParams(JSONObject data, RegisterSource source, RegisterType type) throws JSONException {
        switch (source) {
            case HISTORY:
                data.put(PARAM_SOURCE, "history");
                break;
            case FAVORITES:
                data.put(PARAM_SOURCE, "favorites");
                break;
            case PROFILE:
                data.put(PARAM_SOURCE, "profile");
                break;
            case SESSION_PRIVATE:
                data.put(PARAM_SOURCE, "private-session");
                break;
            case SESSION_FAVORITE:
                data.put(PARAM_SOURCE, "favorite");
                break;
            case SESSION_DOWNLOAD:
                data.put(PARAM_SOURCE, "download");
                break;
            case SESSION_ASSESSMENT:
                data.put(PARAM_SOURCE, "assessment");
                break;
        }

        switch (type) {
            case EMAIL:
                data.put(PARAM_TYPE, "email");
                break;
            case FACEBOOK:
                data.put(PARAM_TYPE, "facebook");
                break;
            case LINKEDIN:
                data.put(PARAM_TYPE, "linked-in");
                break;
        }
    }

    /**
     * session is dereferenced before any check, so each session tracker needs a non-null session.
     */
    private void buildSessionParams(JSONObject data, Session session, SessionSource source) throws JSONException {
        data.put(PARAM_ID, session.uuid);
        data.put(PARAM_TITLE, session.title);

        switch (source) {
            case HOME:
                data.put(PARAM_SOURCE, "home");
                break;
            case SLIDER:
                data.put(PARAM_SOURCE, "slider");
                break;
            case PROGRAM:
                data.put(PARAM_SOURCE, "program");
                break;
            case TRAINING:
                data.put(PARAM_SOURCE, "training");
                break;
            case HISTORY:
                data.put(PARAM_SOURCE, "history");
                break;
            case FAVORITES:
                data.put(PARAM_SOURCE, "favorites");
                break;
            case PLAYER:
                data.put(PARAM_SOURCE, "player");
                break;
            case ASSESSMENT:
                data.put(PARAM_SOURCE, "assessment");
                break;
        }
    }

    /**
     * Each value of these enums maps to a fixed string in the switch of the method that takes it.
     * A new value without a matching case drops that key from the event.
     */
    public enum FilterSource {
        HOME,
        TRAINING
    }

    public enum AppSource {
        APP,
        PUSH,
        APP_LINKS
    }

    public enum TourSource {
        FIRST_LAUNCH,
        ABOUT,
        DRAWER,
    }

    public enum ProfileSource {
        HOME,
        PROFILE,
        EDIT_PROFILE ,
    }

    public enum SessionSource {
        HOME,
        SLIDER,
        PROGRAM,
        TRAINING,
        HISTORY,
        FAVORITES,
        PLAYER,
        ASSESSMENT
    }

    public enum RegisterType {
        EMAIL,
        FACEBOOK,
        LINKEDIN
    }

    public enum PlayerType {
        SESSION,
        FREE_TRAINING,
        AUDIO
    }

    public enum RegisterSource {
        HISTORY,
        FAVORITES,
        PROFILE,
        SESSION_PRIVATE,
        SESSION_FAVORITE,
        SESSION_DOWNLOAD,
        SESSION_ASSESSMENT
    }

    /* Events are only sent before the cutoff date */

    public boolean canSendEvent() {
        // Both calendars hold the device's current local time. Only the day of validationPeriod is
        // moved, so the cutoff falls at today's time of day on that day. From then on, before
        // returns false and trackEvent drops every event.
        Calendar cal = Calendar.getInstance();
        Calendar validationPeriod = Calendar.getInstance();
        validationPeriod.set(2020, Calendar.OCTOBER, 1);

        return cal.before(validationPeriod);
    }
}
