/*
 * Boost that doubles each click for a number of seconds by setting the save game's boost timer.
 */
package com.jalnemex.minter.boost;

import com.jalnemex.minter.Minter;

public class DefaultBoost extends Boost {
    private final int seconds;

    public DefaultBoost(int seconds) {
        super("2x Clicks!",
                "Twice the gains for the same effort for " + seconds + " seconds.",
                "Great!");
        this.seconds = seconds;
    }

    @Override
    public void apply(Minter game) {
        // Assigned rather than added, so applying it again resets the timer instead of extending
        // it.
        game.saveGame.boostSeconds = seconds;
    }
}
