/*
 * Boost that adds a fixed number of bonus clicks, which Counter spends one at a time.
 */
package com.jalnemex.minter.boost;

import com.jalnemex.minter.Minter;

public class ClickBoost extends Boost {
    private final int times;

    public ClickBoost(int times) {
        super("Overdrive",
                "Mint button must have jammed... " + times + " bonus clicks.",
                "Great!");
        this.times = times;
    }

    @Override
    public void apply(Minter game) {
        // Added, so bonus clicks stack on any that are still unused.
        game.saveGame.boostClicks += times;
    }
}
