/*
 * Base for the level-up screens, which build their buttons through createButton. A click first
 * leaves the screen, either through an ad or straight to returnScreen. It then applies the option
 * only if the player can still pay the current cost, and plays the level-up sound when sound is
 * on. The back button is turned off, so a choice can only be left by clicking an option.
 */
package com.jalnemex.minter.upgrade;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnemex.minter.AbstractScreen;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;
import com.jalnemex.minter.ui.ColorButton;

import java.util.ArrayList;
import java.util.List;

public class AbstractUpgradeScreen extends AbstractScreen {

    private final AbstractScreen returnScreen;
    private final List<Texture> textures = new ArrayList<Texture>();
    private final Sound levelUp;

    AbstractUpgradeScreen(final Minter minter, final AbstractScreen returnScreen) {
        super(minter);
        // The sound must already be loaded in the asset manager, or get fails when the screen is
        // built.
        levelUp = minter.assetManager.get("levelup_1.ogg", Sound.class);

        this.returnScreen = returnScreen;
    }

    TextButton createButton(final UpgradeOption upgradeOption) {
        final TextButton textButton = ColorButton.create(upgradeOption.getName(), game.mediumFont, upgradeOption.getColor());
        textButton.getLabel().setWrap(true);

        textButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                // The game switches screens before the upgrade is applied, so returnScreen is
                // shown whether or not the purchase goes through.
                if (game.isTimeForAd()) {
                    game.tryShowAd(returnScreen);
                } else {
                    game.setScreen(returnScreen);
                }

                // Affordability is checked again at click time against the cost now, and
                // UpgradeOption.apply then subtracts that same cost from value.
                if (game.saveGame.value >= game.saveGame.getUpgradeCost()) {
                    upgradeOption.apply(game);
                }

                if (game.saveGame.sound) {
                    levelUp.play();
                }
            }
        });
        // The padding keeps the wrapped label away from the button edges.
        textButton.pad(32f);

        return textButton;
    }

    Label.LabelStyle getLabelStyle() {
        final Label.LabelStyle labelStyle = new Label.LabelStyle();

        labelStyle.font = game.mediumFont;
        labelStyle.fontColor = Palette.CHARCOAL;

        return labelStyle;
    }

    float getUpgradeButtonWidth() {
        return vw(90.0f);
    }

    @Override
    public void hide() {
        super.hide();

        // Textures held in this list are disposed and dropped on each hide, so the list is empty
        // again before the next show.
        for (final Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }

    @Override
    public final boolean isBackButtonAccessible() {
        return false;
    }

    @Override
    public void show() {
        super.show();
        shownByBackButton = true;
    }
}
