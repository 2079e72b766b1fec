/*
 * Levelable upgrade for the bank gain, stored in bankOutput and offered only after the bank is
 * unlocked. Its text shows the per-level gain as a percentage with one decimal.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

public final class BankOutputUpgrade extends LevelableUpgrade {

    public BankOutputUpgrade() {
        // The cap of 29 makes isEligible false once bankOutput reaches 29.
        super("bank_output", 29);
    }

    @Override
    public UpgradeOption generate(final SaveGame saveGame) {
        // The description shows BANK_ROI, 2.0% per level.
        return new UpgradeOption(this, saveGame,
            "Increase the bank gain by " + FORMAT.format(SaveGame.BANK_ROI * 100) + "%", Palette.BLUE);
    }

    @Override
    public int getLevel(final SaveGame saveGame) {
        return saveGame.bankOutput;
    }

    @Override
    public boolean isUnlocked(SaveGame saveGame) {
        return saveGame.bankUnlocked;
    }

    @Override
    public void setLevel(final SaveGame saveGame, final int level) {
        saveGame.bankOutput = level;
    }
}
