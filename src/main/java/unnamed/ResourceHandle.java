package unnamed;

/** A held resource that is released when done (TaskDispatcher kind 11). */
public interface ResourceHandle {
    void release();
}
