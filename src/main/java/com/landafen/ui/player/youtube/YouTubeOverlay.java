package com.landafen.ui.player.youtube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.landafen.ui.player.youtube.views.SecondsView;

import unnamed.PlayerDoubleTapListener;
import unnamed.TaskDispatcher;
import unnamed.TouchCallback;

/**
 * The double-tap seek overlay over the player: a double tap on the left part of the screen seeks
 * back, on the right part forward, by 10 seconds per tap, and the seconds view counts the taps.
 * DoubleTapPlayerView finds it through its dtpv_controller attribute.
 */
public final class YouTubeOverlay extends ConstraintLayout implements PlayerDoubleTapListener {
    public static final int SEEK_SECONDS = 10;

    public Player player;
    public TouchCallback performListener;
    public final SecondsView secondsView;

    public YouTubeOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.secondsView = new SecondsView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.startToStart = LayoutParams.PARENT_ID;
        secondsView.setLayoutParams(params);
        secondsView.setGravity(Gravity.CENTER);
        secondsView.setVisibility(INVISIBLE);
        addView(secondsView);
    }

    @Override
    public void onDoubleTapStarted(float posX, float posY) {
    }

    @Override
    public void onDoubleTapProgressUp(float posX, float posY) {
        Player current = this.player;
        if (current == null) {
            return;
        }
        // The middle part of the screen does not seek. The parent's width is used, as the
        // overlay has none while it is gone (before the first double tap).
        int width = ((android.view.View) getParent()).getWidth();
        boolean forward;
        if (posX < width * 0.35f) {
            forward = false;
        } else if (posX > width * 0.65f) {
            forward = true;
        } else {
            return;
        }
        long position = current.getCurrentPosition();
        long duration = current.getDuration();
        // No seek past either end of the media.
        if ((!forward && position <= 100L) || (forward && duration != C.TIME_UNSET && position >= duration - 100L)) {
            return;
        }
        if (getVisibility() != VISIBLE || secondsView.getVisibility() != VISIBLE) {
            if (performListener != null) {
                performListener.onAnimationStart();
            }
            secondsView.setVisibility(VISIBLE);
            secondsView.startAnimation();
        }
        if (secondsView.isForward() != forward) {
            secondsView.setSeconds(0);
        }
        secondsView.setForward(forward);
        LayoutParams params = (LayoutParams) secondsView.getLayoutParams();
        params.startToStart = forward ? LayoutParams.UNSET : LayoutParams.PARENT_ID;
        params.endToEnd = forward ? LayoutParams.PARENT_ID : LayoutParams.UNSET;
        secondsView.setLayoutParams(params);
        secondsView.setSeconds(secondsView.getSeconds() + SEEK_SECONDS);
        long target = position + (forward ? SEEK_SECONDS * 1000L : -SEEK_SECONDS * 1000L);
        if (target < 0L) {
            target = 0L;
        }
        if (duration != C.TIME_UNSET && target > duration) {
            target = duration;
        }
        current.seekTo(target);
    }

    @Override
    public void onDoubleTapFinished() {
        // The end action (TaskDispatcher's last case) hides the overlay and resets the seconds view.
        new TaskDispatcher(this, (byte) 22).call();
    }
}
