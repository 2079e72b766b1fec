/*
 * Persists SaveGame.boostSeconds under the "boost_seconds" key through IntegerAttribute's load and
 * save.
 */
package com.jalnemex.minter.save;

public class BoostSecondsAttribute extends IntegerAttribute {

    public BoostSecondsAttribute() {
        super("boost_seconds");
    }

    @Override
    public int get(SaveGame game) {
        return game.boostSeconds;
    }

    @Override
    public void set(SaveGame game, int value) {
        game.boostSeconds = value;
    }
}
