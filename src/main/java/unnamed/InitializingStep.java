package unnamed;

/** The initializing step TaskRunnable kind 23 runs. */
public interface InitializingStep extends Runnable {
}
