/*
 * A name and title pair that I18nValue$$Parcelable writes to and reads from a Parcel.
 */
package com.bradano.mindful.models;

import org.parceler.Parcel;

@Parcel
public class I18nValue {
    public String name;
    public String title;
}
