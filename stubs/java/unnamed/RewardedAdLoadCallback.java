/* Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (the SDK is not available here). */
package unnamed;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAdInstance> {
}
