package com.jalnemex.minter;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

/**
 * Sends the back key (Escape on a desktop keyboard) to the menu from any screen that allows it.
 */
public class BackButtonProcessor extends InputAdapter {
  private final Minter game;

  BackButtonProcessor(Minter game) {
    this.game = game;
  }

  @Override
  public boolean keyDown(int keycode) {
    if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) {
      return false;
    }
    Screen screen = game.getScreen();
    if (screen instanceof AbstractScreen
        && ((AbstractScreen) screen).isBackButtonAccessible()
        && screen != game.menuScreen) {
      game.setScreen(game.getMenuScreen());
      return true;
    }
    return false;
  }
}
