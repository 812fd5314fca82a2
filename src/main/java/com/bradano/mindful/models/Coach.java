/*
 * Stored coach record of four strings, keyed by name.
 */
package com.bradano.mindful.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Coach extends BaseModel {
    public String name;
    public String image;
    public String text;
    public String url;
}
