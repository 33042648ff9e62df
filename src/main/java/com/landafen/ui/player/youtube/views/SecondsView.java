/*
 * Shows a row of arrows above a seconds count for the double-tap seek overlay. setForward picks
 * the arrow direction and setSeconds fills the label from the player_seconds format string.
 * startAnimation pulses the arrows' alpha until stopAnimation ends it and restores full opacity.
 * Only one animator is kept, since each start first stops the previous one.
 */
package com.landafen.ui.player.youtube.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landafen.R;

/** The seconds count of the double-tap seek overlay, with arrows that blink while it shows. */
public final class SecondsView extends LinearLayout {
    private final TextView arrows;
    private final TextView label;
    private ValueAnimator animator;
    private int seconds;
    private boolean forward = true;

    public SecondsView(Context context) {
        this(context, null);
    }

    public SecondsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 24 dp in pixels; at density 2.0 the padding is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        arrows = new TextView(context);
        arrows.setTextColor(Color.WHITE);
        arrows.setTextSize(20.0f);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(14.0f);
        addView(arrows);
        addView(label);
        // Both texts are filled before the first tap, pointing forward at zero seconds.
        setForward(true);
        setSeconds(0);
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
        label.setText(getContext().getString(R.string.player_seconds, seconds));
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
        arrows.setText(forward ? "\u25B6\u25B6\u25B6" : "\u25C0\u25C0\u25C0");
    }

    public void startAnimation() {
        // Without this, repeated starts would leave earlier infinite animators running on the same
        // arrows.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0.3f, 1.0f);
        animator.setDuration(750L);
        // The alpha goes 0.3 to 1 in 750 ms, then back, so one blink takes 1.5 s and repeats until
        // stopAnimation.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> arrows.setAlpha((Float) animation.getAnimatedValue()));
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resets the alpha from whatever value the cancelled animation had reached.
        arrows.setAlpha(1.0f);
    }
}
