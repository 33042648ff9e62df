package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The throw at the end of an exhaustive `when` over a sealed type. */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
