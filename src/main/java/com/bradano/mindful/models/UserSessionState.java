/*
 * Model of a user's state for one Session, with a last-active date and an active flag.
 */
package com.bradano.mindful.models;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.bradano.mindful.models.sessions.Session;

import java.util.Date;

public class UserSessionState extends BaseModel {
    long id;
    public Session session;
    public String userId;
    public Date lastActiveDate;
    public boolean isActive;
}
