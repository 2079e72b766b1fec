package com.jalnemex.minter.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnemex.minter.Minter;

/**
 * Desktop start: a portrait window running the game with the desktop stand-in services.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Minter");
        // 9:16, like a phone held upright.
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new Minter(new DesktopMobileService()), config);
    }
}
