/*
 * Drives the home screen under Robolectric against the test server from ServerTestCase. It checks
 * which rows the feed lists, what each tap starts, and how the rows change with the launch count,
 * sign-in, unanswered profile fields and the network state. The helpers launch the activity with a
 * MixpanelManager that records what it is given, then wait for the feed. They find a row by its
 * ItemType in the outer list or in a row's nested list, force a layout so a view holder exists,
 * and click it while idling the main looper to read the next started Intent. The static app and
 * tracked are shared by all helpers and reset in setUp before each test. Several tests first call
 * SyncHelper.performSync or signUp to store programs or sign in.
 */
package com.bradano.mindful.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.ServerTestCase;
import com.bradano.mindful.adapters.MainRecyclerAdapter;
import com.bradano.mindful.adapters.MainRecyclerAdapter.ItemType;
import com.bradano.mindful.helpers.BusinessSectorHelper;
import com.bradano.mindful.helpers.CountryHelper;
import com.bradano.mindful.helpers.FrequencyHelper;
import com.bradano.mindful.helpers.ObjectiveHelper;
import com.bradano.mindful.helpers.ProfessionHelper;
import com.bradano.mindful.helpers.ProgramHelper;
import com.bradano.mindful.helpers.SortHelper;
import com.bradano.mindful.helpers.SyncHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.TrainingDuration;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.models.cards.CardLink;
import com.bradano.mindful.models.cards.CardProgram;
import com.bradano.mindful.models.cards.CardQuote;
import com.bradano.mindful.models.cards.CardSession;
import com.bradano.mindful.models.cards.CardTopic;
import com.bradano.mindful.models.cards.CardVideo;
import com.bradano.mindful.models.profile.ProfileFieldEdit;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.preferences.CnilPreferences;
import com.bradano.mindful.preferences.LaunchPreferences;
import com.bradano.mindful.preferences.SettingsPreferences;
import com.bradano.mindful.preferences.SettingsTrackersPreferences;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.ProfileBody;
import com.bradano.mindful.webservices.bodies.SessionBody;
import com.bradano.mindful.webservices.bodies.SessionIdBody;

import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home (MainActivity) against the replacement server: the feed, its taps and its offline form.
 */
public class MainActivityTest extends ServerTestCase {

