package com.bradano.mindful.models;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.bradano.mindful.models.sessions.Session;

/**
 * Link between a topic and one of its sessions (Topic_Session table). _id is assigned by the
 * database on insert.
 */
public class Topic_Session extends BaseModel {
    long _id;
    Session session;
    Topic topic;
}
