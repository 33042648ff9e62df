/* Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (the SDK is not available here). */
package unnamed;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAdInstance> {
}
