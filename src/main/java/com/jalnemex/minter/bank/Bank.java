/*
 * Holds the player's bank deposit, which grows by fixed payouts of 10 × (prestige + 1) as seconds
 * accumulate. onSecondPassed adds one second per call and pays out each time the accumulator
 * passes the payout interval. The interval shrinks as the deposit or the bank multiplier grows.
 * load credits time spent away, capped at one day, through the same accumulator. save stores the
 * deposit, the accumulator and the last update time so the next load can measure the absence.
 */
package com.jalnemex.minter.bank;

import com.badlogic.gdx.Preferences;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.save.Attribute;
import com.jalnemex.minter.save.SaveGame;

public class Bank implements Attribute {
    private final SaveGame saveGame;

    private long deposit;
    /**
     * Seconds counted toward the next payout; it can exceed one interval after load, and the loop
     * in onSecondPassed drains it.
     */
    private double secondAccumulator;
    private long lastUpdate;

    public Bank(SaveGame saveGame) {
        this.saveGame = saveGame;
    }

    public void deposit(long bankDeposit) {
        deposit += bankDeposit;
    }

    public long getDeposited() {
        return deposit;
    }

    private double getHourlyReturn(double multiplier) {
        return  multiplier * deposit;
    }

    /**
     * Seconds between payouts, scaled up by the prestige multiplier. Example: multiplier 0.01,
     * deposit 1000 and prestige 0 give an hourly return of 10, so 36000 / 10 × 1 = 3600 seconds. A
     * zero deposit would divide by zero, so both callers check the deposit first.
     */
    private double getPayoutTime(double multiplier) {
        return (3600.0 * 10.0) / getHourlyReturn(multiplier) * getPrestigeMultiplier();
    }

    private int getPrestigeMultiplier() {
        return saveGame.prestige + 1;
    }

    public int getTimeUntilNextPayout() {
        // An empty deposit has no payout interval, so 0 is shown instead.
        if (deposit == 0) return 0;

        return Math.round(Math.round(getPayoutTime(saveGame.getBankMultiplier()) - secondAccumulator));
    }

    @Override
    public void load(SaveGame saveGame, Preferences prefs) {
        // The deposit may have been stored as an int, and reading it as a long then throws
        // ClassCastException, so it is read again as an integer.
        try {
            this.deposit = prefs.getLong("bank_deposit");
        } catch (ClassCastException cce) {
            this.deposit = prefs.getInteger("bank_deposit");
        }

        // if overflowed, set deposit to max value
        if (deposit < 0) {
            deposit = Integer.MAX_VALUE;
        }

        secondAccumulator = prefs.getFloat("bank_second_accumulator", 0f);

        lastUpdate = System.currentTimeMillis();
        long savedLastUpdate = prefs.getLong("bank_last_update", lastUpdate);
        long millisAway = lastUpdate - savedLastUpdate;

        // Time away is credited as seconds but capped at 86400 (one day). Two days away still adds
        // 86400, which with a 3600 s interval becomes 24 payouts on the next second tick.
        secondAccumulator += Math.min(millisAway / 1000d, 60*60*24);
    }

    public void onSecondPassed(Minter game) {
        if (deposit > 0) {
            secondAccumulator += 1;

            // The interval is computed once, before the loop, so payouts inside the loop do not
            // shorten it while a backlog is drained.
            double payout = getPayoutTime(game.saveGame.getBankMultiplier());

            while (secondAccumulator > payout) {
                secondAccumulator -= payout;

                deposit += 10 * getPrestigeMultiplier();
            }
        }

        // Refreshed even when the deposit is empty, so save records the current time and no away
        // time builds up across an empty period.
        lastUpdate = System.currentTimeMillis();
    }

    @Override
    public void reset(SaveGame saveGame) {
        // Only the deposit is cleared; the accumulator and the last update time carry over.
        deposit = 0;
    }

    @Override
    public void save(SaveGame saveGame, Preferences prefs) {
        prefs.putLong("bank_deposit", deposit);
        prefs.putFloat("bank_second_accumulator", Math.round(secondAccumulator));
        prefs.putLong("bank_last_update", lastUpdate);
    }

    /**
     * Returns the amount actually removed; a request larger than the deposit empties it and
     * returns what was there.
     */
    public long withdraw(long withdrawAmount) {
        long startingDeposit = deposit;
        if (withdrawAmount > startingDeposit) {
            deposit = 0;
            return startingDeposit;
        } else {
            deposit -= withdrawAmount;
            return withdrawAmount;
        }
    }
}
