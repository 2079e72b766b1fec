/*
 * Contract for one persisted piece of SaveGame state: read, reset and write.
 */
package com.jalnemex.minter.save;

import com.badlogic.gdx.Preferences;

public interface Attribute {

    void load(SaveGame game, Preferences prefs);

    void reset(SaveGame game);

    void save(SaveGame game, Preferences prefs);
}
