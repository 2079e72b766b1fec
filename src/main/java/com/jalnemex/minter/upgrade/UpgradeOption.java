/*
 * Each option keeps the save it was made for. apply charges the current upgrade cost and then
 * applies the upgrade to that save.
 */
package com.jalnemex.minter.upgrade;

import com.badlogic.gdx.graphics.Color;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.save.SaveGame;

/**
 * Represents a single leveling up choice for the player.
 */
public class UpgradeOption {

    private final Color color;
    private final String name;
    private final SaveGame saveGame;
    private final Upgrade upgrade;

    public UpgradeOption(final Upgrade upgrade,
                         final SaveGame saveGame,
                         final String name,
                         final Color color) {
        this.color = color;
        this.name = name;
        this.saveGame = saveGame;
        this.upgrade = upgrade;
    }

    public void apply(final Minter minter) {
        // The cost is taken before the upgrade runs, so it uses the price from before this
        // level-up changes any level.
        saveGame.value -= saveGame.getUpgradeCost();

        upgrade.apply(minter, saveGame);
    }

    public Color getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
