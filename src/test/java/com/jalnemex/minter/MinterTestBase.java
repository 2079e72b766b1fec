package com.jalnemex.minter;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalnemex.minter.desktop.DesktopMobileService;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the real Minter with the desktop stand-in in a headless application, and drives it on
 * its loop thread. Time passes only through tick(), so the game's clock is under the test's hand.
 */
public abstract class MinterTestBase {
  protected static final File SAVE = new File(System.getProperty("user.home"), ".prefs/Minter");
  protected Minter game;
  protected DesktopMobileService service;
  private HeadlessApplication app;
  private CountDownLatch disposed;
  private volatile Throwable failure;
  private volatile float delta;
  /**
   * Textures that the mocked GL has made and not yet deleted.
   */
  protected int liveTextures;
  private int textureHandles;

  @Before
  public void deleteSave() {
    SAVE.delete();
  }

  @After
  public void exitGame() throws Exception {
    if (app != null) {
      exit();
    }
  }

  protected void start() throws Exception {
    GL20 gl = mock(GL20.class);
    doReturn(1).when(gl).glCreateShader(anyInt());
    doReturn(1).when(gl).glCreateProgram();
    doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
        .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
    doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
        .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
    doAnswer(
            i -> {
              liveTextures++;
              return ++textureHandles;
            })
        .when(gl).glGenTexture();
    doAnswer(i -> liveTextures--).when(gl).glDeleteTexture(anyInt());
    Gdx.gl = gl;
    Gdx.gl20 = gl;
    final CountDownLatch created = new CountDownLatch(1);
    disposed = new CountDownLatch(1);
    failure = null;
    service = new DesktopMobileService();
    game =
        new Minter(service) {
          @Override
          public void create() {
            Graphics graphics = mock(Graphics.class, delegatesTo(Gdx.graphics));
            doReturn(720).when(graphics).getWidth();
            doReturn(1280).when(graphics).getHeight();
            doAnswer(i -> delta).when(graphics).getDeltaTime();
            Gdx.graphics = graphics;
            guard(super::create);
            created.countDown();
          }

          @Override
          public void render() {
            guard(super::render);
          }

          @Override
          public void dispose() {
            guard(super::dispose);
            disposed.countDown();
          }
        };
    app = new HeadlessApplication(game);
    created.await(30, TimeUnit.SECONDS);
    checkFailure();
  }

  /**
   * Starts from a save past its first launch, with the given keys, and presses a menu button.
   */
  protected void startAt(String menuButton, String... keysAndValues) throws Exception {
    String[] save = Arrays.copyOf(keysAndValues, keysAndValues.length + 2);
    save[keysAndValues.length] = "first_launch";
    save[keysAndValues.length + 1] = "false";
    writeSave(save);
    start();
    click(menuButton);
  }

  private void guard(Runnable step) {
    try {
      step.run();
    } catch (Throwable t) {
      if (failure == null) {
        failure = t;
      }
    }
  }

  private void checkFailure() {
    if (failure != null) {
      throw new AssertionError("game failed", failure);
    }
  }

  /**
   * Exits the way the desktop window closes, and waits until dispose has saved the game.
   */
  protected void exit() throws Exception {
    app.exit();
    disposed.await(30, TimeUnit.SECONDS);
    app = null;
    checkFailure();
  }

  protected <T> T call(Callable<T> step) throws Exception {
    FutureTask<T> task = new FutureTask<>(step);
    app.postRunnable(task);
    T result = task.get(30, TimeUnit.SECONDS);
    // Lets one frame render after the step, as a player would see it.
    FutureTask<Void> frame = new FutureTask<>(() -> {}, null);
    app.postRunnable(frame);
    frame.get(30, TimeUnit.SECONDS);
    checkFailure();
    return result;
  }

  protected void run(Runnable step) throws Exception {
    call(Executors.callable(step));
  }

  /**
   * Renders one frame a second. Each reports a hair over a second, so that each runs one game
   * tick, and the surplus stays under a second for the first thousand.
   */
  protected void tick(int frames) throws Exception {
    run(
        () -> {
          delta = 1.001f;
          for (int i = 0; i < frames; i++) {
            game.render();
          }
          delta = 0;
        });
  }

  /**
   * Presses and releases at screen coordinates, y down, through the game's input multiplexer, the
   * given number of times.
   */
  protected void touch(int x, int y, int times) throws Exception {
    run(
        () -> {
          for (int i = 0; i < times; i++) {
            game.inputMultiplexer.touchDown(x, y, 0, Input.Buttons.LEFT);
            game.inputMultiplexer.touchUp(x, y, 0, Input.Buttons.LEFT);
          }
        });
  }

  /**
   * Taps the middle of the screen, where the coin is, the given number of times.
   */
  protected void tapCoin(int times) throws Exception {
    touch(360, 640, times);
  }

  protected void click(Actor actor) throws Exception {
    Vector2 point =
        call(
            () ->
                game.stage.stageToScreenCoordinates(
                    actor.localToStageCoordinates(
                        new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))));
    touch((int) point.x, (int) point.y, 1);
  }

  protected void click(String text) throws Exception {
    click(button(text));
  }

  /**
   * Presses Continue once for each page of a tutorial.
   */
  protected void continueThrough(String[] pages) throws Exception {
    for (int page = 0; page < pages.length; page++) {
      click("Continue");
    }
  }

  protected void pressKey(int keycode) throws Exception {
    run(() -> game.inputMultiplexer.keyDown(keycode));
  }

  /**
   * The topmost shown button whose text starts with the given text.
   */
  protected TextButton button(String text) throws Exception {
    TextButton button = call(() -> find(game.stage.getRoot(), TextButton.class, text));
    if (button == null) {
      throw new AssertionError("no button " + text);
    }
    return button;
  }

  /**
   * Whether a shown label's text starts with the given text.
   */
  protected boolean shows(String text) throws Exception {
    return call(() -> find(game.stage.getRoot(), Label.class, text)) != null;
  }

  private static <T extends Actor> T find(Group group, Class<T> type, String text) {
    // Topmost first, so a popup's buttons come before those of the screen under it.
    for (int i = group.getChildren().size - 1; i >= 0; i--) {
      Actor actor = group.getChildren().get(i);
      if (!actor.isVisible()) {
        continue;
      }
      CharSequence shown =
          actor instanceof TextButton
              ? ((TextButton) actor).getText()
              : actor instanceof Label ? ((Label) actor).getText() : null;
      if (type.isInstance(actor) && shown.toString().startsWith(text)) {
        return type.cast(actor);
      } else if (actor instanceof Group) {
        T found = find((Group) actor, type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  protected interface Step {
    void run() throws Exception;
  }

  /**
   * What the game printed while the step ran.
   */
  protected String printed(Step step) throws Exception {
    PrintStream original = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      step.run();
    } finally {
      System.setOut(original);
    }
    return out.toString();
  }

  /**
   * Writes a save file before the game starts, from key and value pairs.
   */
  protected static void writeSave(String... keysAndValues) throws IOException {
    Properties properties = new Properties();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
    }
    SAVE.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(SAVE)) {
      properties.storeToXML(out, null);
    }
  }

  protected static Properties readSave() throws IOException {
    Properties properties = new Properties();
    try (InputStream in = new FileInputStream(SAVE)) {
      properties.loadFromXML(in);
    }
    return properties;
  }
}
