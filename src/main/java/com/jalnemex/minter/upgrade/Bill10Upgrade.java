/*
 * $10 bill upgrade at 5.0% per level, which gives a cap of 20 levels. Its level is stored in
 * level10, and it is unlocked from the start.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

public class Bill10Upgrade extends AbstractBillUpgrade {

    public Bill10Upgrade() {
        super("level_10", "$10", Palette.GOLD, 5.0f);
    }

    @Override
    public int getLevel(final SaveGame saveGame) {
        return saveGame.level10;
    }

    @Override
    public void setLevel(final SaveGame saveGame, final int level) {
        saveGame.level10 = level;
    }

    @Override
    public boolean isUnlocked(final SaveGame saveGame) {
        return true;
    }
}
