/*
 * Level-up screen that shows a single option, as a two-line prompt above one button of the shared
 * upgrade width.
 */
package com.jalnemex.minter.upgrade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.jalnemex.minter.AbstractScreen;
import com.jalnemex.minter.Minter;

public class OneChoiceUpgradeScreen extends AbstractUpgradeScreen {

    public OneChoiceUpgradeScreen(final Minter minter, final AbstractScreen screen, final UpgradeOption upgradeOption) {
        super(minter, screen);

        final Table table = getTable();
        final Label upgradeOneLabel = new Label("You have leveled up.\nUnlock your upgrade!", getLabelStyle());

        upgradeOneLabel.setAlignment(Align.center);
        table.defaults().width(getUpgradeButtonWidth());
        // The label row is 10% of the screen height, twice the row height of the two-choice
        // screen, because this prompt has two lines.
        table.add(upgradeOneLabel).height(Gdx.graphics.getHeight() * 0.05f * 2);
        table.row();
        table.add(createButton(upgradeOption));
        table.pack();
    }


}
