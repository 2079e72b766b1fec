/*
 * $100 bill upgrade at 2.0% per level, which gives a cap of 50 levels. Its level is stored in
 * level100, and it is offered from absolute level 10.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;

public class Bill100Upgrade extends AbstractBillUpgrade {

    public Bill100Upgrade() {
        super("level_100", "$100", Palette.CHARCOAL, 2.0f);
    }

    @Override
    public boolean isUnlocked(final SaveGame saveGame) {
        return saveGame.getAbsoluteLevel() >= 10;
    }

    @Override
    public int getLevel(final SaveGame saveGame) {
        return saveGame.level100;
    }

    @Override
    public void setLevel(final SaveGame saveGame, final int level) {
        saveGame.level100 = level;
    }
}
