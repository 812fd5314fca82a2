/*
 * Reports the start or end of a session to the server as a persisted job that runs only with
 * network and is queued under one group. The one-argument constructor builds a start report. The
 * four-argument constructor reuses it, then switches the job to an end report carrying mental,
 * physical and emotional scores. onRun makes a blocking call through SessionAPI and throws on any
 * non-success status, so the queue runs it again with backoff up to the retry limit, after which
 * onCancel logs the reason.
 */
package com.bradano.mindful.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.apis.SessionAPI;
import com.bradano.mindful.webservices.bodies.SessionBody;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

public class SessionJob extends Job {

    private enum JobType {
        START,
        END

    }

    /**
     * Jobs that share this group id run one at a time, so start and end reports for sessions never
     * go out in parallel.
     */
    private static final String groupId = "session_job";

    private static final int RETRY_COUNT = 5;
    private static final int SESSION_PRIORITY = 1;

    /**
     * Shared formatter, used only to format log lines; it is immutable, so the queue's threads can
     * use it at once.
     */
    private static final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.getDefault());

    private final Date date;
    private final String sessionId;

    private Float mental = null;
    private Float physical = null;
    private Float emotional = null;

    private JobType jobType = JobType.START;

    public SessionJob(String sessionId) {
        super(new Params(SESSION_PRIORITY).requireNetwork().persist().groupBy(groupId));

        this.sessionId = sessionId;
        // The time is taken when the job is built, not when it runs, so a report that is retried
        // later still carries the moment it was queued.
        this.date = new Date();
    }

    // Session end
    public SessionJob(String sessionId, Float mental, Float physical, Float emotional) {
        this(sessionId);

        // The end constructor only overrides the type and scores; the start constructor it
        // delegates to sets the params, id and date.
        jobType = JobType.END;

        this.mental = mental;
        this.physical = physical;
        this.emotional = emotional;
    }

    @Override
    public void onAdded() {
        timber.log.Timber.i("[JOB] Queueing %s session job scheduled on %s", jobType.name().toLowerCase(), dateFormat.print(date.getTime()));
    }

    @Override
    public void onRun() throws Throwable {
        timber.log.Timber.i("[JOB] Running %s session job scheduled on %s", jobType.name().toLowerCase(), dateFormat.print(date.getTime()));

        SessionAPI api = APIController.getInstance().getSessionApi();

        // jobType is START unless the end constructor set END, so one switch branch always assigns
        // response.
        Response<Void> response = null;
        switch (jobType) {
            case START:
                response = api.startSession(sessionId, new SessionBody(date)).execute();
                break;
            case END:
                // SessionBody takes the scores as mental, emotional, physical, an order that
                // differs from this class's constructor.
                response = api.endSession(sessionId, new SessionBody(mental, emotional, physical, date)).execute();
                break;
        }
        // An error status fails the run, so the queue sends the report again.
        if (!response.isSuccessful()) {
            throw new IOException("Session report refused with status " + response.code());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        timber.log.Timber.e("[JOB] Cancelling %s session job scheduled on %s. Error %d", jobType.name().toLowerCase(), dateFormat.print(date.getTime()), cancelReason);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable is retried, whatever its kind; the delay starts from 1000 ms and grows
        // with runCount.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }

    @Override
    protected int getRetryLimit() {
        return RETRY_COUNT;
    }
}
