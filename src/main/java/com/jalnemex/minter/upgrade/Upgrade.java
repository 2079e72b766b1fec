/*
 * Root of all upgrades: apply changes the save, generate builds the option shown to the player,
 * isUnlocked and isEligible tell whether it can be offered.
 */
package com.jalnemex.minter.upgrade;

import com.jalnemex.minter.Minter;
import com.jalnemex.minter.save.Attribute;
import com.jalnemex.minter.save.SaveGame;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class Upgrade implements Attribute {

    /**
     * US symbols keep the decimal point a dot on any device locale, so 2.0 never shows as 2,0.
     */
    protected static final DecimalFormat FORMAT = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));

    public abstract void apply(final Minter minter, final SaveGame saveGame);

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }

        // Equality is by concrete class only, so any two instances of the same upgrade type count
        // as equal.
        return object.getClass() == this.getClass();
    }

    public abstract UpgradeOption generate(final SaveGame saveGame);

    public abstract boolean isEligible(final SaveGame saveGame);

    public abstract boolean isUnlocked(final SaveGame saveGame);
}
