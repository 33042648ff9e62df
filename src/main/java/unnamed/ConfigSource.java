/*
 * Supplies a Kotlin CoroutineContext through its single getConfig method.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ConfigSource {
    CoroutineContext getConfig();
}
