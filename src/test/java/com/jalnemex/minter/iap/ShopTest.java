/*
 * Checks the shop's Buy button against the desktop service: unpaid purchases print a toast and
 * stay in the shop, paid ones go through a thank-you screen that credits the coins when claimed.
 */
package com.jalnemex.minter.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalnemex.minter.MinterTestBase;
import org.junit.Test;

public class ShopTest extends MinterTestBase {

  @Test
  public void buyAnswersUnpaidWithAToast() throws Exception {
    startAt("Shop");
    // With the service left unpaid, the purchase fails and credits nothing.
    assertTrue(printed(() -> click("Buy")).contains("did not go through"));
    assertSame(game.shopScreen, game.getScreen());
    assertEquals(0, game.saveGame.value);
  }

  @Test
  public void paidPurchaseIsClaimedOnce() throws Exception {
    startAt("Shop");
    // The test sets the desktop service's paid field directly, so the next purchase is reported as
    // paid.
    service.paid = true;
    click("Buy");
    assertTrue(game.getScreen() instanceof ThankYouScreen);
    click("Claim your reward");
    assertSame(game.shopScreen, game.getScreen());
    assertEquals(game.saveGame.getBuyCoinsAmount(), game.saveGame.value);
  }
}
