package com.jalnemex.minter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * Base screen: a table that fills the shared stage while the screen is shown, drawn over whatever
 * the screen draws itself in render().
 */
public abstract class AbstractScreen implements Screen {
  public static final Color BACKGROUND_COLOR = Palette.PAPER;
  protected final Minter game;
  protected final Table table;
  /**
   * Set by screens that the back button may leave.
   */
  protected boolean shownByBackButton;

  public AbstractScreen(Minter game) {
    this.game = game;
    table = new Table();
    table.setFillParent(true);
    // Wrapped labels added without a width get the button width instead of collapsing.
    table.defaults().width(getButtonWidth());
  }

  public Table getTable() {
    return table;
  }

  public Color getBackgroundColor() {
    return BACKGROUND_COLOR;
  }

  /**
   * Percent of the screen width: vw(50) is half of it.
   */
  public float vw(float percent) {
    return Gdx.graphics.getWidth() * percent / 100f;
  }

  /**
   * Percent of the screen height: vh(9) is 9% of it.
   */
  public float vh(float percent) {
    return Gdx.graphics.getHeight() * percent / 100f;
  }

  public float getButtonWidth() {
    return Gdx.graphics.getWidth() * Minter.BUTTON_WIDTH;
  }

  public float getButtonHeight() {
    return Gdx.graphics.getHeight() * Minter.BUTTON_HEIGHT;
  }

  public boolean isBackButtonAccessible() {
    return true;
  }

  /**
   * Per-frame hook, called after the clear and before the stage is drawn.
   */
  public void render() {}

  @Override
  public void render(float delta) {
    ScreenUtils.clear(getBackgroundColor());
    render();
    game.stage.act(delta);
    game.stage.draw();
  }

  @Override
  public void show() {
    game.stage.addActor(table);
  }

  @Override
  public void hide() {
    table.remove();
  }

  @Override
  public void resize(int width, int height) {
    game.stage.getViewport().update(width, height, true);
  }

  @Override
  public void pause() {}

  @Override
  public void resume() {}

  @Override
  public void dispose() {}
}
