/*
 * Thanks the player after a purchase and holds the purchased amount until the player taps the gold
 * button.
 */
package com.jalnemex.minter.iap;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.AbstractScreen;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;
import com.jalnemex.minter.ui.ColorButton;

public class ThankYouScreen extends AbstractScreen {

    public ThankYouScreen(final Minter game, final long gainAmount) {
        super(game);

        final Label desc = new Label("Buying coins supports the creation of new features in the game and more Thank you for your support!", game.smallLabelStyle);
        desc.setAlignment(Align.center);
        desc.setWrap(true);

        final TextButton button = ColorButton.create("Claim your reward\n+$" + gainAmount, game.mediumFont, Palette.GOLD);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The coins are credited only on click, not when the screen is built, and the
                // screen then returns to the shop screen, where the new total appears on its next
                // render.
                game.saveGame.value += gainAmount;
                game.setScreen(game.shopScreen);
            }
        });

        table.defaults().width(getButtonWidth());
        table.add(desc).height(getButtonHeight() * 3.0F).padBottom(vh(5.0F)).row();
        table.add(button).height(getButtonHeight() * 2.0F).row();
        // pack sizes the table to the two fixed-height rows.
        table.pack();
    }
}
