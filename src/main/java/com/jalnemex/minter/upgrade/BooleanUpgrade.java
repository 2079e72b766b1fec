/*
 * One-shot upgrade backed by a boolean in SaveGame that subclasses read and write. It is eligible
 * only while that flag is false; applying sets it true and reset sets it false. The flag is saved
 * and loaded under the upgrade's name.
 */
package com.jalnemex.minter.upgrade;

import com.badlogic.gdx.Preferences;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.save.SaveGame;

public abstract class BooleanUpgrade extends NamedUpgrade {

    public BooleanUpgrade(final String name) {
        super(name);
    }

    @Override
    public void apply(final Minter minter, final SaveGame saveGame) {
        setEnabled(saveGame, true);
    }

    public abstract boolean isEnabled(final SaveGame saveGame);

    @Override
    public boolean isEligible(final SaveGame saveGame) {
        return !isEnabled(saveGame);
    }

    @Override
    public void load(final SaveGame saveGame, final Preferences preferences) {
        // A key missing from Preferences reads as false, so an old save without this key loads as
        // not enabled.
        setEnabled(saveGame, preferences.getBoolean(name));
    }

    @Override
    public void reset(final SaveGame saveGame) {
        setEnabled(saveGame, false);
    }

    @Override
    public void save(final SaveGame saveGame, final Preferences preferences) {
        preferences.putBoolean(name, isEnabled(saveGame));
    }

    public abstract void setEnabled(final SaveGame saveGame, final boolean value);
}
