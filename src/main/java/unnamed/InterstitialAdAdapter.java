/*
 * Forwards the outcome of one interstitial ad load to the callbacks held for it. It then clears
 * the ad, the callbacks and the ad unit id, so the same load is not reported twice. Both handlers
 * do nothing unless an ad and a callback holder are both set.
 */
package unnamed;

public final class InterstitialAdAdapter extends BaseInterstitialAdapter {
   public LoadedInterstitial interstitialAd;
   public AdCallbackHolder callbackHolder;
   public String adUnitId;
   
   @Override
   public final void onAdFailedToLoad(AdLoadError error) {
      AdCallbackHolder callbackHolder = this.callbackHolder;
      if (interstitialAd == null || callbackHolder == null) {
         return;
      }

      // The failure is logged with the error description and the ad unit before the load callback
      // is told.
      final var errorMsg = "Failed to load interstitial ad with error: " + error.describe().toString()
              + " for ad unit: " + adUnitId;
      AdLog.log(errorMsg);
      ((AdLoadListener) callbackHolder.loadCallback).onAdFailedToLoad(error);
      interstitialAd = null;
      this.callbackHolder = null;
      adUnitId = null;
   }

   @Override
   public final void onAdLoaded() {
      AdCallbackHolder callbackHolder = this.callbackHolder;
      LoadedInterstitial interstitial = interstitialAd;
      if (interstitial == null || callbackHolder == null) {
         return;
      }

      ((AdReadyListener) callbackHolder.showCallback).onAdLoaded(interstitial);
      // Cleared after the callback, so a later event for this load returns early.
      interstitialAd = null;
      this.callbackHolder = null;
      adUnitId = null;
   }
}
