/*
 * Card referring to a program by uuid, with its own cta text.
 */
package com.bradano.mindful.models.cards;

public class CardProgram extends AbstractCard {
    public String uuid;
    public String cta;
}
