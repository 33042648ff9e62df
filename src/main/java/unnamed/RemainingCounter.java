package unnamed;

/** Number of resume callbacks still awaited by one notification action. */
public final class RemainingCounter {
    public int count;
}
