/*
 * Upgrade with a numeric level that subclasses read and write in SaveGame, capped at maxLevel.
 * Applying adds one level, and it is eligible only below the cap. The level is saved under the
 * upgrade's name, and reset sets it to 0.
 */
package com.jalnemex.minter.upgrade;

import com.badlogic.gdx.Preferences;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.save.SaveGame;

public abstract class LevelableUpgrade extends NamedUpgrade {

    public final int maxLevel;

    public LevelableUpgrade(final String name, final int maxLevel) {
        super(name);

        this.maxLevel = maxLevel;
    }

    @Override
    public void apply(final Minter minter, final SaveGame saveGame) {
        // No cap check here: callers rely on isEligible to stop offering the upgrade at maxLevel.
        setLevel(saveGame, getLevel(saveGame) + 1);
    }

    public abstract int getLevel(final SaveGame saveGame);

    @Override
    public boolean isEligible(final SaveGame saveGame) {
        return getLevel(saveGame) < maxLevel;
    }

    @Override
    public void load(final SaveGame saveGame, final Preferences preferences) {
        // A missing key reads as 0. A stored value above the cap is cut down, so 25 with maxLevel
        // 20 loads as 20. Math.max keeps the cap itself from going below 0.
        setLevel(saveGame, Math.min(preferences.getInteger(name), Math.max(0, maxLevel)));
    }

    @Override
    public void reset(final SaveGame saveGame) {
        setLevel(saveGame, 0);
    }

    @Override
    public void save(final SaveGame saveGame, final Preferences preferences) {
        preferences.putInteger(name, getLevel(saveGame));
    }

    public abstract void setLevel(final SaveGame saveGame, final int level);
}
