/*
 * Base for one-time boosts, offered through a popup. getWindow builds a gold button for each
 * option string. Choosing the first option calls the subclass's apply; a choice at any other index
 * does not call it.
 */
package com.jalnemex.minter.boost;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;
import com.jalnemex.minter.Popup;

public abstract class Boost {
    private final String title;
    private final String text;
    private final String[] options;

    public Boost(String title, String text, String... options) {
        this.title = title;
        this.text = text;
        this.options = options;
    }

    public Window getWindow(Minter game) {
        Popup.Callback callback = new Popup.Callback() {
            @Override public void onOptionChosen(Minter game, int i) {
                // Only index 0 applies the boost.
                if (i == 0) Boost.this.apply(game);
            }
        };

        Popup.Option[] popupOptions = new Popup.Option[options.length];
        for (int i = 0; i < options.length; i++) {
            popupOptions[i] = new Popup.Option(options[i], Palette.GOLD);
        }

        return Popup.create(game, title, text, popupOptions, callback, Popup.DEFAULT_BACKGROUND);
    }

    public abstract void apply(Minter game);
}
