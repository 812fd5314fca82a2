/*
 * Card referring to a topic by uuid, with its own cta text.
 */
package com.bradano.mindful.models.cards;

public class CardTopic extends AbstractCard {
    public String uuid;
    public String cta;
}
