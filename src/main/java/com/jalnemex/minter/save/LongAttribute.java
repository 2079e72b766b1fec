/*
 * Adapts a long SaveGame field to a preferences key, reading back values that were stored as int.
 */
package com.jalnemex.minter.save;

import com.badlogic.gdx.Preferences;

public abstract class LongAttribute extends NamedAttribute {

    public LongAttribute(String name) {
        super(name);
    }

    @Override
    public void load(SaveGame game, Preferences prefs) {
        long value;
        try {
            value = prefs.getLong(name);
        } catch (ClassCastException e) {  // Value was saved as an int.
            value = prefs.getInteger(name);
            // A negative int is replaced by Integer.MAX_VALUE, so -5 becomes 2147483647; the next
            // save writes a long, and later loads take the getLong path.
            if (value < 0) {
                value = Integer.MAX_VALUE;
            }
        }
        set(game, value);
    }

    @Override
    public void reset(SaveGame game) {
        set(game, 0);
    }

    @Override
    public void save(SaveGame game, Preferences prefs) {
        prefs.putLong(name, get(game));
    }

    public abstract long get(SaveGame game);

    public abstract void set(SaveGame game, long value);
}
