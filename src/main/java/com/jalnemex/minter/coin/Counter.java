/*
 * Input processor that turns presses on the mint into money and effects. touchDown counts held
 * fingers; touchUp counts one click and releases a finger. render repeats a click every 0.25 s for
 * each finger still held. Each click goes through increment, which adds a bonus roll while a boost
 * is active. incrementOnce rolls for a boost token or a bill, or else adds one coin, then plays a
 * sound and may make a boost available.
 */
package com.jalnemex.minter.coin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.particle.Particle;
import com.jalnemex.minter.save.SaveGame;

import java.util.List;
import java.util.Random;

public class Counter extends InputAdapter {
    private final Random random = new Random();
    private final Vector3 temp = new Vector3();
    private final Minter game;
    private final Sound sound;
    private final Texture coinTexture;
    private final Texture bill10000Texture;
    private final Texture bill1000Texture;
    private final Texture bill100Texture;
    private final Texture bill10Texture;
    private final Texture boostTokenTexture;
    private final Sound billSound;
    private final List<Particle> particleList;
    private final OrthographicCamera camera;

    /**
     * Number of pointers currently down; CoinScreen reads it to draw the mint as pressed.
     */
    private int fingersOnButton = 0;

    private float emitCounter = 0f;

    public Counter(Minter game, List<Particle> particles, OrthographicCamera camera) {
        AssetManager assetManager = game.assetManager;
        sound = assetManager.get("mint.ogg", Sound.class);
        coinTexture = assetManager.get("coin_shaded_outline.png", Texture.class);
        bill10000Texture = assetManager.get("bill_10000.png", Texture.class);
        bill1000Texture = assetManager.get("bill_1000.png", Texture.class);
        bill100Texture = assetManager.get("bill_100.png", Texture.class);
        bill10Texture = assetManager.get("bill_10.png", Texture.class);
        billSound = assetManager.get("mint_2.ogg", Sound.class);
        boostTokenTexture = assetManager.get("boost_token.png", Texture.class);
        this.camera = camera;
        this.game = game;
        particleList = particles;
    }

    private void emitParticle(Texture texture, int x, int y) {
        // Emission stops at 100 live particles; the reward itself is still counted.
        if(particleList.size() < 100) {
            temp.set(x, y, 0);
            // Converts screen coordinates to world space, then scatters the spawn point up to ±7
            // horizontally and up to 5 upward.
            camera.unproject(temp);
            float xDeviation = (float) ((Math.random() * 2.0 - 1.0) * 7);
            float yDeviation = (float) (Math.random() * 5);
            Particle particle = new Particle(
                    texture,
                    temp.x + xDeviation, temp.y + yDeviation, 0, 66);
            particleList.add(particle);
        }
    }

    void increment(int x, int y) {
        incrementOnce(x, y, true);

        // A timed boost grants the extra roll without using up bonus clicks; otherwise one stored
        // bonus click is spent per click.
        if (game.saveGame.boostSeconds > 0) {
            // boost clicks are kept while a timed boost is active
            incrementOnce(x, y, false);
        } else if (game.saveGame.boostClicks >= 1) {
            incrementOnce(x, y, false);
            game.saveGame.boostClicks--;
        }
    }

    private void incrementOnce(int x, int y, boolean mainClick) {
        // Four separate rolls in [0, 100), each compared with that bill's percent chance. The
        // checks run from largest bill to smallest, and the first that passes wins.
        double billRandom10000 = Math.random() * 100d;
        double billRandom1000 = Math.random() * 100d;
        double billRandom100 = Math.random() * 100d;
        double billRandom10 = Math.random() * 100d;

        SaveGame saveGame = game.saveGame;

        boolean isBill;
        // 1 in 1000 chance of getting a boost token
        if (mainClick && Math.random() * 1000.0d < 1d && saveGame.boostTokens < 3) {
            saveGame.boostTokens++;
            emitParticle(boostTokenTexture, x, y);
            isBill = true;
        } else if (billRandom10000 < saveGame.get10000BillChance()) {
            saveGame.value += 10000;
            emitParticle(bill10000Texture, x, y);
            isBill = true;
        } else if (billRandom1000 < saveGame.get1000BillChance()) {
            saveGame.value += 1000;
            emitParticle(bill1000Texture, x, y);
            isBill = true;
        } else if (billRandom100 < saveGame.get100BillChance()) {
            saveGame.value += 100;
            emitParticle(bill100Texture, x, y);
            isBill = true;
        } else if (billRandom10 < saveGame.get10BillChance()) {
            saveGame.value += 10;
            emitParticle(bill10Texture, x, y);
            isBill = true;
        } else {
            // increment counter
            saveGame.value += 1;

            // emit particle
            emitParticle(coinTexture, x, y);
            isBill = false;
        }

        if (saveGame.sound && isBill){
            billSound.play(0.3f, 1, 0f);
        } else if (saveGame.sound){
            sound.play(0.2f, 0.9f, 0f);
        }

        // Only real clicks can make a boost available, at 1 in 125, and only when none is pending
        // or running.
        if (mainClick && !game.saveGame.isBoostAvailable && !game.saveGame.isBoosted()) {
            if (random.nextInt(125) == 0) {
                game.saveGame.isBoostAvailable = true;
            }
        }
    }

    boolean isButtonDown() { return fingersOnButton > 0;}

    public void reset() {
        fingersOnButton = 0;
    }

    public void render(float delta) {
        // The repeat timer resets when no mouse button is down or no finger is counted, so repeats
        // begin 0.25 s into a hold.
        if((!Gdx.input.isButtonPressed(Input.Buttons.LEFT) && !Gdx.input.isButtonPressed(Input.Buttons.RIGHT))
                || fingersOnButton == 0)
        {
            emitCounter = 0;
        } else {
            emitCounter += delta;
            // Example: with two fingers, 0.6 s accumulated gives two intervals, so four clicks,
            // with 0.1 s left. Every repeat uses the position reported by Gdx.input.
            while (emitCounter > 0.25f) {
                emitCounter -= 0.25f;
                for (int i = 0; i < fingersOnButton; ++i) {
                    increment(Gdx.input.getX(), Gdx.input.getY());
                }
            }
        }
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        fingersOnButton++;
        // Returning true consumes the touch so later processors do not see it.
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // A tap counts on release, before the finger count drops.
        increment(x, y);
        fingersOnButton--;
        return true;
    }
}
