/*
 * Bank screen with Deposit and Withdraw buttons and labels for the balance, hourly rate and payout
 * countdown. Deposit moves all of the player's cash into the bank; Withdraw moves the whole
 * deposit back. render runs each frame and refreshes the label text and the buttons' disabled
 * state from the save game. The click listeners check that state, so render's updates decide which
 * buttons act.
 */
package com.jalnemex.minter.bank;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;
import com.jalnemex.minter.save.SaveGame;
import com.jalnemex.minter.ui.ColorButton;
import com.jalnemex.minter.upgrade.UpgradeButtonScreen;

import java.text.DecimalFormat;

public class BankScreen extends UpgradeButtonScreen {
    /**
     * Shows up to three decimals. Example: multiplier 0.0125 × 100 formats as "1.25".
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("##.###");

    private final TextButton deposit;
    private final TextButton withdraw;
    private final Label deposited;
    private final Label percentage;
    private final Label timer;

    public BankScreen(final Minter game) {
        super(game);
        Table content = getTable();

        final float padding = vh(0.5f);

        Label bank = new Label("Bank", game.largeLabelStyle);

        deposit = ColorButton.create("Deposit", game.mediumFont, Palette.GOLD);
        deposit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The guard keeps a click from acting while render has the button disabled, for
                // example while the bank is still locked.
                if (!deposit.isDisabled()) {
                    SaveGame saveGame = game.saveGame;
                    long depositAmount = saveGame.value;
                    saveGame.bank.deposit(depositAmount);
                    // The whole cash value is moved, leaving the player's value at 0.
                    saveGame.value -= depositAmount;
                }
            }
        });

        withdraw = ColorButton.create("Withdraw", game.mediumFont, Palette.GOLD);
        withdraw.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!withdraw.isDisabled()) {
                    SaveGame saveGame = game.saveGame;
                    long withdrawAmount = saveGame.bank.getDeposited();
                    // Cash is credited first; since the requested amount equals the deposit,
                    // withdraw removes and returns the full amount.
                    saveGame.value += withdrawAmount;
                    saveGame.bank.withdraw(withdrawAmount);
                }
            }
        });

        deposited = new Label("$\nDeposited", game.mediumLabelStyle);
        deposited.setAlignment(Align.center);
        deposited.setWrap(true);

        percentage = new Label("Percentage", game.mediumLabelStyle);
        percentage.setAlignment(Align.center);

        timer = new Label("Timer", game.mediumLabelStyle);
        timer.setAlignment(Align.center);

        content.add(bank).row();
        content.add(deposited).row();
        content.add(percentage).row();
        content.add(timer).row();

        // Table defaults affect only cells added afterwards, so the labels above keep their
        // natural size and only the two buttons get the button size.
        content.defaults().size(getButtonWidth(), getButtonHeight()); // reset default to button width & height

        content.add(deposit).padBottom(padding).row();
        content.add(withdraw).row();

        content.pack();
    }

    @Override
    public void render() {
        super.render();

        SaveGame saveGame = game.saveGame;
        // Deposit needs positive cash and an unlocked bank; Withdraw needs a positive deposit.
        deposit.setDisabled(saveGame.value <= 0 || !saveGame.bankUnlocked);
        withdraw.setDisabled(saveGame.bank.getDeposited() <= 0);

        deposited.setText("$" + saveGame.bank.getDeposited() + " deposited");
        timer.setText(getTimeString(saveGame.bank.getTimeUntilNextPayout()));
        percentage.setText(FORMAT.format(saveGame.getBankMultiplier() * 100) + "% per hour");
    }

    private static String getTimeString(long seconds) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05". Hours
        // are not wrapped at 24.
        long hours = seconds / 60 / 60;
        long minutes = seconds % 3600 / 60;
        long resultSeconds = seconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, resultSeconds);
    }
}
