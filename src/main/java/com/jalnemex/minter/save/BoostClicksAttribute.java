/*
 * Persists SaveGame.boostClicks under the "boost_clicks" key through IntegerAttribute.
 */
package com.jalnemex.minter.save;

public class BoostClicksAttribute extends IntegerAttribute {

    public BoostClicksAttribute() {
        super("boost_clicks");
    }

    @Override
    public int get(SaveGame game) {
        return game.boostClicks;
    }

    @Override
    public void set(SaveGame game, int value) {
        game.boostClicks = value;
    }
}
