/*
 * Converts platform window insets to the compat holder and hands them to an InsetsCallback. Below
 * API 30 it also tracks the insets, skips storing them when they equal the previous set, and
 * requests another insets pass after handling a new set. On API 30 and later it only forwards the
 * callback's result.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
  public final View view;
  public final InsetsCallback listener;
  /**
   * The last insets handled. Only the below-API-30 repeat check compares against it.
   */
  public WindowInsetsHolder lastInsets;

  public InsetsApplier(View view, InsetsCallback listener) {
    this.view = view;
    this.listener = listener;
    this.lastInsets = null;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
    WindowInsetsHolder compatInsets = WindowInsetsHolder.toWindowInsetsCompat(v, insets);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      InsetsTracker.track(insets, this.view);
      // An unchanged set still goes to the callback, but it returns without requesting insets
      // again, so one request does not keep triggering the next.
      if (compatInsets.equals(this.lastInsets)) {
        return listener.onApplyInsets(v, compatInsets).toWindowInsets();
      }
    }

    this.lastInsets = compatInsets;
    WindowInsetsHolder result = listener.onApplyInsets(v, compatInsets);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return result.toWindowInsets();
    } else {
      // Below API 30, insets are requested again after the listener has run.
      WeakHashMap weakhashmap = ViewRegistry.views;
      v.requestApplyInsets();
      return result.toWindowInsets();
    }
  }
}
