/*
 * Card that adds only a url to the shared fields.
 */
package com.bradano.mindful.models.cards;

public class CardVideo extends AbstractCard {
    public String url;
}
