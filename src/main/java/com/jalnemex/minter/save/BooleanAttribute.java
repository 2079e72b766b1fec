/*
 * Adapts a boolean SaveGame field to a preferences key; subclasses supply the getter and setter
 * for the field.
 */
package com.jalnemex.minter.save;

import com.badlogic.gdx.Preferences;

public abstract class BooleanAttribute extends NamedAttribute {

    private final boolean defaultValue;

    public BooleanAttribute(String name, boolean defaultValue) {
        super(name);
        this.defaultValue = defaultValue;
    }

    /**
     * Load calls getBoolean without a default, so a missing key reads as false; defaultValue is
     * applied only by reset.
     */
    @Override
    public void load(SaveGame game, Preferences prefs) {
        set(game, prefs.getBoolean(name));
    }

    @Override
    public void reset(SaveGame game) {
        set(game, defaultValue);
    }

    @Override
    public void save(SaveGame game, Preferences prefs) {
        prefs.putBoolean(name, get(game));
    }

    public abstract boolean get(SaveGame game);

    public abstract void set(SaveGame game, boolean value);
}
