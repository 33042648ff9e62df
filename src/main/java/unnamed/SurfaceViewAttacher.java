package unnamed;

import android.view.SurfaceView;

/** Attaches a surface view with its listener (TaskRunnable kind 21). */
public interface SurfaceViewAttacher {
    void attach(SurfaceView surfaceView, SurfaceListener listener);
}
