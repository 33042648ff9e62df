/*
 * Touch listener that consumes every event when mode is 0 or 1 and lets events through for any
 * other mode.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
  public final byte mode;

  public TouchBlocker(byte mode) {
    this.mode = mode;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (this.mode) {
      case 0:
      case 1:
        // Returning true marks the event as handled, so the view's own touch handling does not
        // run.
        return true;
    }
    return false;
  }
}
