/*
 * Tracks one session's download state: whether it is downloading or downloaded, and which of its
 * audio and image have arrived. DownloadSession_Table stores only sessionId, downloaded and
 * downloading, while DownloadSession$$Parcelable carries every field.
 */
package com.bradano.mindful.models.sessions;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.parceler.Parcel;

@Parcel
public class DownloadSession extends BaseModel {

    public String sessionId;
    public boolean downloaded     = false;
    public boolean downloading    = false;
    public Session session;
    public boolean didDownloadAudio = false;
    public boolean didDownloadImage = false;

    public enum DownloadPart {
        AUDIO,
        IMAGE,
        DONE
    }

    /**
     * Audio comes before image: with audio done and image not, the result is IMAGE; with both
     * done, DONE.
     */
    public DownloadPart getNextDownloadPart () {
        return !didDownloadAudio ? DownloadPart.AUDIO : !didDownloadImage ? DownloadPart.IMAGE : DownloadPart.DONE;
    }
}
