/*
 * Holds all mutable game state, including coin value, upgrade levels, boost counters, bank timings
 * and settings, and persists it in the libGDX preferences named "Minter". Each Upgrade and
 * Attribute in the two lists loads, resets and saves its own part, while SaveGame reads and writes
 * the remaining keys itself. load must run before save, since only load assigns prefs. The class
 * also derives game numbers from the levels: bill chances, player level, upgrade cost, bank
 * multiplier and the random upgrade offers.
 */
package com.jalnemex.minter.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.jalnemex.minter.bank.Bank;
import com.jalnemex.minter.upgrade.AbstractBillUpgrade;
import com.jalnemex.minter.upgrade.BankOutputUpgrade;
import com.jalnemex.minter.upgrade.BankUnlock;
import com.jalnemex.minter.upgrade.Bill10000Upgrade;
import com.jalnemex.minter.upgrade.Bill1000Upgrade;
import com.jalnemex.minter.upgrade.Bill100Upgrade;
import com.jalnemex.minter.upgrade.Bill10Upgrade;
import com.jalnemex.minter.upgrade.ChoiceUnlock;
import com.jalnemex.minter.upgrade.DiscountUpgrade;
import com.jalnemex.minter.upgrade.PrestigeUpgrade;
import com.jalnemex.minter.upgrade.Upgrade;
import com.jalnemex.minter.upgrade.UpgradeOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SaveGame {

    public static final float BANK_ROI = 0.02f;
    private static final double BASE_MULTIPLIER = 0.01;
    private static final double MULTIPLIER_PER_LEVEL = 0.001;
    private static final Random RANDOM = new Random();
    /**
     * Each discount level multiplies upgrade cost by 0.85, so two levels give 0.7225.
     */
    public static final double DISCOUNT = 0.15;

    /**
     * The bank is also registered as an attribute, so its state goes through the same load, reset
     * and save loops.
     */
    public final Bank bank = new Bank(this);

    private final List<Upgrade> upgrades = new ArrayList<Upgrade>();
    private final List<Attribute> attributes = new ArrayList<Attribute>();
    private Preferences prefs;
    /**
     * These upgrades are kept in fields as well as in the list, so chance and offer code can reach
     * them without searching.
     */
    private final ChoiceUnlock choiceUnlock;
    private final PrestigeUpgrade prestigeUpgrade;
    private final AbstractBillUpgrade bill10000Upgrade;
    private final AbstractBillUpgrade bill1000Upgrade;
    private final AbstractBillUpgrade bill100Upgrade;
    private final AbstractBillUpgrade bill10Upgrade;

    private long bankInvestTime;
    private long bankLastUsedTime;
    /**
     * Loaded and saved under "time_played" but left untouched by restart.
     */
    public long timePlayed;

    public int bankOutput;
    public boolean bankUnlocked = false;
    public boolean choiceUnlocked = false;
    public int boostClicks;
    public int boostSeconds;
    public int boostTokens;
    public int level100;
    public int level1000;
    public int level10000;
    public int discountLevel;
    public int level10;
    public int prestige;

    /**
     * These three settings are persisted directly and survive restart.
     */
    public boolean sound = true;
    public boolean firstLaunch = true;
    public boolean isBoostAvailable = false;
    public long value;

    public SaveGame() {
        choiceUnlock = new ChoiceUnlock();
        prestigeUpgrade = new PrestigeUpgrade();
        // This list order also sets the fallback scan order in getRandomUpgrade.
        upgrades.add(new BankOutputUpgrade());
        upgrades.add(new BankUnlock());
        bill10000Upgrade = new Bill10000Upgrade();
        upgrades.add(bill10000Upgrade);
        bill1000Upgrade = new Bill1000Upgrade();
        upgrades.add(bill1000Upgrade);
        bill100Upgrade = new Bill100Upgrade();
        upgrades.add(bill100Upgrade);
        bill10Upgrade = new Bill10Upgrade();
        upgrades.add(bill10Upgrade);
        upgrades.add(choiceUnlock);
        upgrades.add(new DiscountUpgrade());
        upgrades.add(prestigeUpgrade);

        attributes.add(bank);
        attributes.add(new BoostClicksAttribute());
        attributes.add(new BoostSecondsAttribute());
        attributes.add(new BoostTokensAttribute());
        attributes.add(new ValueAttribute());
    }

    /**
     * Chance is level times the upgrade's per-level chance; with zero levels it is zero.
     */
    public float get10000BillChance() {
        return level10000 * bill10000Upgrade.getChancePerLevel();
    }

    public float get1000BillChance() {
        return level1000 * bill1000Upgrade.getChancePerLevel();
    }

    public float get100BillChance() {
        return level100 * bill100Upgrade.getChancePerLevel();
    }

    public float get10BillChance() {
        return level10 * bill10Upgrade.getChancePerLevel();
    }

    /**
     * A fresh game with no levels and nothing unlocked gives 1; each unlock adds one more.
     */
    public int getAbsoluteLevel() {
        int level = 1 + level10000 + level1000 + level100 + level10 + bankOutput + discountLevel + prestige;
        if (bankUnlocked) {
            level++;
        }
        if (choiceUnlocked) {
            level++;
        }
        return level;
    }

    public double getBankMultiplier() {
        return BASE_MULTIPLIER + MULTIPLIER_PER_LEVEL * bankOutput;
    }

    private double getDiscountMultiplier() {
        return Math.pow(1 - DISCOUNT, discountLevel);
    }

    /**
     * Each prestige removes 100 levels, so absolute level 101 with one prestige gives level 1;
     * level 99 is where prestige is offered.
     */
    public int getLevel() {
        return getAbsoluteLevel() - (prestige * 100);
    }

    /**
     * Returns an allowed upgrade other than excluded, or null when none is allowed.
     */
    private Upgrade getRandomUpgrade(Upgrade excluded) {
        // Option 1: Offer the choice unlock or prestige when due
        if (getLevel() >= 9 && choiceUnlock.isUnlocked(this) && !choiceUnlock.isEnabled(this) && excluded == null) {
            return choiceUnlock;
        } else if (getLevel() == 99 && excluded != null) {
            return new PrestigeUpgrade();
        }
        // Option 2: Find a random upgrade
        int tries = 0;
        // With 9 upgrades this draws at most 10 times, then falls back to a scan in list order, so
        // a result is found whenever any upgrade is allowed.
        while (true) {
            Upgrade upgrade = upgrades.get(RANDOM.nextInt(upgrades.size()));
            if (isUpgradeAllowed(upgrade, excluded)) {
                return upgrade;
            } else if (++tries > upgrades.size()) {
                break;
            }
        }
        for (Upgrade upgrade : upgrades) {
            if (isUpgradeAllowed(upgrade, excluded)) {
                return upgrade;
            }
        }
        return null;
    }

    public boolean isBoosted() {
        return boostSeconds > 0 || boostClicks > 0;
    }

    /**
     * With excluded null, equals returns false, so nothing is excluded.
     */
    private boolean isUpgradeAllowed(Upgrade upgrade, Upgrade excluded) {
        return !upgrade.equals(excluded) && upgrade.isUnlocked(this) && upgrade.isEligible(this);
    }

    public long getUpgradeCost() {
        // Each prestige lowers the scale by 50 but doubles the cost. For example, level 1 with no
        // discount or prestige gives round(0.1) + 10 = 10, and level 10 gives round(125.89) + 10 =
        // 136.
        long scaleFactor = getAbsoluteLevel() - (prestige * 50);
        double discountMultiplier = getDiscountMultiplier();
        return Math.round(0.1 * discountMultiplier * Math.pow(scaleFactor, 3.1) * Math.pow(2, prestige)) + 10;
    }

    /**
     * Returns null instead of throwing when no upgrade is allowed.
     */
    public UpgradeOption getUpgradeOption() {
        Upgrade upgrade = getRandomUpgrade(null);
        if (upgrade == null) {
            return null;
        } else {
            return upgrade.generate(this);
        }
    }

    public UpgradeOption[] getUpgradeOptions() {
        UpgradeOption[] options = new UpgradeOption[2];
        // At level 99 only the first slot is filled; otherwise the first slot must be filled,
        // while the second may stay null when no other upgrade is allowed.
        if (getLevel() == 99) {
            options[0] = prestigeUpgrade.generate(this);
        } else {
            Upgrade upgrade1 = getRandomUpgrade(null);
            if (upgrade1 == null) {
                throw new RuntimeException("No upgrades available.");
            }
            options[0] = upgrade1.generate(this);
            Upgrade upgrade2 = getRandomUpgrade(upgrade1);
            if (upgrade2 != null) {
                options[1] = upgrade2.generate(this);
            }
        }
        return options;
    }

    public boolean isBankUnlocked() {
        return bankUnlocked;
    }

    /**
     * Preferences are fetched once and kept, because save writes to prefs without a null check.
     */
    public void load() {
        if (prefs == null) {
            prefs = Gdx.app.getPreferences("Minter");
        }
        load(prefs);
    }

    /**
     * Upgrades load before attributes, then the direct keys load; a missing "invest_time" or
     * "time_played" reads as 0.
     */
    private void load(Preferences prefs) {
        for (Upgrade upgrade : upgrades) {
            upgrade.load(this, prefs);
        }
        for (Attribute attribute : attributes) {
            attribute.load(this, prefs);
        }
        bankInvestTime = prefs.getLong("invest_time");
        bankLastUsedTime = prefs.getLong("bank_last_used_time", 0);
        firstLaunch = prefs.getBoolean("first_launch", true);
        sound = prefs.getBoolean("sound", true);
        timePlayed = prefs.getLong("time_played");
        isBoostAvailable = prefs.getBoolean("is_boost_available", false);
    }

    /**
     * Resets progress in memory only; nothing is written until save is called.
     */
    public void restart() {
        for (Upgrade upgrade : upgrades) {
            upgrade.reset(this);
        }
        for (Attribute attribute : attributes) {
            attribute.reset(this);
        }
        bankInvestTime = 0;
        bankLastUsedTime = 0;
        value = 0;
    }

    public void save() {
        for (Upgrade upgrade : upgrades) {
            upgrade.save(this, prefs);
        }
        for (Attribute attribute : attributes) {
            attribute.save(this, prefs);
        }
        prefs.putBoolean("first_launch", firstLaunch);
        prefs.putBoolean("is_boost_available", isBoostAvailable);
        prefs.putBoolean("sound", sound);
        prefs.putLong("bank_last_used_time", bankLastUsedTime);
        prefs.putLong("invest_time", bankInvestTime);
        prefs.putLong("minted", value);
        prefs.putLong("time_played", timePlayed);
        // flush commits every key put above.
        prefs.flush();
    }

    public long getBuyCoinsAmount() {
        // The floor is 100000 without prestige or 500000 per prestige, raised to the current
        // upgrade cost when that is higher; for example, two prestiges give at least 1000000.
        return Math.max(prestige > 0 ? prestige * 500000 : 100000, getUpgradeCost());
    }
}
