/*
 * Paged tutorial that shows a title and one page of text at a time, moves forward on Continue and
 * goes to returnScreen after the last page. Minter builds two of these from TUTORIAL_BASICS and
 * TUTORIAL_BANK and sets their return screens, and settings can change them. show starts again
 * from the first page each time.
 */
package com.jalnemex.minter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.ui.ColorButton;

public class TutorialScreen extends AbstractScreen {
  public static final String[] TUTORIAL_BASICS =
      new String[] {
        "Welcome to Coin Clicker!",
        "To make money, press the big yellow coin.",
        "To make more money, and unlock new features, press the Level Up button, whenever you can.",
        "To start the game and begin your journey, press Continue. Have fun!",
      };
  public static final String[] TUTORIAL_BANK =
      new String[] {
        "To access the bank feature, press Menu, then press the Bank button.",
        "The bank generates money over time for you. The more you put in, the more you get out.",
        "To put money into the bank, press Deposit.",
        "To get your money out of the bank, press Withdraw.",
        "The timer counts down to the next $10 you make.",
        "Upgrade the bank to make more money!",
        "To see this tutorial again, go into Settings and press Tutorial: Bank",
      };

  /**
   * Index of the page on display; show sets it to 0 and Continue moves it forward.
   */
  int part = 0;

  /**
   * Where Continue leads after the last page; it must be set before that click, since
   * Minter.setScreen throws on null.
   */
  public Screen returnScreen;

  private final String[] parts;
  private final Label pageLabel;

  /**
   * parts needs at least one page, because the first one is read here.
   */
  public TutorialScreen(final Minter game, String title, final String[] parts) {
    super(game);
    this.parts = parts;
    Table table = getTable();

    Label titleLabel = new Label(title, game.largeLabelStyle);
    titleLabel.setAlignment(Align.center);
    titleLabel.setWrap(true);
    pageLabel = new Label(parts[part], game.mediumLabelStyle);
    pageLabel.setAlignment(Align.center);
    pageLabel.setWrap(true);

    TextButton continueButton = ColorButton.create("Continue", game.mediumFont, Palette.GOLD);
    continueButton.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // With the seven bank pages, clicks move part from 0 up to 6; the seventh click makes
            // it 7, equal to the length, so the screen switches to returnScreen instead of showing
            // a page.
            ++part;
            if (part >= parts.length) {
              game.setScreen(getReturnScreen());
            } else {
              pageLabel.setText(parts[part]);
            }
          }
        });
    continueButton.setSize(getButtonWidth(), getButtonHeight());
    continueButton.setPosition((Gdx.graphics.getWidth() - getButtonWidth()) / 2, 0);

    table.add(titleLabel).row();
    // Page text wraps at 90 percent of the screen width.
    table.add(pageLabel).width(Gdx.graphics.getWidth() * .9f).row();
    table.addActor(continueButton);
    table.pack();
  }

  private Screen getReturnScreen() {
    return returnScreen;
  }

  @Override
  public void show() {
    super.show();
    // Starting over here means a tutorial opened again from settings begins at its first page, not
    // where it last stopped.
    part = 0;
    pageLabel.setText(parts[part]);
    shownByBackButton = true;
  }
}
