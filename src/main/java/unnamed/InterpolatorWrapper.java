/*
 * Implements Interpolator by forwarding each input to the interpolator held by the given animation
 * spec. The spec's field is read on every call.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorWrapper implements Interpolator {

    public final AnimationSpec holder;

    public InterpolatorWrapper(AnimationSpec holder) {
        this.holder = holder;
    }

    @Override
    public float getInterpolation(float input) {
        return this.holder.interpolator.getInterpolation(input);
    }
}
