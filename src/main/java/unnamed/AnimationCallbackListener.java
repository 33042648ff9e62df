/*
 * Adapts animator callbacks to an io1 indicator, with the byte mode choosing which callback acts.
 * Mode 0 reacts only to repeats by stepping the indicator through its g.e entries. Mode 1 reacts
 * only to the end by calling c() and then notifying the indicator's k listener. Any other mode
 * does nothing beyond the superclass calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCallbackListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final io1 indicator;

    public AnimationCallbackListener(io1 indicator, byte type) {
        super();

        this.mode = type;
        this.indicator = indicator;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);

        switch (mode) {
            case 0: {

                io1 indicator = this.indicator;
                // Wraps the index around. With a length of 4 and h at 3, h becomes 0. A g.e of
                // length zero makes the modulo throw ArithmeticException.
                indicator.h = (indicator.h + 1) % indicator.g.e.length;
                indicator.i = true;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        switch (mode) {
            case 1: {

                io1 indicator = this.indicator;
                // c() runs before the listener is told, so the listener sees the indicator after
                // that call. No listener means no notification.
                indicator.c();
                lo listener = indicator.k;

                if (listener != null) {
                    listener.a((ci1) indicator.b);
                }
            }
        }
    }
}
