package unnamed;

import android.view.animation.Interpolator;

/** Holds the interpolator an InterpolatorWrapper forwards to. */
public class AnimationSpec {
    public Interpolator interpolator;
}
