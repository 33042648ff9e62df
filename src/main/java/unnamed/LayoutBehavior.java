package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A CoordinatorLayout behavior (ViewOffsetBehavior). */
public abstract class LayoutBehavior extends CoordinatorLayout.Behavior {
}
