package unnamed;

/** A surface listener (TaskRunnable kind 21). */
public interface SurfaceListener {
}
