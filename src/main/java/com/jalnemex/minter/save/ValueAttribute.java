/*
 * Binds the coin total SaveGame.value to the "minted" key as a long, so saves stored as int go
 * through LongAttribute's fallback.
 */
package com.jalnemex.minter.save;

public class ValueAttribute extends LongAttribute {

    public ValueAttribute() {
        super("minted");
    }

    @Override
    public long get(SaveGame game) {
        return game.value;
    }

    @Override
    public void set(SaveGame game, long value) {
        game.value = value;
    }
}
