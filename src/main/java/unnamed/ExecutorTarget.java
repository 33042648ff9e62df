/*
 * Immutable pair of an arbitrary value and the Executor supplied with it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTarget
{
    public final Object value;
    public final Executor executor;
    
    public ExecutorTarget(final Object value, final Executor executor) {
        super();
        this.value = value;
        this.executor = executor;
    }
}
