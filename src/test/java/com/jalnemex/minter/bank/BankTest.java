/*
 * Checks deposit and withdrawal on the bank screen and how payouts follow the elapsed time,
 * including time away recorded in bank_last_update. Time spent in the game passes only through
 * tick(), so a payout lands at a frame the test can predict. At prestige 1, 36000 earns 360 an
 * hour, so each 200 s period pays 20.
 */
package com.jalnemex.minter.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnemex.minter.MinterTestBase;
import org.junit.Test;

/**
 * A deposit of 36000 at the base 1% an hour pays every 100 s, times (prestige + 1).
 */
public class BankTest extends MinterTestBase {

  @Test
  public void depositAndWithdrawMoveAllCash() throws Exception {
    startAt("Bank", "bank_unlocked", "true", "minted", "100");
    click("Deposit");
    assertEquals(0, game.saveGame.value);
    assertEquals(100, game.saveGame.bank.getDeposited());
    click("Withdraw");
    assertEquals(100, game.saveGame.value);
    assertEquals(0, game.saveGame.bank.getDeposited());
  }

  @Test
  public void lockedBankTakesNoDepositAndEmptyBankPaysNothing() throws Exception {
    startAt("Bank", "bank_unlocked", "true", "minted", "100");
    // The lock is taken away after the screen opens, so both buttons must turn disabled without
    // leaving it.
    run(() -> game.saveGame.bankUnlocked = false);
    assertTrue(button("Deposit").isDisabled());
    click("Deposit");
    assertTrue(button("Withdraw").isDisabled());
    click("Withdraw");
    assertEquals(100, game.saveGame.value);
    assertEquals(0, game.saveGame.bank.getDeposited());
  }

  @Test
  public void payoutComesAfterEachPeriodCountingTimeAway() throws Exception {
    // 50.3 s ago, so the counted seconds already inside the period fall near 50, whichever way
    // they are rounded.
    long away = System.currentTimeMillis() - 50_300;
    startAt(
        "Bank", "bank_unlocked", "true", "prestige", "1", "bank_deposit", "36000",
        "bank_last_update", Long.toString(away));
    Bank bank = game.saveGame.bank;
    int left = bank.getTimeUntilNextPayout();
    // The 50 s away already count toward the 200 s period.
    assertTrue(left <= 150 && left > 100);
    // The label shows the time left as hours, minutes and seconds, e.g. 128 s as 00:02:08.
    assertTrue(shows(String.format("00:%02d:%02d", left / 60, left % 60)));

    // One tick short of the period: each tick is one second, so no payout has come yet.
    tick(left - 1);
    assertEquals(36000, bank.getDeposited());
    assertTrue(shows(String.format("00:00:%02d", bank.getTimeUntilNextPayout())));
    // Two more ticks cross the period's end once: 36000 + 20.
    tick(2);
    assertEquals(36020, bank.getDeposited());
  }

  @Test
  public void timeAwayCountsAtMostOneDay() throws Exception {
    long twoDaysAgo = System.currentTimeMillis() - 48 * 3600 * 1000L;
    startAt(
        "Mint", "prestige", "1", "bank_deposit", "36000",
        "bank_last_update", Long.toString(twoDaysAgo));
    // One tick runs the update that credits the time away.
    tick(1);
    // 86401 s over 200 s periods gives 432 payouts of 20.
    assertEquals(36000 + 432 * 20, game.saveGame.bank.getDeposited());
  }

  @Test
  public void restartWithinASecondCreditsNoTimeAway() throws Exception {
    // Without prestige the period is 100 s.
    startAt("Mint", "bank_deposit", "36000");
    exit();
    start();
    // The second start comes moments after the exit, so the full 100 s is still left.
    assertEquals(100, game.saveGame.bank.getTimeUntilNextPayout());
  }
}
