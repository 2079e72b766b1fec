/*
 * $10000 bill upgrade at 0.5% per level, which gives a cap of 200 levels. Its level is stored in
 * level10000, and it is offered from absolute level 70.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

public class Bill10000Upgrade extends AbstractBillUpgrade {

    public Bill10000Upgrade() {
        super("level_10000", "$10000", Palette.SANDSTONE, 0.5f);
    }

    @Override
    public int getLevel(final SaveGame saveGame) {
        return saveGame.level10000;
    }

    @Override
    public void setLevel(final SaveGame saveGame, final int level) {
        saveGame.level10000 = level;
    }

    @Override
    public boolean isUnlocked(SaveGame saveGame) {
        return saveGame.getAbsoluteLevel() >= 70;
    }
}
