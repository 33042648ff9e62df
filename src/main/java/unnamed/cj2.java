package unnamed;

import android.view.SurfaceView;

/** Attaches a surface view with its listener (TaskRunnable kind 21). */
public interface cj2 {
    void a(SurfaceView surfaceView, m31 listener);
}
