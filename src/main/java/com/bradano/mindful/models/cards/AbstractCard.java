/*
 * Fields shared by each card subtype: its kind string, title and image.
 */
package com.bradano.mindful.models.cards;

public abstract class AbstractCard {
    public String kind;
    public String title;
    public String image;
}
