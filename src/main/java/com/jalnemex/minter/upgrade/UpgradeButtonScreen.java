/*
 * Screen with a gold "Level Up: $cost" button centred near the bottom. Every render refreshes the
 * price and disables the button while the player cannot afford it or no upgrade option exists. A
 * click then opens a one-choice or two-choice screen that returns here.
 */
package com.jalnemex.minter.upgrade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;
import com.jalnemex.minter.ReturnableScreen;
import com.jalnemex.minter.save.SaveGame;
import com.jalnemex.minter.ui.ColorButton;

public class UpgradeButtonScreen extends ReturnableScreen {

    protected final TextButton upgradeButton;

    public UpgradeButtonScreen(final Minter minter) {
        super(minter);

        // Padding is 0.5 of the vh unit and separates the button from the bottom edge.
        final float padding = vh(0.5f);
        upgradeButton = ColorButton.create(getUpgradeButtonText(), minter.mediumFont, Palette.GOLD);
        upgradeButton.setSize(getButtonWidth(), getButtonHeight());
        // x centres the button horizontally; y lifts it by its own height plus the padding.
        upgradeButton.setPosition(
            (Gdx.graphics.getWidth() - upgradeButton.getWidth()) / 2.0f, upgradeButton.getHeight() + padding
        );
        // It starts disabled, and the first render sets the real state.
        upgradeButton.setDisabled(true);
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                // The listener checks the flag itself, so a disabled button never opens an upgrade
                // screen.
                if (!upgradeButton.isDisabled()) {
                    showUpgradeScreen();
                }
            }
        });

        getTable().addActor(upgradeButton);
    }

    private String getUpgradeButtonText() {
        return "Level Up: $" + game.saveGame.getUpgradeCost();
    }

    @Override
    public void render() {
        super.render();

        final SaveGame saveGame = game.saveGame;

        final long upgradeCost = saveGame.getUpgradeCost();
        // The text is rebuilt each frame because the cost can change after any level-up or
        // discount.
        upgradeButton.setText(getUpgradeButtonText());
        upgradeButton.setDisabled(saveGame.value < upgradeCost || saveGame.getUpgradeOption() == null);
    }

    private void showUpgradeScreen() {
        final SaveGame saveGame = game.saveGame;
        final AbstractUpgradeScreen upgradeScreen;

        // With choices unlocked, a null second option falls back to the one-choice screen with the
        // first option.
        if (saveGame.choiceUnlocked) {
            final UpgradeOption[] upgradeOptions = saveGame.getUpgradeOptions();

            if (upgradeOptions[1] != null) {
                upgradeScreen = new TwoChoiceUpgradeScreen(game, this, upgradeOptions);
            } else {
                upgradeScreen = new OneChoiceUpgradeScreen(game, this,upgradeOptions[0]);
            }
        } else {
            // render disables the button when this option is null, so a click only reaches here
            // with an option to show.
            upgradeScreen = new OneChoiceUpgradeScreen(game, this,saveGame.getUpgradeOption());
        }

        game.setScreen(upgradeScreen);
    }
}
