package com.jalnemex.minter.desktop;

import com.badlogic.gdx.Gdx;
import com.jalnemex.minter.Minter;
import com.jalnemex.minter.MobileService;
import com.jalnemex.minter.iap.ThankYouScreen;

/**
 * Stand-in for the phone platform's ad network, store billing, store rating page and toasts,
 * none of which exist on the desktop. Ads are "shown" and closed at once, toasts are printed, and
 * billing always answers unpaid.
 */
public class DesktopMobileService implements MobileService {
    /**
     * No store stands behind this stand-in, so a purchase never goes through. Only test code sets
     * this.
     */
    public boolean paid;

    @Override
    public void rate() {
        System.out.println("The store's rating page would open here.");
    }

    @Override
    public void showInterstitial() {
        System.out.println("An ad was shown and closed.");
        Minter game = (Minter) Gdx.app.getApplicationListener();
        game.setScreen(game.adCloseScreen);
    }

    @Override
    public boolean isInterstitialReady() {
        return true;
    }

    @Override
    public void runIAP(Minter game) {
        if (paid) {
            game.setScreen(new ThankYouScreen(game, game.saveGame.getBuyCoinsAmount()));
        } else {
            showToast("The purchase did not go through: no store is available.");
        }
    }

    @Override
    public void showToast(String message) {
        System.out.println(message);
    }
}
