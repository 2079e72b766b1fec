/*
 * Settings screen with replays of both tutorials, a sound toggle, the menu's ad policy popup and a
 * progress reset behind a confirmation popup. The buttons change the shared game and save state
 * directly. The sound button starts with no text, and render sets its label every frame from the
 * current setting.
 */
package com.jalnemex.minter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnemex.minter.ui.ColorButton;

public class SettingsScreen extends ReturnableScreen {
  private final TextButton sound;

  SettingsScreen(final Minter game) {
    super(game);
    Table table = getTable();

    TextButton basicsTutorialButton =
        ColorButton.create("Tutorial: Basics", game.mediumFont, Palette.GOLD);
    basicsTutorialButton.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // Points the tutorial back to the screen showing now, which is this one, so its last
            // Continue returns here and not to the coin screen that startGame set.
            game.basicsTutorialScreen.returnScreen = game.getScreen();
            game.setScreen(game.basicsTutorialScreen);
          }
        });

    TextButton bankTutorialButton =
        ColorButton.create("Tutorial: Bank", game.mediumFont, Palette.DOLLAR);
    bankTutorialButton.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // Same for the bank tutorial, replacing its default return to the bank screen.
            game.bankTutorialScreen.returnScreen = game.getScreen();
            game.setScreen(game.bankTutorialScreen);
          }
        });

    sound = ColorButton.create("", game.mediumFont, Palette.IVORY_DARKER);
    sound.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // Only the saved flag changes here; render updates the label on the next frame.
            game.saveGame.sound = !game.saveGame.sound;
          }
        });

    TextButton adPolicyButton =
        ColorButton.create("Ad Policy", game.mediumFont, Palette.IVORY_DARKER);
    adPolicyButton.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // The flag is set before the switch, so it is already in place when the menu screen
            // takes over.
            game.getMenuScreen().forceAdPolicyPopup = true;
            game.setScreen(game.getMenuScreen());
          }
        });

    TextButton resetGame = ColorButton.create("Reset Game", game.mediumFont, Palette.WATERMELON);
    resetGame.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // Added to this screen's table, so the popup covers the settings buttons until a
            // choice removes it.
            table.addActor(
                Popup.create(
                    game,
                    "Reset Game",
                    "Are you sure you want to reset your progress?",
                    new Popup.Option[] {
                      new Popup.Option("Reset", Palette.WATERMELON),
                      new Popup.Option("Cancel", Palette.LIGHT_SLATE),
                    },
                    new Popup.Callback() {
                      @Override
                      public void onOptionChosen(Minter game, int optionIndex) {
                        // Index 0 is the Reset option, the first in the array above; Cancel, index
                        // 1, only closes the popup. The reset state is saved at once, without
                        // waiting for a pause or exit.
                        if (optionIndex == 0) {
                          game.saveGame.restart();
                          game.saveGame.save();
                          game.mobileService.showToast("Reset progress and restarted game.");
                        }
                      }
                    },
                    Popup.DEFAULT_BACKGROUND));
          }
        });

    // The gap below most buttons is one button height: 100 pixels on a 1280 pixel tall screen.
    final float padding = Gdx.graphics.getHeight() * Minter.BUTTON_HEIGHT;
    table.defaults().size(getButtonWidth(), getButtonHeight());
    table.add(basicsTutorialButton).padBottom(vh(0.5f)).row();
    table.add(bankTutorialButton).padBottom(padding).row();
    table.add(sound).padBottom(padding).row();
    table.add(adPolicyButton).padBottom(padding).row();
    table.add(resetGame).padBottom(padding).row();
    table.pack();
  }

  @Override
  public void render() {
    // Set from the saved flag before drawing, so the label matches the current setting.
    sound.setText(game.saveGame.sound ? "Turn off sound" : "Turn on sound");
    super.render();
  }
}
