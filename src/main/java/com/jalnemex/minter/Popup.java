/*
 * Builds modal choice windows with a title, a wrapped subtitle and one colored button per option;
 * the caller adds the returned Window to a stage. A click reports the option's index to a
 * callback, removes the window, frees the window's own background texture and plays a sound when
 * sound is on.
 */
package com.jalnemex.minter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.ui.ColorButton;

public final class Popup {
  public static class Option {
    public final String name;
    public final Color color;

    public Option(String name, Color color) {
      this.name = name;
      this.color = color;
    }
  }

  /**
   * Used as the dimming color behind a popup when it is passed as the background argument.
   */
  public static final Color DEFAULT_BACKGROUND = new Color(0xdddddd77);

  private Popup() {}

  /**
   * Sizes come from the screen: on a 720 by 1280 screen the window is 576 wide, each button row is
   * 100 high, and the subtitle wraps at 540 after 18 pixels of padding on each side. The style is
   * copied, so the shared game.windowStyle keeps its own stage background.
   */
  public static Window create(
      final Minter game,
      String title,
      String subtitle,
      Option[] choices,
      final Callback callback,
      Color background) {

    final float percentWidth = .80f;
    final float width = Gdx.graphics.getWidth() * percentWidth;
    final float height = Gdx.graphics.getHeight() * Minter.BUTTON_HEIGHT;
    Window.WindowStyle windowStyle = new Window.WindowStyle(game.windowStyle);
    windowStyle.stageBackground = Minter.createColorDrawable(background);
    final Window window = new Window("", windowStyle);
    window.getTitleLabel().setAlignment(Align.center);

    final float padding = Gdx.graphics.getWidth() * .025f;

    Label label = new Label(title, game.largeLabelStyle);
    label.setAlignment(Align.center);

    Label descLabel = new Label(subtitle, game.mediumLabelStyle);
    descLabel.setAlignment(Align.center);
    descLabel.setWrap(true);

    window.defaults().width(width);
    window.add(label).row();
    window
        .add(descLabel)
        .width(width - padding * 2)
        .padBottom(Gdx.graphics.getHeight() * .01f)
        .row();
    // Set after the labels, so only the button rows get the fixed height.
    window.defaults().height(height);

    for (int i = 0; i < choices.length; ++i) {
      final Option option = choices[i];
      final TextButton button = ColorButton.create(option.name, game.mediumFont, option.color);
      // Holds this loop's index so each listener reports its own option; index 0 is the first
      // entry of choices.
      final int value = i;
      button.addListener(
          new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
              // The callback runs before the window is removed, so it can still use the stage.
              callback.onOptionChosen(game, value);
              window.remove();
              // The stage background's texture was made for this window alone.
              ((TextureRegionDrawable) windowStyle.stageBackground)
                  .getRegion()
                  .getTexture()
                  .dispose();
              if (game.saveGame.sound) {
                game.assetManager.get("levelup_1.ogg", Sound.class).play();
              }
            }
          });

      window.add(button).padTop(0).row();
    }
    window.pack();
    // Centers the packed window; setWidth then applies the chosen width in case packing changed
    // it.
    window.setPosition(
        (Gdx.graphics.getWidth() - width) / 2, (Gdx.graphics.getHeight() - window.getHeight()) / 2);
    window.setWidth(width);

    return window;
  }

  /**
   * Gets the index of the clicked entry in the choices array.
   */
  public static interface Callback {
    void onOptionChosen(Minter game, int optionIndex);
  }
}
