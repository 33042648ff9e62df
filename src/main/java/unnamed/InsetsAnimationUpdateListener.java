/*
 * Drives one window insets animation frame by frame. On each ValueAnimator update it stores the
 * raw fraction in the animation state, builds a new insets value with the builder for the device's
 * API level, and dispatches it together with that animation to the view. Types outside the
 * animated mask keep their start insets. Animated types are derived from the start and end insets,
 * scaled by the interpolated fraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.Insets;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHolder animationState;
    public final WindowInsetsHolder endInsets;
    public final View view;
    public final int types;
    public final WindowInsetsHolder startInsets;

    public InsetsAnimationUpdateListener(AnimationHolder animation, WindowInsetsHolder startInsets, WindowInsetsHolder endInsets, int types, View view) {
        this.animationState = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.types = types;
        this.view = view;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator animation) {
        float rawFraction = animation.getAnimatedFraction();

        AnimationState state = this.animationState.state;
        state.setFraction(rawFraction);

        // The interpolated fraction is read back from the state after setFraction, so the state's
        // interpolation, not the raw animator fraction, sets the pace of the inset change.
        float interpolatedFraction = state.getInterpolatedFraction();

        PathInterpolator interpolator = InsetsAnimationHelper.DEFAULT_INTERPOLATOR;

        // Picks the newest builder the device supports, from API 36 down to API 29; anything older
        // uses the base builder.
        int targetApi = Build.VERSION.SDK_INT >= 36 ? 1 :
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? 2 :
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? 3 :
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 4 :
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 5 :
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 6 : 0;

        InsetsBuilder builderInstance;

        WindowInsetsHolder startInsetsLocal = this.startInsets;
        switch (targetApi) {
            case 1:
                builderInstance = new InsetsBuilder36(startInsetsLocal);
                break;
            case 2:
                builderInstance = new InsetsBuilder35(startInsetsLocal);
                break;
            case 3:
                builderInstance = new InsetsBuilder34(startInsetsLocal);
                break;
            case 4:
                builderInstance = new InsetsBuilder31(startInsetsLocal);
                break;
            case 5:
                builderInstance = new InsetsBuilder30(startInsetsLocal);
                break;
            case 6:
                builderInstance = new InsetsBuilder29(startInsetsLocal);
                break;
            default:
                builderInstance = new InsetsBuilderBase(startInsetsLocal);
        }

        int currentMask = 1;

        // Walks every inset type bit; animated types move from the start towards the end insets.
        while (currentMask <= 512) {
            int bitValue = this.types & currentMask;
            boolean isMaskSet = bitValue != 0;

            if (!isMaskSet) {
                
                InsetsSet sourceSet = startInsetsLocal.impl;
                Insets sourceValue = sourceSet.get(currentMask);

                builderInstance.set(currentMask, sourceValue);
            } else {
                InsetsSet startSet = startInsetsLocal.impl;
                Insets startVal = startSet.get(currentMask);

                InsetsSet endSet = this.endInsets.impl;
                Insets endVal = endSet.get(currentMask);

                int deltaLeft = startVal.left - endVal.left;
                int deltaTop = startVal.top - endVal.top;
                int deltaRight = startVal.right - endVal.right;
                int deltaBottom = startVal.bottom - endVal.bottom;

                float invTransitionFactor = 1.0f - interpolatedFraction;

                // Example: start left 40, end left 0 and interpolated fraction 0.25 give delta 40,
                // factor 0.75 and 30.5, which truncates to 30. Adding 0.5 before the cast rounds
                // positive values half up, while -2.3 becomes -1.8 and truncates to -1.
                int newLeft = (int)((float)deltaLeft * invTransitionFactor + 0.5);
                int newTop = (int)((float)deltaTop * invTransitionFactor + 0.5);
                int newRight = (int)((float)deltaRight * invTransitionFactor + 0.5);
                int newBottom = (int)((float)deltaBottom * invTransitionFactor + 0.5);

                // The scaled deltas are applied to the start value through insetInsets, so at
                // fraction 1 every delta passed is 0.
                Insets resultInsets = WindowInsetsHolder.insetInsets(startVal, newLeft, newTop, newRight, newBottom);
                builderInstance.set(currentMask, resultInsets);
            }

            currentMask = currentMask << 1;
        }

        WindowInsetsHolder finalInsets = builderInstance.build();

        AnimationHolder tempAnim = this.animationState;

        List<AnimationHolder> animList = Collections.singletonList(tempAnim);

        // The dispatch list holds only this listener's animation.
        InsetsAnimationHelper.dispatch(this.view, finalInsets, animList);
    }
}
