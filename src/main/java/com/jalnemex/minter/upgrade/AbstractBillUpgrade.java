/*
 * Levelable upgrade that raises the chance of one bill denomination; subclasses name the bill and
 * supply where its level is stored and when it unlocks. The level cap is derived from the
 * per-level chance so that the full cap adds up to roughly 100%: 5.0 gives round(100 / 5.0) = 20
 * levels, and 0.5 gives 200.
 */
package com.jalnemex.minter.upgrade;

import com.badlogic.gdx.graphics.Color;
import com.jalnemex.minter.save.SaveGame;

public abstract class AbstractBillUpgrade extends LevelableUpgrade {

    private final float chancePerLevel;
    private final Color color;
    private final String displayName;

    public AbstractBillUpgrade(final String name,
                               final String displayName,
                               final Color color,
                               final float chancePerLevel) {
        // The cap is computed by the static helper because instance fields cannot be read before
        // the super call.
        super(name, getMaxLevel(chancePerLevel));

        this.chancePerLevel = chancePerLevel;
        this.color = color;
        this.displayName = displayName;
    }

    @Override
    public final UpgradeOption generate(final SaveGame saveGame) {
        // The chance is concatenated as a raw float, so 5.0f appears as "5.0%".
        return new UpgradeOption(this, saveGame,
            "Increase chance of getting a " + displayName + " bill by " + chancePerLevel + "%", color);
    }

    public float getChancePerLevel() {
        return chancePerLevel;
    }

    int getMaxLevel() {
        return getMaxLevel(chancePerLevel);
    }

    private static int getMaxLevel(final float chancePerLevel) {
        return Math.round(100.0f / chancePerLevel);
    }
}
