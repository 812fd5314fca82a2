/*
 * Checks the helper classes that read and write the local database against the catalog bundled as
 * a raw resource. Before each test the catalog is parsed with Gson into SyncDatas, which gives the
 * expected values, and then stored by SyncHelper.performSync. Most checks compare sorted lists of
 * names or uuids, so they test contents but not row order; the country list is the one place where
 * order is checked. Further tests cover saving loaded models, changing program-to-session links,
 * removing preloaded downloads through DownloadManager and working out program progress from
 * UserSessionState rows.
 */
package com.bradano.mindful.helpers;

import android.content.Context;

import com.bradano.mindful.R;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.UserSessionState;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.models.staticdatas.Country;
import com.bradano.mindful.models.staticdatas.StaticModel;
import com.bradano.mindful.webservices.responses.SyncDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local database as the app uses it: the Application opens it, SyncHelper seeds it from the
 * bundled catalog, and the helpers and DownloadManager read and change it.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {

    /**
     * The application context, which the sync, the session download check and DownloadManager all
     * take.
     */
    private Context context;
    /**
     * The expected data, parsed from the same resource as the sync but without going through the
     * database.
     */
    private SyncDatas catalog;

    @Before
    public void seed() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The reader decodes the resource as UTF-8, so titles with accents match what the sync
        // stored.
        catalog = GsonHelper.getInstance().fromJson(
                new InputStreamReader(context.getResources().openRawResource(R.raw.sync), "UTF-8"), SyncDatas.class);
        // If the sync reports failure, every test stops here before asserting anything.
        assertTrue(SyncHelper.performSync(context));
    }

    private static List<String> names(List<? extends StaticModel> models) {
        // One name per model, duplicates kept, so two lists match only when their counts also
        // match.
        List<String> names = new ArrayList<>();
        for (StaticModel model : models) {
            names.add(model.name);
        }
        // Sorting makes the comparison ignore the order rows come back in.
        Collections.sort(names);
        return names;
    }

    private static List<String> uuids(List<Session> sessions) {
        // One uuid per session, duplicates included.
        List<String> uuids = new ArrayList<>();
        for (Session session : sessions) {
            uuids.add(session.uuid);
        }
        // Sets of rows: SQL gives no order without ORDER BY.
        Collections.sort(uuids);
        return uuids;
    }

    @Test
    public void syncStoresTheCatalogOnceAndReadsItBack() {
        // A second run (a later static-data version) updates the rows and links in place.
        assertTrue(SyncHelper.performSync(context));

        // Each static list is compared by name against the catalog, after the second sync has run.
        assertEquals(names(catalog.genders), names(GenderHelper.getAllGenders()));
        assertEquals(names(catalog.frequencies), names(FrequencyHelper.getAllFrequencies()));
        assertEquals(names(catalog.objectives), names(ObjectiveHelper.getAllObjective()));
        assertEquals(names(catalog.professions), names(ProfessionHelper.getAllProfessions()));
        assertEquals(names(catalog.businessSectors), names(BusinessSectorHelper.getAllSectors()));
        assertEquals(names(catalog.practiceConditions), names(PracticeConditionHelper.getAll()));
        // Practice conditions are looked up by name, and an unknown name gives null.
        assertEquals("calm", PracticeConditionHelper.get("calm").name);
        assertNull(PracticeConditionHelper.get("windy"));

        // France first, then the others by title.
        List<Country> countries = CountryHelper.getAllCountries();
        // The count covers every country, the first one included.
        assertEquals(catalog.countries.size(), countries.size());
        assertEquals("fr", countries.get(0).name);
        // Starting at index 2 compares neighbours from the second country on, leaving the first
        // out of the alphabetical check; a result of zero allows equal titles.
        for (int i = 2; i < countries.size(); i++) {
            assertTrue(countries.get(i - 1).title.compareTo(countries.get(i).title) <= 0);
        }

        assertEquals(catalog.programs.size(), ProgramHelper.getAll().size());
        for (Program expected : catalog.programs) {
            Program program = ProgramHelper.get(expected.uuid);
            assertEquals(expected.title, program.title);
            assertEquals(expected.coach.name, program.coach.name);
            // Each program's linked sessions must match the catalog's exactly, compared as sorted
            // uuids.
            assertEquals(uuids(expected.sessions), uuids(program.getMySessions()));
        }
        assertEquals(catalog.topics.size(), TopicHelper.getAll().size());
        for (Topic expected : catalog.topics) {
            assertEquals(uuids(expected.sessions), uuids(TopicHelper.get(expected.uuid).getMySessions()));
        }
        // Unknown uuids give null rather than an exception.
        assertNull(ProgramHelper.get("no-such-program"));
        assertNull(SessionHelper.fetchSession("no-such-session"));

        // Saving a loaded session again updates its row.
        Session session = SessionHelper.fetchSession(catalog.programs.get(0).sessions.get(0).uuid);
        // Flipping the value means the save has to change the row, whichever value it held before.
        session.is_favorite = !session.is_favorite;
        assertTrue(session.save());
        assertEquals(session.is_favorite, SessionHelper.fetchSession(session.uuid).is_favorite);
    }

    @Test
    public void programSaveKeepsItsLinksInStepWithItsSessions() {
        Program program = ProgramHelper.get(catalog.programs.get(0).uuid);
        List<Session> all = program.getMySessions();
        // Indexes 1 and 2 give two sessions; copying into a new list keeps the program from
        // sharing a view of all.
        program.sessions = new ArrayList<>(all.subList(1, 3));
        assertTrue(program.save());
        // The reload shows only those two, so the save removed the other links.
        assertEquals(uuids(all.subList(1, 3)), uuids(ProgramHelper.get(program.uuid).getMySessions()));

        // An empty list unlinks every session; the sessions themselves stay.
        program.sessions = new ArrayList<>();
        // The return value is not checked here; the reload below shows the effect.
        program.save();
        assertTrue(ProgramHelper.get(program.uuid).getMySessions().isEmpty());
        // An unlinked session is still found on its own.
        assertEquals(all.get(0).title, SessionHelper.fetchSession(all.get(0).uuid).title);
    }

    @Test
    public void savingATopicOrProgramLoadedFromTheDatabaseKeepsItsLinks() {
        Topic topic = TopicHelper.get(catalog.topics.get(0).uuid);
        // A topic saved just as it was loaded keeps every session link listed in the catalog.
        assertTrue(topic.save());
        assertEquals(uuids(catalog.topics.get(0).sessions), uuids(TopicHelper.get(topic.uuid).getMySessions()));
        Program program = ProgramHelper.get(catalog.programs.get(0).uuid);
        assertTrue(program.save());
        assertEquals(uuids(catalog.programs.get(0).sessions), uuids(ProgramHelper.get(program.uuid).getMySessions()));
    }

    @Test
    public void preloadedDownloadsAreListedUntilRemoved() {
        // The same instance the app uses, built for this context.
        DownloadManager downloads = DownloadManager.getInstance(context);
        // The sync marks the first five sessions of the first program as downloaded, and the test
        // relies on that.
        List<Session> preloaded = catalog.programs.get(0).sessions.subList(0, 5);
        assertEquals(uuids(preloaded), uuids(SessionHelper.fetchAllDownloaded()));
        assertTrue(SessionHelper.isSessionDownloaded(context, preloaded.get(0)));
        Session other = catalog.programs.get(1).sessions.get(0);
        // A session of another program is not among the preloaded ones.
        assertEquals(DownloadManager.DownloadStatus.UNAVAILABLE, downloads.getSessionStatus(other.uuid));

        downloads.removeSession(preloaded.get(0));
        assertEquals(DownloadManager.DownloadStatus.UNAVAILABLE, downloads.getSessionStatus(preloaded.get(0).uuid));
        // Removing one leaves exactly the other four listed.
        assertEquals(uuids(preloaded.subList(1, 5)), uuids(SessionHelper.fetchAllDownloaded()));

        downloads.removeAll();
        // removeAll clears the whole list.
        assertTrue(SessionHelper.fetchAllDownloaded().isEmpty());
    }

    @Test
    public void sessionStatesDriveProgramProgress() {
        // The program comes from the parsed catalog, so its session list is the catalog's and not
        // a database read.
        Program program = catalog.programs.get(0);
        List<Session> sessions = program.sessions;
        // Progress is worked out per program and per user, from that user's session states.
        UserSessionsHelper progress = new UserSessionsHelper(program.uuid, "user");
        assertFalse(progress.didStartProgram());
        assertFalse(progress.didFinishProgram());

        // A start older than six weeks does not count as started.
        UserSessionState old = new UserSessionState();
        old.userId = "user";
        old.session = sessions.get(0);
        old.isActive = true;
        // Fifty days is more than six weeks (42 days), so this start falls outside the window.
        old.lastActiveDate = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(50));
        assertTrue(old.save());
        assertFalse(progress.didStartProgram());

        UserSessionsHelper.recordStartedSession("user", sessions.get(1));
        assertTrue(progress.didStartProgram());
        // States are kept per user, so another user has not started the program.
        assertFalse(new UserSessionsHelper(program.uuid, "other user").didStartProgram());

        // Finishing every session, then restarting one, reuses each user's single row per session.
        for (Session session : sessions) {
            UserSessionsHelper.recordFinishedSession("user", session);
        }
        assertTrue(progress.didFinishProgram());
        UserSessionsHelper.recordStartedSession("user", sessions.get(0));
        // Restarting one finished session makes the program unfinished again.
        assertFalse(progress.didFinishProgram());
        UserSessionsHelper.recordFinishedSession("user", sessions.get(0));
        // Finishing it again brings the program back to finished.
        assertTrue(progress.didFinishProgram());

        // A program without sessions counts as finished and never as started.
        UserSessionsHelper empty = new UserSessionsHelper("no-such-program", "user");
        assertTrue(empty.didFinishProgram());
        assertFalse(empty.didStartProgram());
    }
}
