/*
 * Level-up screen that lays out two options in one column: two prompt labels, the first button, an
 * "or" label, then the second button. Clicks go through AbstractUpgradeScreen.createButton, so
 * choosing either one returns to the given screen and applies only that option.
 */
package com.jalnemex.minter.upgrade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.AbstractScreen;
import com.jalnemex.minter.Minter;

/**
 * A {@code Screen} for selecting between two upgrades.
 */
public class TwoChoiceUpgradeScreen extends AbstractUpgradeScreen {

    /**
     * At least two options are required, and elements 0 and 1 must be non-null. Fewer throws
     * ArrayIndexOutOfBoundsException, and a null entry fails in createButton.
     */
    public TwoChoiceUpgradeScreen(
        final Minter minter,
        final AbstractScreen screen,
        final UpgradeOption... upgradeOptions
    ) {
        super(minter, screen);

        final Table table = getTable();
        final Label.LabelStyle labelStyle = getLabelStyle();
        final Label levelUpLabel = new Label("You have leveled up.", labelStyle);

        levelUpLabel.setAlignment(Align.center);

        final Label chooseYourUpgradeLabel = new Label("Choose your upgrade:", labelStyle);

        chooseYourUpgradeLabel.setAlignment(Align.center);

        final Label orLabel = new Label("or", labelStyle);
        orLabel.setAlignment(Align.center);

        // Each label row is 5% of the screen height; the button rows take their height from the
        // button content.
        final float labelHeight = Gdx.graphics.getHeight() * 0.05f;

        // Every cell shares the upgrade button width, so labels and buttons line up in one column.
        table.defaults().width(getUpgradeButtonWidth());
        table.add(levelUpLabel).height(labelHeight);
        table.row();
        table.add(chooseYourUpgradeLabel).height(labelHeight);
        table.row();
        // Only elements 0 and 1 are shown; any further options are ignored.
        table.add(createButton(upgradeOptions[0]));
        table.row();
        table.add(orLabel).height(labelHeight);
        table.row();
        table.add(createButton(upgradeOptions[1]));
        // Packing sizes the table to the rows just added.
        table.pack();
    }
}
