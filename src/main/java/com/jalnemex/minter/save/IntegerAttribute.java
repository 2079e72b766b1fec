/*
 * Adapts an int SaveGame field to a preferences key, with zero as its starting value.
 */
package com.jalnemex.minter.save;

import com.badlogic.gdx.Preferences;

public abstract class IntegerAttribute extends NamedAttribute {

    public IntegerAttribute(String name) {
        super(name);
    }

    /**
     * A missing key reads as 0 through getInteger, the same value reset sets.
     */
    @Override
    public void load(SaveGame game, Preferences prefs) {
        set(game, prefs.getInteger(name));
    }

    @Override
    public void reset(SaveGame game) {
        set(game, 0);
    }

    @Override
    public void save(SaveGame game, Preferences prefs) {
        prefs.putInteger(name, get(game));
    }

    public abstract int get(SaveGame game);

    public abstract void set(SaveGame game, int value);
}
