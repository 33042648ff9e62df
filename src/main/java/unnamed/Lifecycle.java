/*
 * Lifecycle hooks that default to doing nothing; createResult returns Kotlin's Unit unless
 * overridden.
 */
package unnamed;

public interface Lifecycle {

    default void start() {}

    default void onPause() {}

    default void onStop() {}

    default Object createResult(final LifecycleInput input) {
        return kotlin.Unit.INSTANCE;
    }
}
