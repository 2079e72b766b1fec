package com.jalnemex.minter.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.Palette;

/**
 * Static factory for solid-colour text buttons. Only the static methods are meant to be used,
 * so the class cannot be instantiated.
 */
public final class ColorButton {
    /**
     * The white texture that every button shares, made by the first create after a dispose.
     */
    private static Texture white;

    private ColorButton() {}

    /**
     * Frees the shared texture, when the game is disposed.
     */
    public static void dispose() {
        if (white != null) {
            white.dispose();
            white = null;
        }
    }

    /**
     * Factory for creating a {@code TextButton} with a solid background color.
     * @param text The button's text.
     * @param font The button's font.
     * @param color The solid, background color.
     * @return The created button.
     */
    public static TextButton create(final String text, final BitmapFont font, final Color color) {
        // Work on a copy so the caller's colour, often a shared Palette constant, is not darkened.
        final Color shade = color.cpy();

        // The pressed state uses 87.5% of each channel. For example, r = 0.8 becomes 0.7.
        shade.r *= 0.875f;
        shade.g *= 0.875f;
        shade.b *= 0.875f;

        // Keeps every channel within the 0 to 1 range.
        shade.clamp();

        final TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        // One white texture backs all three states, and each state tints it to its own colour.
        if (white == null) {
            white = Minter.createColorTexture(Color.WHITE, 32, 32);
        }
        final TextureRegion region = new TextureRegion(white);

        style.disabled = new TextureRegionDrawable(region).tint(Palette.CHARCOAL);
        style.down = new TextureRegionDrawable(region).tint(shade);
        style.font = font;
        style.fontColor = Palette.PAPER;
        style.up = new TextureRegionDrawable(region).tint(color);

        return new TextButton(text, style);
    }
}
