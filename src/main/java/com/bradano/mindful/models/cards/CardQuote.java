/*
 * Card with no fields beyond the kind, title and image it inherits.
 */
package com.bradano.mindful.models.cards;

public class CardQuote extends AbstractCard {

}
