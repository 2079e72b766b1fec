/*
 * Drives the real game through MinterTestBase to check where each start and button leads, what the
 * back key, settings actions and ads do, and what survives exit and pause. Every test begins
 * without a save file, or with one that writeSave or startAt writes before start; it then clicks
 * and taps on the loop thread and reads game.getScreen() or saveGame fields. Each click also lets
 * one frame render, so per-frame updates such as the Bank button's disabled state take effect
 * before the next step.
 */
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
    // No save file exists here, so the first launch opens the basics tutorial instead of the menu.
    start();
    // assertSame checks identity, because the game keeps a single instance of each screen in its
    // fields.
    assertSame(game.basicsTutorialScreen, game.getScreen());
    assertTrue(shows(TutorialScreen.TUTORIAL_BASICS[0]));
    continueThrough(TutorialScreen.TUTORIAL_BASICS);
    assertSame(game.coinScreen, game.getScreen());
  }

  @Test
  public void savedGameOpensMenu() throws Exception {
    // A save with first_launch false skips the tutorial.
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
    // Goes back by setScreen instead of the Menu button, so these checks never go through the Menu
    // button's route back to the menu.
    run(() -> game.setScreen(game.menuScreen));
    click("Shop");
    assertSame(game.shopScreen, game.getScreen());
    run(() -> game.setScreen(game.menuScreen));
    click("Settings");
    assertSame(game.settingsScreen, game.getScreen());
    run(() -> game.setScreen(game.menuScreen));
    // The desktop service's rate() prints to System.out, and printed captures that output while
    // the click runs.
    assertTrue(printed(() -> click("Rate")).contains("rating page"));

    // The bank stays shut until it is unlocked.
    assertTrue(button("Bank").isDisabled());
    // MenuScreen's listener checks isDisabled itself, so this click must leave the screen
    // unchanged.
    click("Bank");
    assertSame(game.menuScreen, game.getScreen());
    // The frame that run lets render after this step calls MenuScreen.render, which re-reads the
    // unlock and enables Bank before the next click.
    run(() -> game.saveGame.bankUnlocked = true);
    click("Bank");
    assertSame(game.bankScreen, game.getScreen());
  }

  @Test
  public void adPolicyButtonShowsPolicyOnMenuOnce() throws Exception {
    writeSave("first_launch", "false");
    start();
    click("Settings");
    // The button sets the menu's forceAdPolicyPopup flag and opens the menu, whose show() adds the
    // popup.
    click("Ad Policy");
    assertSame(game.menuScreen, game.getScreen());
    assertTrue(shows("Ad Policy"));
    click("OK");
    // Once OK is pressed, no visible label starting with the title remains.
    assertFalse(shows("Ad Policy"));
    run(() -> game.setScreen(game.settingsScreen));
    // Showing the menu again runs show() with the flag already cleared, so the popup stays away.
    run(() -> game.setScreen(game.menuScreen));
    assertFalse(shows("Ad Policy"));
  }

  @Test
  public void backKeyReturnsToMenuExceptFromUpgradeScreen() throws Exception {
    // minted 10 is enough for Level Up to open an upgrade screen.
    writeSave("first_launch", "false", "minted", "10");
    start();
    click("Mint");
    // The key goes through the input multiplexer, as a real key press would.
    pressKey(Input.Keys.ESCAPE);
    assertSame(game.menuScreen, game.getScreen());

    click("Mint");
    click("Level Up");
    assertTrue(game.getScreen() instanceof AbstractUpgradeScreen);
    // The test expects the upgrade screen to keep the player there, so a choice has to be made.
    pressKey(Input.Keys.BACK);
    assertTrue(game.getScreen() instanceof AbstractUpgradeScreen);
  }

  @Test
  public void settingsTutorialsReplayAndReturnToSettings() throws Exception {
    // startAt writes first_launch false and presses Settings.
    startAt("Settings");
    click("Tutorial: Basics");
    assertTrue(shows(TutorialScreen.TUTORIAL_BASICS[0]));
    continueThrough(TutorialScreen.TUTORIAL_BASICS);
    assertSame(game.settingsScreen, game.getScreen());
    click("Tutorial: Basics");
    assertTrue(shows(TutorialScreen.TUTORIAL_BASICS[0]));
    // Leaves the replayed tutorial part way, to check that a second tutorial still starts at its
    // first page.
    run(() -> game.setScreen(game.settingsScreen));
    click("Tutorial: Bank");
    assertTrue(shows(TutorialScreen.TUTORIAL_BANK[0]));
    continueThrough(TutorialScreen.TUTORIAL_BANK);
    assertSame(game.settingsScreen, game.getScreen());
  }

  @Test
  public void soundButtonFlipsSoundAndItsText() throws Exception {
    startAt("Settings");
    // The button is found by the prefix of its text, which flips between "Turn off" and "Turn on".
    click("Turn off sound");
    assertFalse(game.saveGame.sound);
    click("Turn on sound");
    assertTrue(game.saveGame.sound);
  }

  @Test
  public void resetGameWipesProgressOnlyOnReset() throws Exception {
    startAt("Settings", "minted", "500", "level_10", "3");
    // Counts the textures alive before the popup, to compare after it closes.
    int textures = liveTextures;
    click("Reset Game");
    click("Cancel");
    assertEquals(500, game.saveGame.value);
    // A closed popup keeps none of its textures.
    assertEquals(textures, liveTextures);

    click("Reset Game");
    // The desktop service prints "Reset progress" when the reset runs.
    assertTrue(printed(() -> click("Reset")).contains("Reset progress"));
    assertEquals(0, game.saveGame.value);
    assertEquals(0, game.saveGame.level10);
    // Reads the file itself, so the reset must have been written to disk, not only to memory.
    assertEquals("0", readSave().getProperty("minted"));
  }

  @Test
  public void firstMenuPressShowsAnAdThenNoneWithin30Seconds() throws Exception {
    startAt("Shop");
    assertTrue(printed(() -> click("Menu")).contains("An ad was shown"));
    assertSame(game.menuScreen, game.getScreen());
    // The ad's time is recorded, and the next check relies on it.
    assertTrue(game.previousAdTime > 0);

    click("Shop");
    // The second press follows the first within a few moments, well inside 30 seconds, so no ad
    // shows.
    assertFalse(printed(() -> click("Menu")).contains("An ad was shown"));
    assertSame(game.menuScreen, game.getScreen());
  }

  @Test
  public void levelUpChoiceShowsAnAdAndLandsOnItsScreen() throws Exception {
    // minted 30 pays for two level-ups in a row.
    startAt("Mint", "minted", "30");
    click("Level Up");
    assertTrue(printed(() -> click("Increase")).contains("An ad was shown"));
    // After the choice the game returns to the screen that Level Up was pressed on.
    assertSame(game.coinScreen, game.getScreen());
    click("Level Up");
    assertFalse(printed(() -> click("Increase")).contains("An ad was shown"));
    assertSame(game.coinScreen, game.getScreen());
  }

  @Test
  public void progressSurvivesExitAndNextStart() throws Exception {
    start();
    continueThrough(TutorialScreen.TUTORIAL_BASICS);
    // Three boost tokens stop the token roll, so the five taps mint exactly 5.
    run(() -> game.saveGame.boostTokens = 3);
    tapCoin(5);
    click("Menu");
    click("Settings");
    click("Turn off sound");
    run(
        () -> {
          game.saveGame.level10 = 2;
          game.saveGame.bankUnlocked = true;
          game.saveGame.bank.deposit(70);
          game.saveGame.boostClicks = 4;
          game.saveGame.boostSeconds = 6;
        });
    // Exit runs dispose, which saves, and waits for it.
    exit();
    // Exit frees every texture that the game made.
    assertEquals(0, liveTextures);

    start();
    // The tutorial was finished before the exit, so the saved first launch is over and the menu
    // opens.
    assertSame(game.menuScreen, game.getScreen());
    assertEquals(5, game.saveGame.value);
    assertEquals(2, game.saveGame.level10);
    assertTrue(game.saveGame.bankUnlocked);
    assertEquals(70, game.saveGame.bank.getDeposited());
    assertEquals(3, game.saveGame.boostTokens);
    assertEquals(4, game.saveGame.boostClicks);
    assertEquals(6, game.saveGame.boostSeconds);
    assertFalse(game.saveGame.sound);
  }

  @Test
  public void pauseSavesAndLoadClampsLevelsToTheirCap() throws Exception {
    // level_10 is 25 here, above its cap of 20 that the next asserts expect.
    writeSave("minted", "42", "level_10", "25");
    start();
    assertEquals(42, game.saveGame.value);
    assertEquals(20, game.saveGame.level10);
    run(() -> game.saveGame.value = 43);
    // pause alone writes the save, with no exit.
    run(game::pause);
    assertEquals("43", readSave().getProperty("minted"));
  }
}
