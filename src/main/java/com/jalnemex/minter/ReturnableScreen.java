/*
 * Base for screens that have a Menu button at the bottom center of the table; the button returns
 * to the menu screen, sometimes by way of an interstitial ad.
 */
package com.jalnemex.minter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnemex.minter.ui.ColorButton;

public abstract class ReturnableScreen extends AbstractScreen {
  protected ReturnableScreen(final Minter game) {
    super(game);
    Table table = this.getTable();

    final TextButton returnToMenuButton =
        ColorButton.create("Menu", game.mediumFont, Palette.LIGHT_SLATE);
    returnToMenuButton.setSize(getButtonWidth(), getButtonHeight());
    returnToMenuButton.setPosition((Gdx.graphics.getWidth() - returnToMenuButton.getWidth()) / 2, 0);
    returnToMenuButton.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // If an ad is due, tryShowAd shows it with the menu as its close screen, or switches
            // to the menu at once if no ad is ready.
            if (game.isTimeForAd()) {
              game.tryShowAd(game.getMenuScreen());
            } else {
              game.setScreen(game.getMenuScreen());
            }
          }
        });

    table.addActor(returnToMenuButton);
  }
}
