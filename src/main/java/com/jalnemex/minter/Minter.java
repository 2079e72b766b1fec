/*
 * Main game class that holds the rendering, input, asset, font and save state that every screen
 * reads through it. create loads the save, wires input, queues assets, builds the camera, batch
 * and fonts, waits for loading to finish and then calls startGame, which builds the screens and
 * picks the first one. render runs the current screen and turns frame time into one-second ticks
 * on the save data. pause and dispose both save.
 */
package com.jalnemex.minter;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;
import com.jalnemex.minter.bank.BankScreen;
import com.jalnemex.minter.coin.CoinScreen;
import com.jalnemex.minter.iap.ShopScreen;
import com.jalnemex.minter.particle.Particle;
import com.jalnemex.minter.save.SaveGame;
import com.jalnemex.minter.ui.ColorButton;

import java.util.ArrayList;
import java.util.List;

public class Minter extends Game {
  /**
   * Camera size in world units, set in create together with HEIGHT; 90 by 160 gives a 9:16
   * portrait view whatever the screen's pixel size.
   */
  public static final float WIDTH = 90;
  private static final float HEIGHT = 160;
  public OrthographicCamera camera;
  public AssetManager assetManager;
  public SpriteBatch batch;
  public BankScreen bankScreen;
  public BitmapFont largeFont, mediumFont, smallFont;
  public Label.LabelStyle smallLabelStyle, mediumLabelStyle, largeLabelStyle;
  public Stage stage;
  public ShopScreen shopScreen;
  public final MobileService mobileService;
  public final SaveGame saveGame;
  public InputMultiplexer inputMultiplexer;
  public AbstractScreen adCloseScreen;
  CoinScreen coinScreen;
  public TutorialScreen bankTutorialScreen;
  TutorialScreen basicsTutorialScreen;
  public MenuScreen menuScreen;
  Window.WindowStyle windowStyle;
  SettingsScreen settingsScreen;
  public final List<Particle> particles = new ArrayList<>();
  /**
   * Fractions of screen size; Popup multiplies BUTTON_HEIGHT by the screen height, so a 1280 pixel
   * tall screen gets 100 pixel buttons.
   */
  public static final float BUTTON_WIDTH = 0.68f;
  public static final float BUTTON_HEIGHT = 0.078125f;
  final BackButtonProcessor backButtonProcessor;
  private double timePlayedAccumulator;
  /**
   * Time of the last interstitial in milliseconds; starting at 0 makes the time since it very
   * large, so the first isTimeForAd call returns true.
   */
  public long previousAdTime = 0;

  public Minter(MobileService mobileService) {
    this.mobileService = mobileService;
    saveGame = new SaveGame();
    backButtonProcessor = new BackButtonProcessor(this);
  }

  public static Drawable createColorDrawable(Color color) {
    return new TextureRegionDrawable(new TextureRegion(createColorTexture(color, 16, 16)));
  }

  public static Texture createColorTexture(Color color, int width, int height) {
    return createColorTexture(color, width, height, 0, 0, width, height);
  }

  /**
   * Fills one rectangle at x, y of the given fill size on an RGBA8888 pixmap of width by height
   * and uploads it to a new texture; the caller owns the texture and must dispose it.
   */
  public static Texture createColorTexture(
      Color color, int width, int height, int x, int y, int fillWidth, int fillHeight) {
    Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
    pixmap.setColor(color);
    pixmap.fillRectangle(x, y, fillWidth, fillHeight);

    Texture texture = new Texture(pixmap);
    // Pixmap memory is native and is not reclaimed by the garbage collector, so it is freed as
    // soon as the texture is built.
    pixmap.dispose();

    return texture;
  }

  private static TextureRegionDrawable createDrawable(Texture texture) {
    return new TextureRegionDrawable(new TextureRegion(texture));
  }

  /**
   * AssetManager.get throws for a path that is not loaded, so call this only after create has
   * finished loading.
   */
  public TextureRegionDrawable createDrawable(String texturePath) {
    return createDrawable(assetManager.get(texturePath, Texture.class));
  }

  @Override
  public void create() {
    // Loaded first so the screens built later in startGame read the saved state.
    saveGame.load();

    inputMultiplexer = new InputMultiplexer();
    // Added before the stage, so the back button processor gets each event first.
    inputMultiplexer.addProcessor(backButtonProcessor);
    Gdx.input.setInputProcessor(inputMultiplexer);
    Gdx.input.setCatchBackKey(true);

    stage = new Stage();
    inputMultiplexer.addProcessor(stage);

    assetManager = new AssetManager();
    assetManager.load("mint.ogg", Sound.class);
    assetManager.load("mint_2.ogg", Sound.class);
    assetManager.load("levelup_1.ogg", Sound.class);
    loadTextures(
        "bill_10000.png",
        "bill_1000.png",
        "bill_100.png",
        "bill_10.png",
        "boost_token.png",
        "coin_shaded.png",
        "coin_shaded_outline.png",
        "mint_shaded.png",
        "notify.png",
        "notify_2.png",
        "notify_3.png",
        "window_background.png",
        "window_stage_background.png");

    camera = new OrthographicCamera();
    camera.setToOrtho(false, WIDTH, HEIGHT);
    camera.update();

    batch = new SpriteBatch();
    batch.setProjectionMatrix(camera.combined);

    // Font sizes scale with screen height: on a 1024 pixel screen fontScale is 38, so large is 67
    // (66.5 rounded), medium is 38 and small is 33 (33.44 rounded).
    float fontScale = Gdx.graphics.getHeight() * .037109375f;
    FreeTypeFontGenerator generator =
        new FreeTypeFontGenerator(Gdx.files.internal("Roboto-Black.ttf"));
    FreeTypeFontGenerator.FreeTypeFontParameter parameter =
        new FreeTypeFontGenerator.FreeTypeFontParameter();

    parameter.size = Math.round(1.75f * fontScale);
    largeFont = generator.generateFont(parameter);

    parameter.size = Math.round(fontScale);
    mediumFont = generator.generateFont(parameter);

    parameter.size = Math.round(fontScale * .88f);
    smallFont = generator.generateFont(parameter);
    generator.dispose();
    {
      smallLabelStyle = new Label.LabelStyle();
      smallLabelStyle.font = smallFont;
      smallLabelStyle.fontColor = Palette.CHARCOAL;
    }
    {
      mediumLabelStyle = new Label.LabelStyle();
      mediumLabelStyle.font = mediumFont;
      mediumLabelStyle.fontColor = Palette.CHARCOAL;
    }
    {
      largeLabelStyle = new Label.LabelStyle();
      largeLabelStyle.font = largeFont;
      largeLabelStyle.fontColor = Palette.CHARCOAL;
    }
    // Blocks until every queued asset is loaded, because startGame and finishLoading fetch
    // textures from the manager.
    assetManager.finishLoading();

    startGame();
  }

