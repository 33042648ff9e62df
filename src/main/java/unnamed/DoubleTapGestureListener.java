/*
 * GestureDetector drives these callbacks, which decide between clicking the root view and
 * forwarding taps to the PlayerDoubleTapListener. A main-thread timer ends double-tap mode.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener of DoubleTapPlayerView. A single tap clicks the player view (which toggles its
 * controller); a double tap starts double-tap mode, in which every further tap is passed to the
 * controller, until doubleTapDelay ms pass without a tap.
 */
public final class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final View rootView;
    public PlayerDoubleTapListener controller;
    /**
     * Each tap in double-tap mode restarts this window. With taps at 0, 200, 500 and 900 ms, the
     * mode ends at 900 + 650 = 1550 ms.
     */
    public long doubleTapDelay = 650L;
    public boolean isDoubleTapping;
    /**
     * Posting to the main looper means finishDoubleTap changes isDoubleTapping on the UI thread,
     * the same thread as the touch callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishDoubleTap = new Runnable() {
        @Override
        public void run() {
            isDoubleTapping = false;
            if (controller != null) {
                controller.onDoubleTapFinished();
            }
        }
    };

    public DoubleTapGestureListener(View rootView) {
        this.rootView = rootView;
    }

    private void keepInDoubleTapMode() {
        isDoubleTapping = true;
        // Removing the pending finish first keeps at most one finish queued, so the timer always
        // counts from the latest tap.
        handler.removeCallbacks(finishDoubleTap);
        handler.postDelayed(finishDoubleTap, doubleTapDelay);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture from its first down, so GestureDetector keeps
        // delivering the taps that follow.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // During double-tap mode a quick single tap counts as another step of the double tap, not
        // as a click.
        if (isDoubleTapping && controller != null) {
            keepInDoubleTapMode();
            controller.onDoubleTapProgressUp(e.getX(), e.getY());
            return true;
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Suppresses the delayed single-tap click while in double-tap mode, so a tap never both
        // steps the double tap and toggles the controller.
        if (isDoubleTapping) {
            return true;
        }
        return rootView.performClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without a controller a double tap acts as a plain click.
        if (controller == null) {
            return rootView.performClick();
        }
        // Only the first double tap starts the mode; later ones inside the window fall through to
        // onDoubleTapEvent.
        if (!isDoubleTapping) {
            keepInDoubleTapMode();
            controller.onDoubleTapStarted(e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Only the finger-up of the second tap counts, so a double tap advances once and not once
        // per down, move and up event.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && isDoubleTapping && controller != null) {
            keepInDoubleTapMode();
            controller.onDoubleTapProgressUp(e.getX(), e.getY());
            return true;
        }
        return super.onDoubleTapEvent(e);
    }
}
