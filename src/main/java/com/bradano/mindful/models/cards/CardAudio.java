/*
 * Audio card adding url and duration; @Parcel lets CardAudio$$Parcelable copy it into Android
 * parcels.
 */
package com.bradano.mindful.models.cards;

import org.parceler.Parcel;

@Parcel
public class CardAudio extends AbstractCard {
    public String url;
    public int duration;
}
