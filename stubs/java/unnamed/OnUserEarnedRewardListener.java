/* Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (the SDK is not available here). */
package unnamed;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
