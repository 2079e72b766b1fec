/*
 * Shows the player's coin total and one gold button that starts an in-app purchase through the
 * game's mobile service. Both texts are rebuilt from the save state in render, so they follow
 * changes made elsewhere, such as a reward claimed on the thank-you screen.
 */
package com.jalnemex.minter.iap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;
import com.jalnemex.minter.ui.ColorButton;
import com.jalnemex.minter.upgrade.UpgradeButtonScreen;

public final class ShopScreen extends UpgradeButtonScreen {

    private Label moneyLabel;
    private TextButton buy;

    public ShopScreen(final Minter game) {
        super(game);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = game.largeFont;
        labelStyle.fontColor = Palette.CHARCOAL;
        moneyLabel = new Label("$0", labelStyle);
        moneyLabel.setAlignment(Align.center);
        // The label is placed by absolute bounds outside the table's cell layout, spanning the
        // full width from 81.25% to 91.25% of screen height.
        moneyLabel.setBounds(0, Gdx.graphics.getHeight() * 0.8125F, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.1F);
        table.addActor(moneyLabel);

        buy = ColorButton.create("", game.mediumFont, Palette.GOLD);
        buy.getLabel().setWrap(true);
        buy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.mobileService.runIAP(game);
            }
        });

        // Defaults must be set before add so the button cell takes the standard width; its height
        // is then overridden to twice the standard.
        table.defaults().size(getButtonWidth(), getButtonHeight());
        table.add(buy).height(getButtonHeight() * 2.0F).padBottom(vh(5.0F)).row();
    }

    @Override
    public void render() {
        super.render();

        moneyLabel.setText("$" + game.saveGame.value);
        buy.setText("Buy $" + game.saveGame.getBuyCoinsAmount() + " game coins with real money");
    }
}
