/*
 * Holds the stored fields shared by topics and programs; the JSON key sessions_count fills
 * sessionCount.
 */
package com.bradano.mindful.models;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public abstract class AbstractTopicProgram extends BaseModel {

    @Deprecated
    public String name;
    public String uuid;
    public String title;
    public String subtitle;
    public String icon;

    @SerializedName("sessions_count")
    public int sessionCount;
}
