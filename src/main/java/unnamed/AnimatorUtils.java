/*
 * Static helpers for Android animators; seekTo casts to AnimatorSet, so passing any other Animator
 * throws ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorUtils {
    public static long totalDuration(final Animator animator) {
        return animator.getTotalDuration();
    }

    public static void seekTo(final Animator animator, final long currentPlayTime) {
        ((AnimatorSet)animator).setCurrentPlayTime(currentPlayTime);
    }
}
