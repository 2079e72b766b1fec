/*
 * Boost that pays out a fraction of the current upgrade cost.
 */
package com.jalnemex.minter.boost;

import com.jalnemex.minter.Minter;

public class MoneyBoost extends Boost {
    private final float ratio;

    public MoneyBoost(Minter game, float ratio) {
        super("Free Money!",
                "Bank error in your favor, collect $" + Math.round(game.saveGame.getUpgradeCost() * ratio) + ".",
                "Great!");
        this.ratio = ratio;
    }

    @Override
    public void apply(Minter game) {
        // Recomputed from the cost at the time of applying, so it can differ from the text if the
        // cost changed while the popup was open.
        game.saveGame.value += Math.round(ratio * game.saveGame.getUpgradeCost());
    }
}
