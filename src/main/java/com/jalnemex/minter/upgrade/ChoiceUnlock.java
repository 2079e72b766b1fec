/*
 * One-shot upgrade that sets choiceUnlocked, which lets UpgradeButtonScreen offer two options per
 * level-up.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

public class ChoiceUnlock extends BooleanUpgrade {

    public ChoiceUnlock() {
        super("choice_unlocked");
    }

    @Override
    public boolean isEnabled(final SaveGame saveGame) {
        return saveGame.choiceUnlocked;
    }

    @Override
    public boolean isUnlocked(final SaveGame saveGame) {
        // Offered only once both the $10 and the $100 bill chances are above zero.
        return saveGame.get10BillChance() > 0.0f && saveGame.get100BillChance() > 0.0f;
    }

    @Override
    public UpgradeOption generate(final SaveGame saveGame) {
        return new UpgradeOption(this, saveGame, "Unlock two choices when leveling up.", Palette.WATER);
    }

    @Override
    public void setEnabled(final SaveGame saveGame, final boolean enabled) {
        saveGame.choiceUnlocked = enabled;
    }
}
