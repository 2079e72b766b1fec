/*
 * Picks which boost to offer next, with roughly equal odds across three types and no type offered
 * twice in a row.
 */
package com.jalnemex.minter.boost;

import com.jalnemex.minter.Minter;

import java.util.Random;

public class BoostGenerator {
    private final Random random = new Random();
    private Boost lastBoost = null;

    public Boost getBoost(Minter game) {
        Boost boost = getRandomBoost(game);
        // The draw is repeated until its class differs from the previous boost's, so two
        // consecutive boosts never share a type.
        if (lastBoost != null) {
            while (boost.getClass().equals(lastBoost.getClass())) boost = getRandomBoost(game);
        }

        lastBoost = boost;
        return boost;
    }

    private Boost getRandomBoost(Minter game) {
        // Rolls 0–99: 66–99 (34 values) gives a click boost, 33–65 (33) a money boost, and 0–32
        // (33) a timed boost.
        int randomType = random.nextInt(100);
        if (randomType >= 66) {
            // this is a click boost
            return new ClickBoost(100);
        } else if(randomType >= 33) {
            // this is a money boost
            return new MoneyBoost(game, .5f);
        } else {
            // this is a default boost
            return new DefaultBoost(10);
        }
    }
}
