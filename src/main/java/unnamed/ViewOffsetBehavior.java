/*
 * A CoordinatorLayout behavior that lays its child out as usual and then shifts it by offsets kept
 * in an OffsetTracker. On each layout it records the child's new position in the tracker,
 * reapplies the current offsets, and applies any top offset held in pendingOffset once before
 * clearing it.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

// View offset utility class for Coordinator Layout behaviors.
public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
  public OffsetTracker offsetHelper;
  /**
   * A top offset waiting for the next layout pass; 0 means none.
   */
  public int pendingOffset;

  public ViewOffsetBehavior() {
    this.pendingOffset = 0;
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    // First let lay the child out
    layoutChild(parent, child, layoutDirection);

    if (this.offsetHelper == null) {
      this.offsetHelper = new OffsetTracker(child);
    }
    OffsetTracker helper = this.offsetHelper;
    View view = (View) helper.view;
    // Re-read on every pass because layout may have moved the child, and applyOffsets then works
    // from these fresh values.
    helper.layoutTop = view.getTop();
    helper.layoutLeft = view.getLeft();

    // Now offset it if needed
    this.offsetHelper.applyOffsets();
    int pendingOffset = this.pendingOffset;
    if (pendingOffset != 0) {
      OffsetTracker helper2 = this.offsetHelper;
      // Example: pendingOffset 40 with offsetTop already 40 skips reapplying. Either way
      // pendingOffset returns to 0, so it is used at most once.
      if (helper2.offsetTop != pendingOffset) {
        helper2.offsetTop = pendingOffset;
        helper2.applyOffsets();
      }
      this.pendingOffset = 0;
    }

    // This indicates that we've handled the layout.
    return true;
  }

  public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    parent.onLayoutChild(child, layoutDirection);
  }

  public final int getOffset() {
    OffsetTracker helper = this.offsetHelper;
    // Returns 0 until the first layout creates the tracker.
    return helper != null ? helper.offsetTop : 0;
  }

  /**
   * The argument is ignored, and pendingOffset keeps its default of 0.
   */
  public ViewOffsetBehavior(int i) {}
}
