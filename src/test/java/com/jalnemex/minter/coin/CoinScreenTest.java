/*
 * Exercises minting by tapping the screen centre and the three kinds of boost, each test starting
 * from save keys passed to startAt("Mint", ...). The tests change saveGame fields on the loop
 * thread with run and then read them back, so nothing races the render loop. Where a boost result
 * is random, the tests draw it again until each outcome has been seen.
 */
package com.jalnemex.minter.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalnemex.minter.MinterTestBase;
import com.jalnemex.minter.boost.Boost;
import com.jalnemex.minter.boost.BoostGenerator;
import com.jalnemex.minter.save.SaveGame;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/**
 * Minting and boosts on the coin screen. Three boost tokens stop the token roll, so each tap mints
 * a known amount.
 */
public class CoinScreenTest extends MinterTestBase {

  @Test
  public void tapMintsACoin() throws Exception {
    startAt("Mint", "boost_tokens", "3");
    tapCoin(1);
    assertEquals(1, game.saveGame.value);
  }

  @Test
  public void billPaysItsValueAtFullChance() throws Exception {
    // level_10 at 20 gives the bill its full chance, so one tap pays exactly 10.
    startAt("Mint", "boost_tokens", "3", "level_10", "20");
    tapCoin(1);
    assertEquals(10, game.saveGame.value);
  }

  @Test
  public void boostsAddAnExtraMint() throws Exception {
    startAt("Mint", "boost_tokens", "3", "boost_clicks", "2");
    SaveGame saveGame = game.saveGame;
    // A boost click doubles the tap, 1 + 1 = 2, and uses one of the two clicks.
    tapCoin(1);
    assertEquals(2, saveGame.value);
    assertEquals(1, saveGame.boostClicks);

    // A timed boost pays the extra mint without spending a boost click.
    run(() -> saveGame.boostSeconds = 5);
    // Timed boost: the second tap adds 2 more, 2 + 2 = 4, while boostClicks stays at 1.
    tapCoin(1);
    assertEquals(4, saveGame.value);
    assertEquals(1, saveGame.boostClicks);
  }

  @Test
  public void boostOfferAppearsOnlyWhileNoneRuns() throws Exception {
    // 100000 boost clicks outlast 2000 taps, so a boost runs the whole time and no offer may
    // appear.
    startAt("Mint", "boost_tokens", "3", "boost_clicks", "100000");
    tapCoin(2000);
    assertFalse(game.saveGame.isBoostAvailable);
    run(() -> game.saveGame.boostClicks = 0);
    // With no boost running, 2000 taps give the offer enough chances to appear.
    tapCoin(2000);
    assertTrue(game.saveGame.isBoostAvailable);
  }

  @Test
  public void offeredBoostAppliesOnGreat() throws Exception {
    startAt("Mint");
    CoinScreen screen = (CoinScreen) game.getScreen();
    SaveGame saveGame = game.saveGame;
    Set<String> seen = new HashSet<>();
    // Each round resets the offer and the counters, then opens one boost; it stops after 50 rounds
    // or once all three kinds have been seen.
    for (int i = 0; i < 50 && seen.size() < 3; i++) {
      run(
          () -> {
            saveGame.isBoostAvailable = true;
            saveGame.boostSeconds = 0;
            saveGame.boostClicks = 0;
            saveGame.value = 0;
          });
      // The boost button is reached through the screen's field, since it carries no text for
      // button() to match.
      click(screen.boostButton);
      assertFalse(saveGame.isBoostAvailable);
      if (shows("2x Clicks!")) {
        click("Great!");
        assertEquals(10, saveGame.boostSeconds);
        seen.add("seconds");
      } else if (shows("Overdrive")) {
        click("Great!");
        assertEquals(100, saveGame.boostClicks);
        seen.add("clicks");
      } else {
        assertTrue(shows("Free Money!"));
        click("Great!");
        // Free money pays half the upgrade cost, rounded; value was set to 0 first, so it equals
        // the payout.
        assertEquals(Math.round(saveGame.getUpgradeCost() * .5f), saveGame.value);
        seen.add("money");
      }
    }
    assertEquals(3, seen.size());
  }

  @Test
  public void tokenButtonSpendsAToken() throws Exception {
    startAt("Mint", "boost_tokens", "1");
    CoinScreen screen = (CoinScreen) game.getScreen();
    Button token = null;
    // The token button is the one plain Button that is neither a text button nor the boost button;
    // the last such child is kept.
    for (Actor actor : screen.getTable().getChildren()) {
      if (actor instanceof Button && !(actor instanceof TextButton) && actor != screen.boostButton) {
        token = (Button) actor;
      }
    }
    click(token);
    assertEquals(0, game.saveGame.boostTokens);
    // Spending the token opens a boost popup at once.
    assertTrue(button("Great!").isVisible());
  }

  @Test
  public void boostGeneratorNeverRepeatsAKind() throws Exception {
    startAt("Mint");
    // A fresh generator, so the check does not depend on what the screen's own generator drew
    // before.
    BoostGenerator generator = new BoostGenerator();
    Boost previous = generator.getBoost(game);
    for (int i = 0; i < 200; i++) {
      Boost boost = generator.getBoost(game);
      assertNotEquals(previous.getClass(), boost.getClass());
      previous = boost;
    }
  }

  @Test
  public void boostSecondsCountDownOnceASecond() throws Exception {
    startAt("Mint", "boost_seconds", "10");
    // Three frames of just over a second each count 10 down to 7.
    tick(3);
    assertEquals(7, game.saveGame.boostSeconds);
  }
}
