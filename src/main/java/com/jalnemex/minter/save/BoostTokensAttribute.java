/*
 * Persists SaveGame.boostTokens under the "boost_tokens" key through IntegerAttribute.
 */
package com.jalnemex.minter.save;

public class BoostTokensAttribute extends IntegerAttribute {

    public BoostTokensAttribute() {
        super("boost_tokens");
    }

    @Override
    public int get(SaveGame game) {
        return game.boostTokens;
    }

    @Override
    public void set(SaveGame game, int value) {
        game.boostTokens = value;
    }
}
