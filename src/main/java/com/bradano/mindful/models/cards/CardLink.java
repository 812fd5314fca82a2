/*
 * Card that adds a url and cta text to the shared fields.
 */
package com.bradano.mindful.models.cards;

public class CardLink extends AbstractCard {
    public String url;
    public String cta;
}
