/*
 * Applies a running ValueAnimator's Float value to a target on every frame. Kinds 1 and 2 pass the
 * value to the target's setProgress. Kind 0 and every other kind use it as the alpha of up to four
 * views read from the target. The view fields are read again on each frame, so a view that is null
 * at that moment is simply skipped.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   /**
    * Chooses the branch in onAnimationUpdate: 1 and 2 forward progress, while 0 and any other
    * value set alpha.
    */
   public final byte kind;
   public final AlphaTarget target;

   public AlphaAnimationListener(AlphaTarget target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      AlphaTarget target = this.target;
      switch (this.kind) {
         case 0: {
            // The animator must produce Float values; any other type fails this cast with
            // ClassCastException.
            float alpha = (Float)animator.getAnimatedValue();
            View primary = target.primaryView;
            // Each view is optional, and a null one is left out without affecting the others.
            if (primary != null) {
               primary.setAlpha(alpha);
            }

            View secondary = target.secondaryView;
            if (secondary != null) {
               secondary.setAlpha(alpha);
            }

            View tertiary = target.tertiaryView;
            if (tertiary != null) {
               tertiary.setAlpha(alpha);
            }

            View auxiliary = target.auxiliaryView;
            if (auxiliary != null) {
               auxiliary.setAlpha(alpha);
            }
            break;
         }
         case 1:
            target.setProgress((Float)animator.getAnimatedValue());
            break;
         case 2:
            target.setProgress((Float)animator.getAnimatedValue());
            break;
         default: {
            float alpha = (Float)animator.getAnimatedValue();
            View primary = target.primaryView;
            if (primary != null) {
               primary.setAlpha(alpha);
            }

            View secondary = target.secondaryView;
            if (secondary != null) {
               secondary.setAlpha(alpha);
            }

            View tertiary = target.tertiaryView;
            if (tertiary != null) {
               tertiary.setAlpha(alpha);
            }

            View auxiliary = target.auxiliaryView;
            if (auxiliary != null) {
               auxiliary.setAlpha(alpha);
            }
         }
      }
   }
}
