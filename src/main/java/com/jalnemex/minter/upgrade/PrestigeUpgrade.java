package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

/**
 * Prestige can be taken any number of times. The cap is Integer.MAX_VALUE and it is always
 * eligible, so it is offered whenever level 99 is reached.
 */
public class PrestigeUpgrade extends LevelableUpgrade {

    public PrestigeUpgrade() {
        super("prestige", Integer.MAX_VALUE);
    }

    @Override
    public int getLevel(final SaveGame saveGame) {
        return saveGame.prestige;
    }

    @Override
    public boolean isUnlocked(final SaveGame saveGame) {
        return saveGame.getLevel() >= 99;
    }

    @Override
    public boolean isEligible(SaveGame saveGame) {
        return true;
    }


    @Override
    public UpgradeOption generate(final SaveGame saveGame) {
        // The displayed tier is the next one. Prestige 0 shows "Tier 1".
        final int prestigeTier = saveGame.prestige + 1;

        return new UpgradeOption(
            this,
            saveGame,
            "Prestige Upgrade\nTier " + prestigeTier + "\nUnlock the next tier,\nand restart at level 0.",
            Palette.WATER
        );
    }

    @Override
    public void setLevel(final SaveGame saveGame, final int level) {
        saveGame.prestige = level;
    }
}
