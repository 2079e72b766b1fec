/*
 * Levelable discount on the upgrade cost, capped at 10 levels and stored in discountLevel. Its
 * text shows DISCOUNT as a percentage with one decimal.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

public class DiscountUpgrade extends LevelableUpgrade {
    public DiscountUpgrade() {
        super("discount", 10);
    }

    @Override
    public UpgradeOption generate(final SaveGame saveGame) {
        return new UpgradeOption(this, saveGame,
            "Reduce upgrade cost by " + FORMAT.format(SaveGame.DISCOUNT * 100) + "%", Palette.DOLLAR);
    }

    @Override
    public boolean isUnlocked(final SaveGame saveGame) {
        // Integer division paces the discount by player level: at level 35 this is 3, so it
        // unlocks while discountLevel is below 3. Any prestige above 0 unlocks it regardless.
        return saveGame.discountLevel < saveGame.getLevel() / 10 || saveGame.prestige > 0;
    }

    @Override
    public int getLevel(final SaveGame saveGame) {
        return saveGame.discountLevel;
    }

    @Override
    public void setLevel(final SaveGame saveGame, final int level) {
        saveGame.discountLevel = level;
    }
}
