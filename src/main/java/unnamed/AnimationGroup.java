/*
 * Starts and cancels a set of view animations together, pushing a shared delay, interpolator and
 * update listener onto each target's view animator at start. The started flag turns a repeated
 * start or cancel into a no-op until the opposite call is made.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationGroup {
    /**
     * A negative value means no delay is set; start passes only values of zero or more to each
     * target.
     */
    public long delay = -1;
    public final ArrayList animators = new ArrayList();
    public Interpolator interpolator;
    public boolean started;
    public final UpdateListener updateListener;
    public AnimationListener listener;

    public final void cancel() {
        if (this.started) {
            ArrayList arrayList = this.animators;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((AnimationTarget) obj).cancel();
            }
            // Reset only after every target is cancelled, so the group can be started again.
            this.started = false;
        }
    }

    public final void start() {
        if (!this.started) {
            ArrayList arrayList = this.animators;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                AnimationTarget target = (AnimationTarget) obj;
                long j = this.delay;
                if (j >= 0) {
                    target.setDelay(j);
                }
                Interpolator interpolator = this.interpolator;
                if (interpolator != null) {
                    View view = (View) target.viewRef.get();
                    if (view != null) {
                        view.animate().setInterpolator(interpolator);
                    }
                }
                // Targets receive the group's own update listener, not the listener field, and
                // only when a listener is set.
                if (this.listener != null) {
                    target.setListener(this.updateListener);
                }
                View view = (View) target.viewRef.get();
                if (view != null) {
                    view.animate().start();
                }
            }
            this.started = true;
        }
    }

    public AnimationGroup() {
        this.updateListener = new UpdateListener(this);
    }
}
