/*
 * $1000 bill upgrade at 1.0% per level, which gives a cap of 100 levels. Its level is stored in
 * level1000, and it is offered from absolute level 40.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

public class Bill1000Upgrade extends AbstractBillUpgrade {

    public Bill1000Upgrade() {
        super("level_1000", "$1000", Palette.WATERMELON, 1.0f);
    }

    @Override
    public int getLevel(final SaveGame saveGame) {
        return saveGame.level1000;
    }

    @Override
    public boolean isUnlocked(final SaveGame saveGame) {
        return saveGame.getAbsoluteLevel() >= 40;
    }

    @Override
    public void setLevel(final SaveGame saveGame, final int level) {
        saveGame.level1000 = level;
    }
}
