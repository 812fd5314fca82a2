package com.bradano.mindful.helpers;

import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.models.cards.CardSession;

import java.util.Collections;
import java.util.List;

public class SortHelper {

    /**
     * Move the session cards (or the audio cards) to the front of the list.
     */
    public static void sortCards(List<AbstractCard> cards, boolean sessionFirst) {
        // Collections.sort is stable, so cards that compare as 0 keep their original relative
        // order.
        Collections.sort(cards, (card1, card2) -> {
            if (sessionFirst) {
                return Boolean.compare(card2 instanceof CardSession, card1 instanceof CardSession);
            } else {
                return Boolean.compare(card2 instanceof CardAudio, card1 instanceof CardAudio);
            }
        });
    }

    /**
     * Move the training program into the given list at the right position.
     */
    public static void sortTopics(List<AbstractTopicProgram> list, boolean startNewUser, boolean startButton, boolean smallControl) {
        // If several programs are present, the last one found is the one moved.
        Program program = null;

        // Look for the program
        for (AbstractTopicProgram itemInfo : list) {
            if (itemInfo instanceof Program) {
                program = (Program) itemInfo;
            }
        }
        if (program == null) {
            return;
        }

        // Give the position index of the program
        int index = ((startNewUser && !smallControl) || startButton) ? 0 : 1;

        // Insert the program in the list
        list.remove(program);
        // Index 0 appends the program at the end and 1 puts it at the front; e.g. a new user
        // without smallControl gets it last.
        list.add(((index == 0) ? list.size() : 0), program);
    }

}
