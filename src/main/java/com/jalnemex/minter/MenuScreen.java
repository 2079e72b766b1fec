/*
 * Builds the menu hub: a title, four buttons that switch to screens captured at construction, and
 * a Rate button that hands off to the mobile service. Before the stage draws each frame, the Bank
 * button is disabled unless the save says the bank is unlocked. On show, a pending ad-policy flag
 * is cleared and turns into a one-option popup added over the table.
 */
package com.jalnemex.minter;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.ui.ColorButton;

/**
 * Hub that every Menu button leads to, with one button per screen and one to rate the game.
 */
public class MenuScreen extends AbstractScreen {
  /**
   * Set by the settings screen's Ad Policy button; the next show opens the policy popup once.
   */
  public boolean forceAdPolicyPopup;

  /**
   * Kept as a field so render can update its disabled state every frame.
   */
  private final TextButton bank;

  MenuScreen(final Minter game) {
    super(game);
    Table table = getTable();

    Label title = new Label("Menu", game.largeLabelStyle);
    title.setAlignment(Align.center);

    TextButton mint = createScreenButton("Mint", Palette.GOLD, game.coinScreen);
    bank = createScreenButton("Bank", Palette.DOLLAR, game.bankScreen);
    TextButton shop = createScreenButton("Shop", Palette.WATER, game.shopScreen);
    TextButton settings =
        createScreenButton("Settings", Palette.IVORY_DARKER, game.settingsScreen);

    TextButton rate = ColorButton.create("Rate", game.mediumFont, Palette.LIGHT_SLATE);
    rate.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            game.mobileService.rate();
          }
        });

    // Gap under the title equals one button height.
    table.add(title).padBottom(getButtonHeight()).row();
    // Set after the title is added, so only the buttons take this fixed size; the title keeps the
    // width default from the base constructor.
    table.defaults().size(getButtonWidth(), getButtonHeight());
    // The gap is half a percent of screen height, 6.4 pixels on a 1280-pixel-tall screen; the last
    // button, Rate, gets none.
    table.add(mint).padBottom(vh(0.5f)).row();
    table.add(bank).padBottom(vh(0.5f)).row();
    table.add(shop).padBottom(vh(0.5f)).row();
    table.add(settings).padBottom(vh(0.5f)).row();
    table.add(rate).row();
    table.pack();
  }

  /**
   * A button that opens the given screen. The screens are built before the menu in startGame.
   */
  private TextButton createScreenButton(String text, Color color, final Screen screen) {
    final TextButton button = ColorButton.create(text, game.mediumFont, color);
    button.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // An added ClickListener still fires while the button is disabled, so this check is
            // what keeps a locked Bank from opening.
            if (!button.isDisabled()) {
              game.setScreen(screen);
            }
          }
        });
    return button;
  }

  @Override
  public void render() {
    // Rechecked each frame, so unlocking the bank shows up on the next frame without rebuilding
    // the menu.
    bank.setDisabled(!game.saveGame.isBankUnlocked());
    super.render();
  }

  @Override
  public void show() {
    super.show();
    if (forceAdPolicyPopup) {
      // Cleared before the popup is added, so later shows of the menu do not open it again.
      forceAdPolicyPopup = false;
      table.addActor(
          Popup.create(
              game,
              "Ad Policy",
              "An ad may show on the way back to the menu or after a level-up choice, never within"
                  + " 30 seconds of the last one.",
              new Popup.Option[] {new Popup.Option("OK", Palette.LIGHT_SLATE)},
              new Popup.Callback() {
                @Override
                public void onOptionChosen(Minter game, int optionIndex) {}
              },
              Popup.DEFAULT_BACKGROUND));
    }
  }
}
