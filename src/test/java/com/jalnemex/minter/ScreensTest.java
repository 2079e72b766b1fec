package com.jalnemex.minter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.jalnemex.minter.upgrade.AbstractUpgradeScreen;
import org.junit.Test;

public class ScreensTest extends MinterTestBase {

  @Test
  public void freshSaveOpensWelcomeTutorialThenCoinScreen() throws Exception {
    start();
    assertSame(game.basicsTutorialScreen, game.getScreen());
    assertTrue(shows("Welcome to Coin Clicker!"));
    for (int page = 0; page < TutorialScreen.TUTORIAL_BASICS.length; page++) {
      click("Continue");
    }
    assertSame(game.coinScreen, game.getScreen());
  }

  @Test
  public void savedGameOpensMenu() throws Exception {
    writeSave("first_launch", "false");
    start();
    assertSame(game.menuScreen, game.getScreen());
  }

  @Test
  public void menuButtonsReachTheirScreens() throws Exception {
    writeSave("first_launch", "false");
    start();
    click("Mint");
    assertSame(game.coinScreen, game.getScreen());
    run(() -> game.setScreen(game.menuScreen));
    click("Shop");
    assertSame(game.shopScreen, game.getScreen());
    run(() -> game.setScreen(game.menuScreen));
    click("Settings");
    assertSame(game.settingsScreen, game.getScreen());
    run(() -> game.setScreen(game.menuScreen));
    assertTrue(printed(() -> click("Rate")).contains("rating page"));

    // The bank stays shut until it is unlocked.
    assertTrue(button("Bank").isDisabled());
    click("Bank");
    assertSame(game.menuScreen, game.getScreen());
    run(() -> game.saveGame.bankUnlocked = true);
    click("Bank");
    assertSame(game.bankScreen, game.getScreen());
  }

  @Test
  public void adPolicyButtonShowsPolicyOnMenuOnce() throws Exception {
    writeSave("first_launch", "false");
    start();
    click("Settings");
    click("Ad Policy");
    assertSame(game.menuScreen, game.getScreen());
    assertTrue(shows("Ad Policy"));
    click("OK");
    assertFalse(shows("Ad Policy"));
    run(() -> game.setScreen(game.settingsScreen));
    run(() -> game.setScreen(game.menuScreen));
    assertFalse(shows("Ad Policy"));
  }

  @Test
  public void backKeyReturnsToMenuExceptFromUpgradeScreen() throws Exception {
    writeSave("first_launch", "false", "minted", "10");
    start();
    click("Mint");
    pressKey(Input.Keys.ESCAPE);
    assertSame(game.menuScreen, game.getScreen());

    click("Mint");
    click("Level Up");
    assertTrue(game.getScreen() instanceof AbstractUpgradeScreen);
    pressKey(Input.Keys.BACK);
    assertTrue(game.getScreen() instanceof AbstractUpgradeScreen);
  }
}
