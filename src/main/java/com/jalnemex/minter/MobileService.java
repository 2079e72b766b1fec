/*
 * Platform hooks for rating, interstitial ads, purchases and toasts.
 */
package com.jalnemex.minter;

public interface MobileService {
  void rate();

  void showInterstitial();

  boolean isInterstitialReady();

  void runIAP(Minter game);

  void showToast(String message);
}
