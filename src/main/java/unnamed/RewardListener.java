package unnamed;

/** Marks the reward of a rewarded ad as earned (kind 1). */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final MutableFlag rewarded;
    public final byte kind;

    public RewardListener(MutableFlag rewarded, byte kind) {
        this.rewarded = rewarded;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        rewarded.value = true;
    }
}