  @Override
  public void dispose() {
    super.dispose();
    saveGame.save();
    assetManager.dispose();
    batch.dispose();
    stage.dispose();
    largeFont.dispose();
    mediumFont.dispose();
    smallFont.dispose();
    ColorButton.dispose();
  }

  /**
   * Popup copies this style, so it must exist before any popup is made. It is built after the
   * screens in startGame, so screen constructors cannot rely on windowStyle.
   */
  private void finishLoading() {
    windowStyle = new Window.WindowStyle();
    {
      windowStyle.titleFont = mediumFont;
      windowStyle.titleFontColor = Palette.PAPER;
      windowStyle.background =
          new TextureRegionDrawable(
              new TextureRegion(assetManager.get("window_background.png", Texture.class)));
      windowStyle.stageBackground =
          new TextureRegionDrawable(
              new TextureRegion(assetManager.get("window_stage_background.png", Texture.class)));
    }
  }

  public MenuScreen getMenuScreen() {
    if (menuScreen != null) {
      return menuScreen;
    } else {
      throw new NullPointerException(
          "Attempt to access the button menu screen before it has been initialized.");
    }
  }

  /**
   * Under 30 seconds since the last ad, never; from 30 seconds to 3 minutes, a 20 percent chance
   * per call (Math.random above 0.8); over 3 minutes, always.
   */
  public boolean isTimeForAd() {
    long diff = TimeUtils.timeSinceMillis(previousAdTime);
    if (diff > 1000 * 30) {
      if (diff > 1000 * 60 * 3) {
        return true;
      } else if (Math.random() > .8f) {
        return true;
      }
    }
    return false;
  }

  private void loadTextures(String... paths) {
    for (String path : paths) {
      assetManager.load(path, Texture.class);
    }
  }

  @Override
  public void pause() {
    super.pause();
    saveGame.save();
  }

  @Override
  public void render() {
    super.render();
    // After one second has built up, a single tick counts a second played, uses up one boost
    // second if any are left and updates the bank. There is at most one tick per frame, and the
    // rest carries over: 0.98 plus a 0.05 delta gives a tick and leaves 0.03.
    timePlayedAccumulator += Gdx.graphics.getDeltaTime();
    if (timePlayedAccumulator > 1) {
      ++saveGame.timePlayed;
      if (saveGame.boostSeconds > 0) {
        --saveGame.boostSeconds;
      }
      saveGame.bank.onSecondPassed(this);
      timePlayedAccumulator -= 1;
    }
  }

  @Override
  public void setScreen(Screen screen) {
    // Rejects null, which the base Game accepts, so a missing target screen fails at once.
    if (screen == null) {
      throw new RuntimeException("Null screen.");
    }
    super.setScreen(screen);
  }

  public void startGame() {
    bankScreen = new BankScreen(this);
    shopScreen = new ShopScreen(this);
    bankTutorialScreen = new TutorialScreen(this, "Bank Guide", TutorialScreen.TUTORIAL_BANK);
    basicsTutorialScreen = new TutorialScreen(this, "Welcome", TutorialScreen.TUTORIAL_BASICS);
    coinScreen = new CoinScreen(this, particles, camera, batch);
    settingsScreen = new SettingsScreen(this);
    menuScreen = new MenuScreen(this);

    bankTutorialScreen.returnScreen = bankScreen;
    basicsTutorialScreen.returnScreen = coinScreen;
    finishLoading();

    if (saveGame.firstLaunch) {
      setScreen(basicsTutorialScreen);
      // Cleared only in memory; the next save on pause or dispose writes it.
      saveGame.firstLaunch = false;
    } else {
      setScreen(getMenuScreen());
    }
  }

  /**
   * When an ad is ready, records its time for isTimeForAd, keeps closeScreen in adCloseScreen and
   * shows the ad without changing screens. Otherwise it switches to closeScreen, unless that is
   * null.
   */
  public void tryShowAd(AbstractScreen closeScreen) {
    if (mobileService.isInterstitialReady()) {
      previousAdTime = TimeUtils.millis();
      adCloseScreen = closeScreen;
      mobileService.showInterstitial();
    } else if (closeScreen != null) {
      setScreen(closeScreen);
    }
  }
}
