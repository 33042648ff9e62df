package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a switch over an enum meets a value it does not know. */
public final class Branches {
    private Branches() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
