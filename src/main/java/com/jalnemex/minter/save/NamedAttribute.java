/*
 * Gives an attribute the preferences key its load and save use.
 */
package com.jalnemex.minter.save;

public abstract class NamedAttribute implements Attribute {

    public final String name;

    public NamedAttribute(String name) {
        this.name = name;
    }
}
