/*
 * One-shot upgrade that unlocks the bank, offered from level 29 until the flag is set. Applying it
 * sets bankUnlocked through the base class and opens the bank tutorial. The tutorial is told to
 * return to the bank screen afterwards.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

public class BankUnlock extends BooleanUpgrade {

    public BankUnlock() {
        super("bank_unlocked");
    }

    @Override
    public void apply(final Minter minter, final SaveGame saveGame) {
        // The flag must be set first so the tutorial and bank screens see the bank as unlocked.
        super.apply(minter, saveGame);

        minter.setScreen(minter.bankTutorialScreen);
        minter.bankTutorialScreen.returnScreen = minter.bankScreen;
    }

    @Override
    public boolean isEnabled(final SaveGame saveGame) {
        return saveGame.bankUnlocked;
    }

    @Override
    public void setEnabled(final SaveGame saveGame, boolean enabled) {
        saveGame.bankUnlocked = enabled;
    }

    @Override
    public boolean isUnlocked(SaveGame saveGame) {
        // Once bankUnlocked is true this returns false, so the option stops being offered even
        // before isEligible is asked.
        return !saveGame.bankUnlocked && saveGame.getLevel() >= 29;
    }

    @Override
    public UpgradeOption generate(SaveGame saveGame) {
        return new UpgradeOption(this, saveGame, "Unlock the bank.", Palette.DOLLAR);
    }
}
