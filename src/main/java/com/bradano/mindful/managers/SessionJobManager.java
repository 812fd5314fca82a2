/*
 * Keeps one process-wide JobManager that accepts SessionJob instances and runs them from its
 * queue. enqueue hands a job to the queue without waiting. The callback stops the queue whenever a
 * job fails with a retry pending, so no further jobs run until dequeue calls start again.
 */
package com.bradano.mindful.managers;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.config.Configuration;
import com.bradano.mindful.jobs.SessionJob;

import timber.log.Timber;

/**
 * Queues session jobs and runs them later
 */
public class SessionJobManager {
    private static SessionJobManager instance;

    /**
     * Not synchronized; the context from the first call builds the configuration, and contexts
     * passed later are ignored.
     */
    public static SessionJobManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionJobManager(context);
        }
        return instance;
    }

    private final JobManager jobManager;

    private SessionJobManager(Context context) {
        Configuration jobConfiguration = new Configuration.Builder(context)
                .build();
        jobManager = new JobManager(jobConfiguration);
        // Only onJobRun acts; the other callback methods are empty.
        jobManager.addCallback(new JobManagerCallback() {
            @Override
            public void onJobAdded(Job job) {

            }

            @Override
            public void onJobRun(Job job, int resultCode) {
                // The job failed and will be retried
                if (resultCode == JobManagerCallback.RESULT_FAIL_WILL_RETRY) {
                    Timber.i("[JOB MANAGER] Stop dequeue jobs after job failed but will retry");
                    // Pauses running of queued jobs, including the pending retry, until dequeue
                    // restarts them.
                    jobManager.stop();
                }
            }

            @Override
            public void onAfterJobRun(Job job, int resultCode) {

            }

            @Override
            public void onJobCancelled(Job job, boolean byCancelRequest, Throwable throwable) {

            }

            @Override
            public void onDone(Job job) {

            }
        });
    }

    /**
     * Add a new job
     */
    public void enqueue(SessionJob job) {
        Timber.i("[JOB MANAGER] Enqueue job");

        jobManager.addJobInBackground(job);
    }

    /**
     * Launch jobs statred asynchronously
     */
    public void dequeue() {
        Timber.i("[JOB MANAGER] Dequeue jobs");
        // Resumes the queue after a stop caused by a failed job.
        jobManager.start();
    }

}
