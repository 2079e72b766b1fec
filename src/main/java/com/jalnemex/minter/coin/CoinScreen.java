/*
 * The main minting screen. On show it registers a Counter to turn touches into money, and on hide
 * it removes it. Each frame, render first runs the counter, which may add particles. It then
 * updates the particles, draws the mint image (pressed in while held), refreshes the money and
 * level labels, and prunes and draws the particles. Finally it updates the boost status text and
 * the two boost buttons. Either boost button opens a popup from the shared BoostGenerator.
 */
package com.jalnemex.minter.coin;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;
import com.jalnemex.minter.boost.Boost;
import com.jalnemex.minter.boost.BoostGenerator;
import com.jalnemex.minter.particle.Particle;
import com.jalnemex.minter.save.SaveGame;
import com.jalnemex.minter.upgrade.UpgradeButtonScreen;

import java.util.List;

public class CoinScreen extends UpgradeButtonScreen {
    private static final Color BOOST_COLOR = Palette.DOLLAR;
    private final Counter counter;
    private final BoostGenerator boostGenerator = new BoostGenerator();
    private final SpriteBatch batch;
    private final List<Particle> particles;
    private final Texture mint;
    private final Label levelLabel;
    private final Label boostLabel;
    private final Label moneyLabel;
    final Button boostButton;
    private final Button boostTokenButton;

    public CoinScreen(final Minter game, final List<Particle> particles, OrthographicCamera camera, SpriteBatch batch) {
        super(game);
        counter = new Counter(game, particles, camera);
        this.batch = batch;
        this.particles = particles;
        mint = game.assetManager.get("mint_shaded.png", Texture.class);

        levelLabel = new Label("Level 0", game.mediumLabelStyle);
        levelLabel.setAlignment(Align.center);
        // The level label sits at 78.125% of the screen height and is 5% tall; the boost label
        // below is placed from these bounds.
        levelLabel.setBounds(0, Gdx.graphics.getHeight() * 0.78125f,
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.05f);

        boostLabel = new Label("", game.mediumLabelStyle);
        boostLabel.setAlignment(Align.center);
        // Placed one and a half label heights below the level label, inset 5% on each side.
        boostLabel.setBounds(Gdx.graphics.getWidth() * 0.05f,
                levelLabel.getY() - levelLabel.getHeight() * 1.5f,
                Gdx.graphics.getWidth() * 0.9f, levelLabel.getHeight());
        boostLabel.setWrap(true);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = game.largeFont;
        labelStyle.fontColor = Palette.CHARCOAL;
        moneyLabel = new Label("$0", labelStyle);
        moneyLabel.setAlignment(Align.center);
        moneyLabel.setBounds(0, Gdx.graphics.getHeight() * 0.8125f,
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.1f);

        boostButton = new Button(game.createDrawable("notify_2.png"));
        boostButton.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                // Clearing the flag consumes the offer; Counter can set it again on a later click.
                game.saveGame.isBoostAvailable = false;
                showBoostWindow(boostGenerator.getBoost(game));
            }
        });
        boostButton.setSize(vw(16), vh(9));
        boostButton.setPosition(upgradeButton.getX(), vh(16.625f));
        boostButton.setVisible(false);

        boostTokenButton = new Button(game.createDrawable("notify_3.png"));
        boostTokenButton.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                // Spends a token; the button is shown only while tokens remain and no boost is
                // active.
                game.saveGame.boostTokens--;
                showBoostWindow(boostGenerator.getBoost(game));
            }
        });
        // Mirrors the boost button horizontally: same margin from the right edge as the boost
        // button has from the left.
        boostTokenButton.setPosition(Gdx.graphics.getWidth() - upgradeButton.getX() - boostButton.getWidth(), boostButton.getY());
        boostTokenButton.setSize(boostButton.getWidth(), boostButton.getHeight());

        getTable().addActor(boostButton);
        getTable().addActor(boostTokenButton);
        getTable().addActor(boostLabel);
        getTable().addActor(moneyLabel);
        getTable().addActor(levelLabel);
    }

    @Override
    public Color getBackgroundColor() {
        // A boosted save game turns the whole background to the boost color.
        if (game.saveGame.isBoosted()) {
            return BOOST_COLOR;
        } else {
            return super.getBackgroundColor();
        }
    }

    @Override
    public void hide() {
        super.hide();
        game.inputMultiplexer.removeProcessor(counter);
    }

    @Override
    public void render() {
        super.render();

        SaveGame saveGame = game.saveGame;
        float delta = Gdx.graphics.getDeltaTime();

        // render counter first because it might add particles
        counter.render(delta);

        // update all particles
        for(Particle p : particles) {
            p.update(delta);
        }

        // render mint image
        batch.begin();
        if (counter.isButtonDown()) {
            // depress mint image
            batch.setColor(BACKGROUND_COLOR);
            batch.draw(mint, 10.8f,  41.8f,  68.4f,  68.4f);
            // The color is reset so the particles below are drawn untinted.
            batch.setColor(Color.WHITE);
        } else {
            // normal position
            batch.draw(mint, 9f,  40f,  72f,  72f);
        }

        // render textual info
        moneyLabel.setText("$" + saveGame.value);
        int level = saveGame.getLevel();
        int prestige = saveGame.prestige;
        String levelText;
        // The tier is shown only after the first prestige.
        if (prestige < 1) {
            levelText = "Level " + level;
        } else {
            levelText = "Tier " + prestige + ", level " + level;
        }
        levelLabel.setText(levelText);

        // remove invisible particles in place, render the rest
        int i = 0;
        while (i < particles.size()) {
            Particle p = particles.get(i);
            if (!p.isVisible()) {
                // The index is not advanced after a removal, because the next particle shifts into
                // slot i.
                particles.remove(i);
                continue;
            }
            p.render(batch);
            i++;
        }

        batch.end();

        // update boost status
        if (saveGame.boostClicks > 0) {
            boostLabel.setText("Boosted: " + saveGame.boostClicks + " clicks left.");
        } else if (saveGame.boostSeconds > 0) {
            boostLabel.setText("Boosted: " + saveGame.boostSeconds + " seconds left");
        } else if (saveGame.boostTokens > 0) {
            boostLabel.setText("You have " + saveGame.boostTokens + " boost tokens!");
        } else {
            boostLabel.setText("");
        }
        // Neither button is offered while a boost is running.
        boostButton.setVisible(saveGame.isBoostAvailable && !saveGame.isBoosted());
        boostTokenButton.setVisible(saveGame.boostTokens > 0 && !saveGame.isBoosted());

        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // On desktop, holding space counts a click at the screen center on every frame it is
            // held.
            if (Gdx.input.isKeyPressed(Input.Keys.SPACE)) {
                counter.increment(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
            }
        }
    }

    @Override
    public void show() {
        super.show();

        game.inputMultiplexer.addProcessor(counter);
        // Clears any finger count left from touches still held when the screen was hidden.
        counter.reset();
    }

    private void showBoostWindow(Boost boost) {
        Window popup = boost.getWindow(game);
        getTable().addActor(popup);
        // Hides the offer right away so it cannot be clicked again behind the popup.
        boostButton.setVisible(false);
    }
}
