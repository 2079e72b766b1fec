/*
 * A falling sprite that moves only vertically under a constant downward pull, drawn at half its
 * texture size.
 */
package com.jalnemex.minter.particle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Particle {

    private static final float GRAVITY = -9.82f;
    private static final float MASS = 0.25f;

    private final Texture texture;
    private final Vector2 position = new Vector2();
    private final Vector2 velocity = new Vector2();

    public Particle(Texture texture, float x, float y, float dx, float dy) {
        this.texture = texture;
        position.set(x, y);
        velocity.set(dx, dy);
    }

    public boolean isVisible() {
        // Visible while y stays between -8 and 160 inclusive; callers can drop the particle once
        // this is false.
        return !(position.y > 160) && !(position.y < -8);
    }

    public void render(SpriteBatch batch) {
        batch.draw(texture, position.x, position.y, texture.getWidth() / 2, texture.getHeight() / 2);
    }

    public void update(float dt) {
        // Gravity is applied as a fixed step per update
        velocity.y += (GRAVITY * MASS);
        // Position uses the velocity already updated this step; each update lowers velocity.y by
        // 2.455 whatever dt is.
        position.y += (dt * velocity.y);
    }
}
