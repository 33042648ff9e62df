/*
 * Sets up a dialog that cannot be cancelled and whose two buttons lead either to a logged close or
 * to a rewarded ad; the success callback runs only when the ad reports a granted reward.
 */
package unnamed;

import com.landafen.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Fills the rewarded-ad prompt of BaseActivity.ensureStorageThen: watching sets flag and shows the
 * rewarded ad, whose granted result runs onSuccess; closing logs the prompt as closed.
 */
public final class RewardedAdPrompt implements Function1 {
    public final BaseActivity activity;
    public final int requestCode;
    public final MutableFlag flag;
    public final String source;
    public final Function0 onFailure;
    public final Function0 onSuccess;

    public RewardedAdPrompt(BaseActivity activity, int requestCode, MutableFlag flag, String source, Function0 onFailure, Function0 onSuccess) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.flag = flag;
        this.source = source;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke(Object arg) {
        DialogBuilder dialog = (DialogBuilder) arg;
        // Neither the back key nor a tap outside dismisses the prompt, so the user has to choose
        // one of the two buttons.
        dialog.dialog.setCancelable(false);
        dialog.dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.drawable.ic_play);
        dialog.setTitle(R.string.reward_title);
        dialog.setMessage(R.string.reward_message);
        dialog.setNegativeButton(R.string.reward_close, () -> {
            AdManager.logRewardPrompt(source, "close");
            return Unit.INSTANCE;
        });
        dialog.setPositiveButton(R.string.reward_watch, () -> {
            // The flag records the choice to watch before the ad is requested, whatever the ad's
            // outcome turns out to be.
            flag.value = true;
            AdManager.showRewarded(activity, source, granted -> {
                // Only a grant equal to TRUE runs onSuccess; false or null leaves this callback
                // doing nothing.
                if (Boolean.TRUE.equals(granted)) {
                    onSuccess.invoke();
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