    /**
     * Set in setUp, so none of the static helpers may run before it.
     */
    static Context app;
    /** What the activity's MixpanelManager was asked to track, in order. */
    static final List<String> tracked = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // tracked is static and would otherwise carry one test's calls into the next.
        tracked.clear();
    }

    /** Starts Home as the splash does, with a MixpanelManager that records what it is given. */
    static ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start and resume with the intent Henson
        // builds for Home. The recording manager is swapped in only afterwards, so tracking done
        // during that start-up is not recorded.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                Henson.with(app).gotoMainActivity().build()).setup();
        controller.get().mixpanelManager = new MixpanelManager(controller.get()) {
            @Override
            public <Card extends AbstractCard> void trackHomeSlider(Card card) {
                // Records the card's kind string, so the list reads like "audio", "session".
                tracked.add(card.kind);
            }

            @Override
            public void trackProfileCompletion(ProfileSource source, ProfileBody body) {
                // Records the enum constant's name, for example "HOME".
                tracked.add(source.name());
            }
        };
        return controller;
    }

    /** Home once the feed of GET my/homepage is in. */
    static MainActivity home() {
        MainActivity activity = launch().get();
        // The card slider row is the sign that the homepage feed has arrived and been turned into
        // rows.
        waitUntil(() -> items(activity).contains(ItemType.CARD_SLIDER));
        return activity;
    }

    static List<ItemType> items(MainActivity activity) {
        // getItems gives the row types in display order, so indexOf on it is a row's adapter
        // position.
        return ((MainRecyclerAdapter) list(activity).getAdapter()).getItems();
    }

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.home_recyclerView);
    }

    /** The view at a position of a list, scrolled to and laid out. */
    public static View cell(RecyclerView list, int position) {
        // Scrolling alone does not lay out the new children, so the list is measured and laid out
        // at its current size before the holder at that position is looked up. Without this pass
        // the lookup can come back empty.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(MainActivity activity, ItemType type) {
        // A type missing from the feed gives index -1, for which no view holder is found.
        return cell(list(activity), items(activity).indexOf(type));
    }

    static RecyclerView inner(MainActivity activity, ItemType type) {
        // The card slider keeps its pager under card_recycler, and every other slider row keeps
        // its list under slider_recycler_view.
        return row(activity, type).findViewById(type == ItemType.CARD_SLIDER ? R.id.card_recycler : R.id.slider_recycler_view);
    }

    static <T> List<T> itemsOf(RecyclerView list) {
        // Unchecked cast, where the caller's variable picks T. The list returned is the adapter's
        // own, so changing an item changes what a later tap sees.
        return ((RecyclerAdapter<T>) list.getAdapter()).getItems();
    }

    static Intent tap(MainActivity activity, View view) {
        view.performClick();
        // Idling runs what the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns and consumes the next started intent, or null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        // The greedy pattern drops everything up to the last dot, so
        // ".activities.TrainingActivity" becomes "TrainingActivity".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static Topic topicOf(Intent intent) {
        // The topic travels wrapped by Parceler under "topic". The all-topics button test expects
        // null here when no topic was passed.
        return Parcels.unwrap(intent.getParcelableExtra("topic"));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network, and offline leaves no active network at all.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void assertDialog(int titleId) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(titleId), dialog.getTitleView().getText().toString());
        // Dismissing it means the next assertDialog reads the dialog a later tap opened.
        dialog.dismiss();
    }

    @Test
    public void onlineFeedShowsTheHomepageSyncsProgramsAndShowsTheCnilFooterOnce() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        // Three things must be in: the slider row, both programs stored by the sync, and the links
        // fetched at start that the footer button uses.
        waitUntil(() -> items(activity).contains(ItemType.CARD_SLIDER) && ProgramHelper.getAll().size() == 2
                && SettingsPreferences.getLinks(app) != null);

        // First launch, signed out: no pick-duration row, topics before suggestions.
        assertEquals(Arrays.asList(ItemType.WELCOME_IMAGE, ItemType.WELCOME_TEXT, ItemType.CNIL,
                ItemType.CARD_SLIDER, ItemType.TOPICS, ItemType.SUGGESTIONS), items(activity));
        assertTrue(SettingsTrackersPreferences.isTrackEnabled(app));
        // Showing the footer once turns tracking on and clears its display flag, which is why the
        // resume below drops the row.
        assertFalse(CnilPreferences.shouldDisplayCnil(app));
        // Its button opens the legal link the app fetched at start.
        Intent legal = tap(activity, row(activity, ItemType.CNIL).findViewById(R.id.cnil_button));
        assertEquals(Intent.ACTION_VIEW, legal.getAction());
        assertEquals(SettingsPreferences.getLinks(app).legalLink, legal.getDataString());
        View live = row(activity, ItemType.WELCOME_TEXT);
        assertTrue(live.findViewById(R.id.welcome_with_live).isShown());
        // The live count must be digits only, e.g. "12", with no label mixed in.
        assertTrue(text(live, R.id.welcome_live_people_count).matches("\\d+"));

        // One page per card (a session, two programs, three topics, audio, quote, link, video),
        // and dots for more than one.
        assertEquals(10, itemsOf(inner(activity, ItemType.CARD_SLIDER)).size());
        assertTrue(row(activity, ItemType.CARD_SLIDER).findViewById(R.id.card_indicator).isShown());
        assertEquals(10, itemsOf(inner(activity, ItemType.SUGGESTIONS)).size());

        // Back on Home: the three topics and the two stored programs, and no footer.
        controller.pause().resume();
        waitUntil(() -> !items(activity).contains(ItemType.CNIL) && items(activity).contains(ItemType.TOPICS));
        // Five, as three topics plus the two stored programs.
        assertEquals(5, itemsOf(inner(activity, ItemType.TOPICS)).size());

        // The arrow of the welcome image starts the scroll to the next row (last: this host never
        // ends the scroll's frames).
        LinearLayoutManager layout = (LinearLayoutManager) list(activity).getLayoutManager();
        assertFalse(layout.isSmoothScrolling());
        cell(list(activity), 0).findViewById(R.id.welcome_arrow).performClick();
        assertTrue(layout.isSmoothScrolling());
        // Runs what the click posted before this marker: the end of its debounce.
        AtomicBoolean marker = new AtomicBoolean();
        new Handler(Looper.getMainLooper()).post(() -> marker.set(true));
        while (!marker.get()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void pastTheLaunchThresholdsPickDurationShowsAndOpensTheTrainingListThenSuggestionsComeFirst() {
        // This launch is the 4th: past the first threshold only.
        for (int i = 0; i < 3; i++) {
            LaunchPreferences.updateLaunchCount(app);
        }
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        waitUntil(() -> items(activity).contains(ItemType.CARD_SLIDER));
        // Rows 0 to 2 are the welcome image, the welcome text and the footer, so positions 3 to 6
        // hold the slider and what follows.
        assertEquals(Arrays.asList(ItemType.CARD_SLIDER, ItemType.PICK_DURATION, ItemType.TOPICS, ItemType.SUGGESTIONS),
                items(activity).subList(3, 7));
        // At this launch count the slider opens on the audio card.
        assertEquals("audio", ((AbstractCard) itemsOf(inner(activity, ItemType.CARD_SLIDER)).get(0)).kind);

        View pick = row(activity, ItemType.PICK_DURATION);
        // Twenty minutes stays hidden on a phone; the tablet test taps it.
        assertFalse(pick.findViewById(R.id.pick_duration_twenty).isShown());
        int[] ids = {R.id.pick_duration_five, R.id.pick_duration_ten, R.id.pick_duration_fifteen};
        TrainingDuration[] durations = {TrainingDuration.FIVE, TrainingDuration.TEN, TrainingDuration.FIFTEEN};
        // Each of the three buttons opens the training list with the matching TrainingDuration,
        // e.g. the second gives TEN.
        for (int i = 0; i < ids.length; i++) {
            Intent intent = tap(activity, pick.findViewById(ids[i]));
            assertEquals("TrainingActivity", screen(intent));
            assertEquals(durations[i], intent.getSerializableExtra("duration"));
        }

        // The 16th: past the second.
        for (int i = 0; i < 12; i++) {
            LaunchPreferences.updateLaunchCount(app);
        }
        controller.pause().resume();
        // The loop waits until suggestions sit above topics, the order used past the second
        // threshold.
        waitUntil(() -> items(activity).indexOf(ItemType.SUGGESTIONS) < items(activity).indexOf(ItemType.TOPICS));
        assertEquals(Arrays.asList(ItemType.CARD_SLIDER, ItemType.PICK_DURATION, ItemType.SUGGESTIONS, ItemType.TOPICS),
                items(activity).subList(2, 6));
        // Past the second threshold the slider opens on a session card.
        assertEquals("session", ((AbstractCard) itemsOf(inner(activity, ItemType.CARD_SLIDER)).get(0)).kind);
    }

    @Test
    public void eachCardTapOpensItsScreenAndIsTracked() {
        // Stores topics and programs first, so a topic card opens its list and not the network
        // dialog the next test sees.
        assertTrue(SyncHelper.performSync(app));
        MainActivity activity = home();
        RecyclerView pager = inner(activity, ItemType.CARD_SLIDER);
        List<AbstractCard> cards = itemsOf(pager);
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            AbstractCard card = cards.get(i);
            Intent intent = tap(activity, cell(pager, i));
            if (card instanceof CardQuote) {
                // A quote card starts nothing and is left out of kinds, matching that the manager
                // never hears about it.
                assertNull(intent);
                continue;
            }
            kinds.add(card.kind);
            if (card instanceof CardLink || card instanceof CardVideo) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(card instanceof CardLink ? ((CardLink) card).url : ((CardVideo) card).url, intent.getDataString());
                // A link opens with no MIME type, and a video is typed video/mp4.
                assertEquals(card instanceof CardLink ? null : "video/mp4", intent.getType());
            } else if (card instanceof CardTopic) {
                assertEquals(((CardTopic) card).uuid, topicOf(intent).uuid);
            } else if (card instanceof CardProgram) {
                assertEquals(((CardProgram) card).uuid, intent.getStringExtra("programId"));
            } else {
                // What remains are audio cards, which open the audio player, and session cards,
                // which open the session player.
                assertEquals(card instanceof CardAudio ? "PlayerAudioActivity" : "PlayerSessionActivity", screen(intent));
            }
        }
        // The LinkedHashSet drops repeats but keeps first-seen order, so this checks the order of
        // kinds in the slider, not their counts.
        assertEquals(Arrays.asList("audio", "session", "program", "topic", "link", "video"),
                new ArrayList<>(new LinkedHashSet<>(kinds)));
        // Every card tap except quotes was tracked, in tap order.
        assertEquals(kinds, tracked);
    }

    @Test
    public void unstoredTopicsPrivateAndArchivedSessionsStopTheTap() {
        // Nothing stored yet: a topic card shows the network dialog instead of a list.
        MainActivity activity = home();
        RecyclerView pager = inner(activity, ItemType.CARD_SLIDER);
        int topic = 0;
        // Finds the first topic card; a slider with none would run past the end and throw.
        while (!(itemsOf(pager).get(topic) instanceof CardTopic)) {
            topic++;
        }
        assertNull(tap(activity, cell(pager, topic)));
        assertDialog(R.string.network_error_title);
        // The tap is tracked even though it only shows the dialog.
        assertEquals(Arrays.asList("topic"), tracked);

        // Signed out, a private suggestion asks for sign-in; an archived one shows its error.
        RecyclerView suggestions = inner(activity, ItemType.SUGGESTIONS);
        List<Session> sessions = itemsOf(suggestions);
        // Index 9 is the last of the ten suggestions.
        assertEquals("private", sessions.get(9).access_level);
        assertEquals("AuthenticationActivity", screen(tap(activity, cell(suggestions, 9))));
        // Marks the adapter's own session as archived, so the tap below sees the change.
        sessions.get(0).archived = true;
        assertNull(tap(activity, cell(suggestions, 0)));
        assertDialog(R.string.player_error_title);
    }

    @Test
    public void sliderTapsOpenThePlayerTheTrainingListsAndThePrograms() throws Exception {
        assertTrue(SyncHelper.performSync(app));
        // Signing up, then favouriting and starting one stored session, gives the feed its
        // favourites and history rows.
        signUp();
        Session session = ProgramHelper.getAll().get(0).getMySessions().get(0);
        APIController.getInstance().getFavoriteApi().addFavorite(new SessionIdBody(session.uuid)).execute();
        APIController.getInstance().getSessionApi().startSession(session.uuid, new SessionBody(new Date())).execute();
        MainActivity activity = home();

        RecyclerView topics = inner(activity, ItemType.TOPICS);
        List<AbstractTopicProgram> groups = itemsOf(topics);
        for (int i = 0; i < groups.size(); i++) {
            Intent intent = tap(activity, cell(topics, i));
            // A topic opens with the topic wrapped in its extra, and a program with its uuid under
            // "programId".
            assertEquals(groups.get(i).uuid, groups.get(i) instanceof Topic ? topicOf(intent).uuid : intent.getStringExtra("programId"));
        }
        Intent all = tap(activity, row(activity, ItemType.TOPICS).findViewById(R.id.slider_all_button));
        assertEquals("TrainingActivity", screen(all));
        // The all button opens the full training list with no topic chosen.
        assertNull(topicOf(all));

        RecyclerView suggestions = inner(activity, ItemType.SUGGESTIONS);
        Intent player = tap(activity, cell(suggestions, 0));
        assertEquals(((Session) itemsOf(suggestions).get(0)).uuid, ((Session) Parcels.unwrap(player.getParcelableExtra("session"))).uuid);
        assertEquals("TrainingActivity", screen(tap(activity, row(activity, ItemType.SUGGESTIONS).findViewById(R.id.slider_all_button))));

        // Favourites and history: the player, and the audio library on that list.
        for (ItemType type : new ItemType[]{ItemType.FAVORITES, ItemType.HISTORICAL}) {
            // The first favourite or history entry opens the session player, and the all button
            // opens the audio library filtered by that row.
            assertEquals("PlayerSessionActivity", screen(tap(activity, cell(inner(activity, type), 0))));
            Intent library = tap(activity, row(activity, type).findViewById(R.id.slider_all_button));
            assertEquals("AudioLibraryActivity", screen(library));
            assertEquals(type == ItemType.FAVORITES ? SessionFilterType.FAVORITES : SessionFilterType.HISTORY,
                    library.getSerializableExtra("filterType"));
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void onTabletsTwentyMinutesAndAllFavouritesOpenTheSessionsGridAndOfflineLabelsFollowTheNetwork() throws Exception {
        // Makes this the 4th launch, so the pick-duration row is in the feed.
        for (int i = 0; i < 3; i++) {
            LaunchPreferences.updateLaunchCount(app);
        }
        assertTrue(SyncHelper.performSync(app));
        signUp();
        APIController.getInstance().getFavoriteApi().addFavorite(
                new SessionIdBody(ProgramHelper.getAll().get(0).getMySessions().get(0).uuid)).execute();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        waitUntil(() -> items(activity).contains(ItemType.FAVORITES));
        // Signed in, the feed starts without the welcome image.
        assertFalse(items(activity).contains(ItemType.WELCOME_IMAGE));

        // On the tablet layout twenty minutes is shown and opens the sessions grid instead of the
        // training list.
        Intent twenty = tap(activity, row(activity, ItemType.PICK_DURATION).findViewById(R.id.pick_duration_twenty));
        assertEquals("SessionsActivity", screen(twenty));
        assertEquals(TrainingDuration.TWENTY, twenty.getSerializableExtra("duration"));
        Intent favorites = tap(activity, row(activity, ItemType.FAVORITES).findViewById(R.id.slider_all_button));
        assertEquals("SessionsActivity", screen(favorites));
        assertEquals(SessionFilterType.FAVORITES, favorites.getSerializableExtra("filterType"));

        View title = activity.findViewById(R.id.home_offline_title);
        View subtitle = activity.findViewById(R.id.home_offline_subtitle);
        assertFalse(title.isShown());
        setOnline(false);
        controller.pause().resume();
        // Each resume rereads the network, so the offline labels follow the state set just before
        // it.
        waitUntil(() -> title.isShown() && subtitle.isShown());
        setOnline(true);
        controller.pause().resume();
        waitUntil(() -> !title.isShown() && !subtitle.isShown());
    }

    @Test
    public void offlineFeedListsTheStoredProgramsAndTheDownloadedSessions() {
        assertTrue(SyncHelper.performSync(app));
        // Going offline before the launch makes the first load the offline feed. It is read right
        // after launch with no wait, because this feed is built without a server call.
        setOnline(false);
        MainActivity activity = launch().get();
        assertEquals(Arrays.asList(ItemType.WELCOME_IMAGE, ItemType.WELCOME_TEXT, ItemType.CARD_SLIDER, ItemType.DOWNLOAD),
                items(activity));
        assertTrue(row(activity, ItemType.WELCOME_IMAGE).findViewById(R.id.welcome_offline_title).isShown());
        List<CardProgram> cards = itemsOf(inner(activity, ItemType.CARD_SLIDER));
        assertEquals(2, cards.size());
        // An offline program card uses the stored program's subtitle as its call to action.
        assertEquals(ProgramHelper.get(cards.get(0).uuid).subtitle, cards.get(0).cta);
        // The splash's sync stores the first five sessions of the first program.
        assertEquals(5, itemsOf(inner(activity, ItemType.DOWNLOAD)).size());
    }

    @Test
    public void aTopicListWithoutProgramKeepsItsTopicsAndOrder() {
        List<AbstractTopicProgram> topics = new ArrayList<>(Arrays.asList(new Topic(), new Topic()));
        List<AbstractTopicProgram> before = new ArrayList<>(topics);
        // With these flags and no program in the list, the sort must leave both topics where they
        // were.
        SortHelper.sortTopics(topics, true, false, false);
        assertEquals(before, topics);
    }

    @Test
    public void aLongCardListGetsAllItsSessionCardsFirst() {
        List<AbstractCard> cards = new ArrayList<>();
        // Alternating kinds give 32 cards, of which 16 are sessions.
        for (int i = 0; i < 32; i++) {
            cards.add(i % 2 == 0 ? new CardSession() : new CardAudio());
        }
        SortHelper.sortCards(cards, true);
        for (int i = 0; i < cards.size(); i++) {
            // True exactly for the first 16 positions, so every session card comes before every
            // audio card.
            assertEquals(i < 16, cards.get(i) instanceof CardSession);
        }
    }

    private static List<String> serverAsk() {
        try {
            // Fetches the profile synchronously and returns the fields the server still asks for.
            return APIController.getInstance().getProfileApi().getProfile().execute().body().ask;
        } catch (Exception e) {
            // Checked exceptions are wrapped so the call can sit inside a waitUntil lambda.
            throw new IllegalStateException(e);
        }
    }

    /** Sets one field of the profile through the app's client, as the profile editor does. */
    private static void patch(String field, String value) throws Exception {
        ProfileBody body = new ProfileBody();
        // getField finds only a public field by that exact name and fails on any other. The other
        // fields of the body stay unset.
        ProfileBody.User.class.getField(field).set(body.user, value);
        APIController.getInstance().getProfileApi().patchProfile(body).execute();
    }

    @Test
    public void profilePromptAnswersPatchTheProfileAndTheOtherFieldsOpenTheEditor() throws Exception {
        assertTrue(SyncHelper.performSync(app));
        signUp();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        waitUntil(() -> items(activity).contains(ItemType.ASK_ITEMS));
        // Last, where favourites and history would follow.
        assertEquals(ItemType.ASK_ITEMS, items(activity).get(items(activity).size() - 1));

        // The prompt asks these in this order, each key matching the title at the same index.
        String[] keys = {"gender", "objective", "frequency", "profession", "sector"};
        int[] titles = {R.string.home_profile_completion_title_gender, R.string.home_profile_completion_title_objectives,
                R.string.home_profile_completion_title_rythm, R.string.home_profile_completion_title_job,
                R.string.home_profile_completion_title_sector};
        for (int i = 0; i < keys.length; i++) {
            View ask = row(activity, ItemType.ASK_ITEMS);
            assertEquals(app.getString(titles[i]), text(ask, R.id.ask_title));
            // Position 1 is the first answer; position 0 is the question cell, which the last test
            // shows does nothing.
            cell(ask.findViewById(R.id.ask_answer_container), 1).performClick();
            String key = keys[i];
            // Each answer is confirmed once the server no longer lists that key.
            waitUntil(() -> !serverAsk().contains(key));
        }
        // One HOME completion was tracked for each of the five answers.
        assertEquals(Collections.nCopies(5, "HOME"), tracked);

        // Birth date, zip and country open the profile editor on their field; once each is
        // filled there, Home asks the next, then nothing.
        ProfileFieldEdit.ProfileField[] fields = {ProfileFieldEdit.ProfileField.BIRTH_YEAR,
                ProfileFieldEdit.ProfileField.ZIP_CODE, ProfileFieldEdit.ProfileField.COUNTRY};
        int[] questions = {R.string.home_profile_completion_question_title_birthdate,
                R.string.home_profile_completion_question_title_zip, R.string.home_profile_completion_question_title_country};
        String[][] edits = {{"birthYear", "1980"}, {"zip", "75001"}, {"country", CountryHelper.getAllCountries().get(0).name}};
        for (int i = 0; i < fields.length; i++) {
            String question = app.getString(questions[i]);
            // Waits for the single-question form of the prompt, which these three fields use.
            waitUntil(() -> question.equals(text(row(activity, ItemType.ASK_ITEMS), R.id.ask_single_question)));
            Intent intent = tap(activity, row(activity, ItemType.ASK_ITEMS).findViewById(R.id.ask_single_question));
            assertEquals("EditProfileActivity", screen(intent));
            assertEquals(fields[i], intent.getSerializableExtra("GO_TO_FIELD"));
            // Fills the field on the server as the editor would, and the resume makes Home fetch
            // the next question.
            patch(edits[i][0], edits[i][1]);
            controller.pause().resume();
        }
        // Once nothing is left to ask, the prompt row is gone and the topics row is back.
        waitUntil(() -> !items(activity).contains(ItemType.ASK_ITEMS) && items(activity).contains(ItemType.TOPICS));
    }

    @Test
    public void theLastAnswerRemovesThePromptAndTheQuestionCellIsNoAnswer() throws Exception {
        assertTrue(SyncHelper.performSync(app));
        signUp();
        String[][] edits = {{"objective", ObjectiveHelper.getAllObjective().get(0).name},
                {"frequency", FrequencyHelper.getAllFrequencies().get(0).name}, {"profession", ProfessionHelper.getAllProfessions().get(0).name},
                {"sector", BusinessSectorHelper.getAllSectors().get(0).name}, {"birthYear", "1980"}, {"zip", "75001"},
                {"country", CountryHelper.getAllCountries().get(0).name}};
        for (String[] edit : edits) {
            patch(edit[0], edit[1]);
        }
        // Every field but gender is filled, so the prompt holds one question.
        assertEquals(Arrays.asList("gender"), serverAsk());
        MainActivity activity = launch().get();
        waitUntil(() -> items(activity).contains(ItemType.ASK_ITEMS));

        RecyclerView answers = row(activity, ItemType.ASK_ITEMS).findViewById(R.id.ask_answer_container);
        cell(answers, 0).performClick();
        // Clicking the question cell answers nothing: the prompt stays and no completion is
        // tracked.
        assertTrue(items(activity).contains(ItemType.ASK_ITEMS));
        assertTrue(tracked.isEmpty());

        cell(answers, 2).performClick();
        // Asserted straight after the click, so the row is dropped locally before the server is
        // seen to confirm.
        assertFalse(items(activity).contains(ItemType.ASK_ITEMS));
        waitUntil(() -> serverAsk().isEmpty());
        assertEquals(Arrays.asList("HOME"), tracked);
    }
}
