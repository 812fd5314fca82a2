/*
 * Downloads a session's audio and image into app-private storage, keeps its state in a
 * DownloadSession database row, shows a notification, and posts DownloadStatusChangedEvent on each
 * change. downloadSession does its work on a background handler: it creates or reuses the row,
 * builds the notification, then calls downloadNextPart. That method asks the row for its next
 * part, fetches it asynchronously, writes it under files/sessions/uuid, marks it and calls itself
 * until DONE. Any failure resets the row to not downloading. The lookup methods return local paths
 * when files exist and otherwise fall back to the remote URL or null. preload fills the same
 * folders from bundled assets instead.
 */
package com.bradano.mindful.managers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.AssetManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.helpers.HandlerHelper;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.models.sessions.DownloadSession;
import com.bradano.mindful.models.sessions.DownloadSession_Table;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.preferences.SettingsNotificationPreferences;
import com.bradano.mindful.webservices.APIController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadManager {

    // Files
    private static final String FILE_PREFIX = "file:";

    private static final String PROGRAMS_FOLDER_NAME = "programs";
    private static final String SESSIONS_FOLDER_NAME = "sessions";

    private static final String AUDIO_FILENAME = "audio.mp3";
    private static final String THUMBNAIL_FILENAME = "picture.jpg";
    private static final String COACH_FILENAME = "coach.jpg";

    private static final int PROGRAM_SESSION_COUNT = 5;

    /**
     * Created on the first getInstance call with that context; later calls return it whatever
     * context they pass.
     */
    private static DownloadManager instance;
    /**
     * Maps notification ids to their downloads. Ids are taken from the map's size and nothing here
     * removes entries, so ids go 0, 1, 2 and each download gets a fresh one.
     */
    private static final Map<Integer, DownloadSession> sessionNotification = new LinkedHashMap<>();

    private final Context context;
    private final NotificationManager notificationManager;

    /**
     * True makes download notifications high priority with a short vibration; false uses default
     * priority and no vibration.
     */
    private boolean forcePopNotification = true;

    public enum DownloadStatus {
        UNAVAILABLE,
        DOWNLOADED,
        DOWNLOADING
    }

    private DownloadManager(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }

        return instance;
    }

    public void setForcePopNotification(boolean force) {
        forcePopNotification = force;
    }

    public void downloadSession(final Session session, MixpanelManager mixpanelManager,
                                MixpanelManager.SessionSource source) {
        // Unauthenticated users are sent to the authentication screen and nothing is downloaded or
        // tracked.
        if (APIController.getInstance().isAuthenticated()) {
            mixpanelManager.trackSessionDownload(session, source);
            mixpanelManager.flush();

            // Insert in DB and create model
            HandlerHelper.getInstance().getBackgroundHandler().post(() -> {
                // The row is looked up before any save, so an existing row for this session is
                // reused with its stored state instead of duplicated.
                DownloadSession downloadSessionRef = getDownloadSession(session.uuid);
                session.save();

                if (downloadSessionRef == null) {
                    downloadSessionRef = new DownloadSession();
                    downloadSessionRef.sessionId = session.uuid;
                }
                downloadSessionRef.save();

                // downloadNextPart and the notification texts read url, image and title through
                // this session reference.
                downloadSessionRef.session = session;

                final DownloadSession downloadSession = downloadSessionRef;

                // Building notification for waiting state
                final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                // Each notification gets its own request code, so each opens its own session.
                final int notificationId = sessionNotification.size();
                final PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, Henson.with(context).gotoPlayerSessionActivity().session(session).build(), 0);

                mBuilder.setContentTitle(context.getString(R.string.local_notif_download_title))
                        .setContentText(context.getString(R.string.local_notif_download_in_progress, session.title))
                        .setSmallIcon(R.drawable.ic_dl_notif)
                        .setContentIntent(contentIntent)
                        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                        .setColor(ContextCompat.getColor(context, R.color.colorLogo))
                        .setProgress(0, 0, true);

                // Send and save
                sessionNotification.put(notificationId, downloadSession);
                showNotification(mBuilder, notificationId);

                // Initiate download
                final File sessionFolder = getSessionFolder(session.uuid);
                if (!sessionFolder.exists()) {
                    sessionFolder.mkdirs();
                }

                downloadNextPart(mBuilder, sessionFolder, downloadSession, notificationId);
            });
        } else {
            context.startActivity(Henson.with(context)
                    .gotoAuthenticationActivity()
                    .explanation(context.getString(R.string.authentication_no_account_download))
                    .source(MixpanelManager.RegisterSource.SESSION_DOWNLOAD)
                    .build());
        }
    }

    /**
     * Each call first marks the row as downloading and saves it. This save also persists the part
     * flag set by the previous response, since that callback does not save itself.
     */
    private void downloadNextPart(NotificationCompat.Builder mBuilder, File sessionFolder, DownloadSession downloadSession, int notificationId) {
        downloadSession.downloading = true;
        downloadSession.downloaded = false;
        downloadSession.save();

        EventBus.getDefault().post(new DownloadStatusChangedEvent());

        final DownloadSession.DownloadPart downloadPart = downloadSession.getNextDownloadPart();
        // DONE ends the chain; any other part starts one asynchronous request.
        if (downloadPart != DownloadSession.DownloadPart.DONE) {
            String url;
            final String filename;
            switch (downloadPart) {
                case AUDIO:
                    url = downloadSession.session.url;
                    filename = DownloadManager.AUDIO_FILENAME;
                    break;
                case IMAGE:
                    url = downloadSession.session.image;
                    filename = DownloadManager.THUMBNAIL_FILENAME;
                    break;
                default:
                    // Only AUDIO and IMAGE can be fetched; any other part aborts the chain with an
                    // exception.
                    throw new IllegalStateException("UnknowfilePart to download");
            }

            APIController.getInstance()
                    .getDownloadApi()
                    .downloadFile(url)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                // A write failure shows an I/O error message; HTTP and network
                                // failures go to handleFailDownload with a network error text.
                                if (writeResponseBodyToDisk(response.body(), sessionFolder, filename)) {
                                    switch (downloadPart) {
                                        case AUDIO:
                                            downloadSession.didDownloadAudio = true;
                                            break;
                                        case IMAGE:
                                            downloadSession.didDownloadImage = true;
                                            break;
                                    }

                                    // Moves on to the next part only after this one is flagged, so
                                    // each part is fetched once per chain.
                                    downloadNextPart(mBuilder, sessionFolder, downloadSession, notificationId);
                                } else {
                                    // Notification fail
                                    mBuilder.setOngoing(false);
                                    mBuilder.setProgress(0, 0, false);
                                    mBuilder.setContentText(context.getString(R.string.local_notif_download_error, downloadSession.session.title, context.getString(R.string.local_notif_error_io)));

                                    showNotification(mBuilder, notificationId);

                                    resetSessionDownloadState(downloadSession);
                                }
                            } else {
                                handleFailDownload(mBuilder, downloadSession, notificationId);
                            }
                        }

                        @Override
                        public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                            handleFailDownload(mBuilder, downloadSession, notificationId);
                        }
                    });
        } else {
            // Notification success
            final String body = context.getString(R.string.local_notif_download_body, downloadSession.session.title);

            mBuilder.setOngoing(false).setProgress(0, 0, false)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

            // Both flags are true on success; getSessionStatus tests downloaded first, so it
            // reports DOWNLOADED.
            downloadSession.downloading = true;
            downloadSession.downloaded = true;
            downloadSession.save();

            showNotification(mBuilder, notificationId);
        }

        // Posted right after the request is enqueued or the success is saved, so each call posts
        // two events.
        EventBus.getDefault().post(new DownloadStatusChangedEvent());
    }

    private void showNotification(NotificationCompat.Builder mBuilder, int notificationId) {
        // With the user setting off, nothing is shown, but the row state and events still update.
        if (SettingsNotificationPreferences.getShowDownloadNotification(context)) {
            if (forcePopNotification) {
                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                mBuilder.setVibrate(new long[]{10, 10});
            } else {
                mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                mBuilder.setVibrate(null);
            }

            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    private void handleFailDownload(NotificationCompat.Builder mBuilder, DownloadSession downloadSession, int notificationId) {
        // Notification fail
        mBuilder.setOngoing(false);
        mBuilder.setProgress(0, 0, false);
        mBuilder.setContentText(context.getString(R.string.local_notif_download_error,
                downloadSession.session.title,
                context.getString(R.string.network_error_title)));

        showNotification(mBuilder, notificationId);

        resetSessionDownloadState(downloadSession);
    }

    /**
     * Clearing both flags makes getSessionStatus report UNAVAILABLE. Files already written and the
     * per-part flags in the row are left as they are.
     */
    private void resetSessionDownloadState(DownloadSession downloadSession) {
        downloadSession.downloading = false;
        downloadSession.downloaded = false;
        downloadSession.save();

        EventBus.getDefault().post(new DownloadStatusChangedEvent());
    }

    /**
     * No row gives UNAVAILABLE; downloaded takes precedence over downloading, and a row with
     * neither flag is also UNAVAILABLE.
     */
    public DownloadStatus getSessionStatus(String sessionId) {
        final DownloadSession downloadSession = getDownloadSession(sessionId);
        if (downloadSession == null) {
            return DownloadStatus.UNAVAILABLE;
        }

        if( downloadSession.downloaded) {
            return DownloadStatus.DOWNLOADED;
        }

        if (downloadSession.downloading) {
            return DownloadStatus.DOWNLOADING;
        }

        return DownloadStatus.UNAVAILABLE;
    }

    /**
     * querySingle yields null when no row matches, which callers treat as never downloaded.
     */
    private DownloadSession getDownloadSession(final String sessionId) {
        return new Select()
                .from(DownloadSession.class)
                .where(DownloadSession_Table.sessionId.eq(sessionId))
                .querySingle();
    }

    /**
     * Creates the folder as a side effect, so the exists() checks callers make afterwards pass
     * whenever mkdir succeeded.
     */
    private File getSessionFolder(String sessionUid) {
        final File sessionRoot = getSessionRoot();
        final File sessionFolder = new File(sessionRoot, sessionUid);
        if (!sessionFolder.exists()) {
            sessionFolder.mkdir();
        }

        return sessionFolder;
    }

    private File getProgramFolder(String programUuid) {
        final File programRoot = getProgramRoot();
        final File programFolder = new File(programRoot, programUuid);
        if (!programFolder.exists()) {
            programFolder.mkdir();
        }

        return programFolder;
    }

    /**
     * Programs and sessions live in separate folders under the app's internal files directory.
     */
    private File getProgramRoot() {
        final File baseFolder = context.getFilesDir();
        final File programFolder = new File(baseFolder, PROGRAMS_FOLDER_NAME);
        if (!programFolder.exists()) {
            programFolder.mkdirs();
        }

        return programFolder;
    }

    private File getSessionRoot() {
        final File baseFolder = context.getFilesDir();
        final File sessionsFolder = new File(baseFolder, SESSIONS_FOLDER_NAME);
        if (!sessionsFolder.exists()) {
            sessionsFolder.mkdirs();
        }

        return sessionsFolder;
    }

    /**
     * getSessionFolder creates the folder if it is absent, so the folder exists here even for a
     * session never downloaded, and is then deleted.
     */
    public void removeSession(final Session session) {
        File sessionFolder = getSessionFolder(session.uuid);
        if (sessionFolder.exists()) {
            deleteRecursively(sessionFolder);
        }

        final DownloadSession downloadSession = getDownloadSession(session.uuid);
        if (downloadSession != null) {
            downloadSession.delete();
        }

        EventBus.getDefault().post(new DownloadStatusChangedEvent());
    }

    /**
     * Deletes every download row and the whole sessions folder; program images in the programs
     * folder are kept.
     */
    public void removeAll() {
        new Delete().from(DownloadSession.class).execute();

        final File sessionRoot = getSessionRoot();
        deleteRecursively(sessionRoot);

        EventBus.getDefault().post(new DownloadStatusChangedEvent());
    }

    // A folder can only be deleted once it is empty
    private void deleteRecursively(File file) {
        // listFiles returns null for a plain file, which ends the recursion there. delete results
        // are ignored.
        final File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * An IOException from opening the stream or from closing it turns into false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File baseFolder, String filename) {
        try {
            return writeStreamToFile(body.byteStream(), baseFolder, filename);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Takes ownership of the stream and closes it. Any old file is removed first, then the copy
     * runs in 4096-byte chunks. Read and write errors return false, and true comes back only after
     * a full copy and flush.
     */
    private boolean writeStreamToFile(InputStream body, File baseFolder, String filename) throws IOException {
        final File outputFile = new File(baseFolder, filename);

        if (outputFile.exists()) {
            outputFile.delete();
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[4096];

            inputStream = body;
            outputStream = new FileOutputStream(outputFile);

            while (true) {
                int read = inputStream.read(buffer);

                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Copies bundled assets for a program and marks its first five sessions as downloaded. Images
     * come from a "tablet/" subfolder on tablets; audio never does. subList throws if the
     * program has fewer than five sessions, and any missing asset raises a RuntimeException.
     */
    public void preload(final Program program) {
        AssetManager am = context.getAssets();
        boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);

        try {
            // Program images go to files/programs/uuid under the names that getProgramImage and
            // getProgramsCoach look up.
            writeStreamToFile(am.open("sync/" + program.uuid + "/" + (isTablet ? "tablet/" : "") + "coach.jpg"), getProgramFolder(program.uuid), COACH_FILENAME);
            writeStreamToFile(am.open("sync/" + program.uuid  + "/" + (isTablet ? "tablet/" : "") + "picture.jpg"), getProgramFolder(program.uuid), THUMBNAIL_FILENAME);

            for (final Session session : program.getMySessions().subList(0, PROGRAM_SESSION_COUNT)) {
                DownloadSession downloadSessionRef = getDownloadSession(session.uuid);
                session.save();
                if (downloadSessionRef == null) {
                    downloadSessionRef = new DownloadSession();
                    downloadSessionRef.sessionId = session.uuid;
                }
                // Flags are set before copying, but the row is saved only if both copies report
                // success. session.save() happens either way.
                downloadSessionRef.downloaded = true;
                downloadSessionRef.downloading = true;
                downloadSessionRef.session = session;

                boolean copied = writeStreamToFile(am.open("sync/" + session.uuid + "/" + AUDIO_FILENAME), getSessionFolder(session.uuid), AUDIO_FILENAME);
                // &= evaluates both copies even when the first one fails, so the image is still
                // attempted.
                copied &= writeStreamToFile(am.open("sync/" + session.uuid + "/" + (isTablet ? "tablet/" : "") + "picture.jpg"), getSessionFolder(session.uuid), THUMBNAIL_FILENAME);

                if (copied) {
                    downloadSessionRef.save();
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Unable to do sync");
        }
    }

    /**
     * Returns a file: path when the local thumbnail exists, else null. The folder is created as a
     * side effect.
     */
    public String getProgramImage(String programUid) {
        final File programFolder = getProgramFolder(programUid);
        if (programFolder.exists()) {
            final File imageFile = new File(programFolder, THUMBNAIL_FILENAME);
            if (imageFile.exists()) {
                return getImageFilePath(imageFile);
            }
        }

        return null;
    }

    public String getProgramsCoach(String programUid) {
        final File programFolder = getProgramFolder(programUid);
        if (programFolder.exists()) {
            final File imageFile = new File(programFolder, COACH_FILENAME);
            if (imageFile.exists()) {
                return getImageFilePath(imageFile);
            }
        }

        return null;
    }

    /**
     * Falls back to the remote image URL when no local copy exists.
     */
    public String getSessionImage(Session session) {
        File sessionFolder = getSessionFolder(session.uuid);

        if (sessionFolder.exists()) {
            final File imageFile = new File(sessionFolder, THUMBNAIL_FILENAME);
            if (imageFile.exists()) {
                return getImageFilePath(imageFile);
            }
        }

        return session.image;
    }

    /**
     * Falls back to the streaming URL when no local audio exists; the local path has no file:
     * prefix.
     */
    public String getSessionAudio(Session session) {
        final File sessionFolder = getSessionFolder(session.uuid);
        if (sessionFolder.exists()) {
            final File audioFile = new File(sessionFolder, AUDIO_FILENAME);
            if (audioFile.exists()) {
                return getAudioFilePath(audioFile);
            }
        }

        return session.url;
    }

    private String getAudioFilePath(File audioFile) {
        return audioFile.getAbsolutePath();
    }

    private String getImageFilePath(File imageFile) {
        return FILE_PREFIX + imageFile.getAbsolutePath();
    }
}
