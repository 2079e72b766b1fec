/*
 * Upgrade with a name, which the boolean and levelable subclasses use as their Preferences key.
 */
package com.jalnemex.minter.upgrade;

public abstract class NamedUpgrade extends Upgrade {

    public final String name;

    public NamedUpgrade(final String name) {
        this.name = name;
    }
}
