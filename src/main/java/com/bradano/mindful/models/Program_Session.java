package com.bradano.mindful.models;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.bradano.mindful.models.sessions.Session;

/**
 * Link between a program and one of its sessions (Program_Session table). _id is assigned by the
 * database on insert.
 */
public class Program_Session extends BaseModel {
    long _id;
    Session session;
    Program program;

    public Session getSession() {
        return session;
    }
}
