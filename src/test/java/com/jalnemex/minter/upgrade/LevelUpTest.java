/*
 * Walks the Level Up flow from the coin and shop screens: the cost check, the one-choice and
 * two-choice upgrade screens, prestige and the bank unlock. The save keys for levels and unlocks
 * set which upgrades are offered. The options helper reads button texts on the loop thread through
 * call, because the stage belongs to that thread.
 */
package com.jalnemex.minter.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalnemex.minter.MinterTestBase;
import com.jalnemex.minter.TutorialScreen;
import com.jalnemex.minter.save.SaveGame;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LevelUpTest extends MinterTestBase {

  @Test
  public void levelUpChargesAndAppliesTheChoice() throws Exception {
    // minted 9 is below the first upgrade cost, so Level Up stays disabled.
    startAt("Mint", "minted", "9");
    Screen coin = game.getScreen();
    assertTrue(button("Level Up").isDisabled());
    click("Level Up");
    // The click on the disabled button leaves the coin screen in place.
    assertSame(coin, game.getScreen());

    // Exactly the cost, so after paying for the upgrade the value must be 0.
    run(() -> game.saveGame.value = game.saveGame.getUpgradeCost());
    click("Level Up");
    assertTrue(game.getScreen() instanceof OneChoiceUpgradeScreen);
    click("Increase chance of getting a $10 bill");
    assertSame(coin, game.getScreen());
    assertEquals(0, game.saveGame.value);
    assertEquals(1, game.saveGame.level10);
  }

  @Test
  public void choiceReturnsToTheShopItCameFrom() throws Exception {
    // From the shop with 10 minted, the choice must bring the player back to the shop.
    startAt("Shop", "minted", "10");
    click("Level Up");
    click("Increase");
    assertSame(game.shopScreen, game.getScreen());
  }

  @Test
  public void unlockedChoicesOfferTwoDifferentUpgrades() throws Exception {
    // choice_unlocked, together with these levels, makes the game offer two options at once.
    startAt("Mint", "choice_unlocked", "true", "level_10", "8", "level_100", "1");
    run(() -> game.saveGame.value = game.saveGame.getUpgradeCost());
    click("Level Up");
    assertTrue(game.getScreen() instanceof TwoChoiceUpgradeScreen);
    List<String> options = options();
    assertEquals(2, options.size());
    // Two different upgrade names must be on offer.
    assertNotEquals(options.get(0), options.get(1));
  }

  @Test
  public void prestigeAtLevel99StartsTierOne() throws Exception {
    // These levels leave prestige as the only offer.
    startAt(
        "Mint", "choice_unlocked", "true", "level_10", "20", "level_100", "50", "level_1000", "27");
    run(() -> game.saveGame.value = game.saveGame.getUpgradeCost());
    click("Level Up");
    assertEquals(1, options().size());
    click("Prestige Upgrade");
    // The shown label must read "Tier 1, level 0".
    assertTrue(shows("Tier 1, level 0"));
  }

  @Test
  public void bankUnlockLeadsThroughBankGuideToBank() throws Exception {
    // Every other upgrade is capped or locked, so the bank is the one offer.
    startAt(
        "Mint", "choice_unlocked", "true", "level_10", "20", "level_100", "50", "level_1000", "100",
        "level_10000", "200", "discount", "10", "prestige", "3");
    run(() -> game.saveGame.value = game.saveGame.getUpgradeCost());
    click("Level Up");
    // The unlock sets the flag and opens the bank tutorial before the bank.
    click("Unlock the bank.");
    assertTrue(game.saveGame.bankUnlocked);
    assertTrue(shows("Bank Guide"));
    // The last page of the bank tutorial leads to the bank screen.
    continueThrough(TutorialScreen.TUTORIAL_BANK);
    assertSame(game.bankScreen, game.getScreen());
  }

  @Test
  public void levelOneOffersOnlyTheTenDollarBill() throws Exception {
    startAt("Mint");
    SaveGame saveGame = game.saveGame;
    // 50 draws, so any chance of a different offer at level one would likely show.
    for (int i = 0; i < 50; i++) {
      assertTrue(saveGame.getUpgradeOption().getName().contains("$10 bill"));
    }
  }

  /**
   * Names of the text buttons placed directly in the current upgrade screen's table, one per
   * offered choice.
   */
  private List<String> options() throws Exception {
    return call(
        () -> {
          List<String> names = new ArrayList<>();
          for (Actor actor : ((AbstractUpgradeScreen) game.getScreen()).getTable().getChildren()) {
            if (actor instanceof TextButton) {
              names.add(((TextButton) actor).getText().toString());
            }
          }
          return names;
        });
  }
}
