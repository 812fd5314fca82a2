/*
 * Holds three numeric totals that Gson fills from the JSON keys named in each SerializedName
 * annotation.
 */
package com.bradano.mindful.models;

import com.google.gson.annotations.SerializedName;

public class Stat {

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("total_time")
    public float totalTime;

    @SerializedName("average_time")
    public float averageTime;
}
