package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Values resolved on first use: pending holders until then (DispatchTask 10). */
public final class LazyValues {
    public Set<Object> resolved;
    public final Set<ValueHolder> pending = new HashSet<>();
}
