/*
 * Builds a session payload in one of three shapes. Mental, emotional and physical scores come with
 * a timestamp, a timestamp can be sent alone, or a duration can be sent alone. Fields a
 * constructor does not fill stay null.
 */
package com.bradano.mindful.webservices.bodies;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SessionBody {

    /**
     * Shared by every instance. The pattern writes the zone offset with Z, so a UTC time ends in
     * +0000.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

    final public Session session = new Session();

    public class Session {
        public Float mental = null;
        public Float emotional = null;
        public Float physical = null;
        public Float duration = null;
        public String timestamp = null;
    }

    public SessionBody(final float mental, final float emotional, final float physical, final Date date) {
        // The time zone is set again on each construction, so timestamps are rendered in UTC
        // rather than the device zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.session.mental = mental;
        this.session.emotional = emotional;
        this.session.physical = physical;
        this.session.timestamp = dateFormat.format(date);
    }

    public SessionBody(final Date date) {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.session.timestamp = dateFormat.format(date);
    }

    /**
     * Converts milliseconds to minutes; for example, 90000 ms gives 1.5. No timestamp is set here.
     */
    public SessionBody(final float milliseconds) {
        this.session.duration = milliseconds / 60000;
    }
}
