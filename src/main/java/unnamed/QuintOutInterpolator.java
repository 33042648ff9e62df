/*
 * Ease-out curve 1 + (f − 1)^5 that starts fast and finishes slowly; f = 0.5 gives 1 − 0.03125 =
 * 0.96875. Every variant uses this formula.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
    public final byte variant;

    @Override // android.animation.TimeInterpolator, android.view.animation.Interpolator
    public final float getInterpolation(float f) {
        switch (this.variant) {
            default:
                float f2 = f - 1.0f;
                return (f2 * f2 * f2 * f2 * f2) + 1.0f;
        }
    }

    public QuintOutInterpolator(byte b) {
        this.variant = b;
    }
}
