/* Stand-in for the Google Mobile Ads SDK's RewardItem (the SDK is not available here). */
package unnamed;

public interface RewardItem {
}
