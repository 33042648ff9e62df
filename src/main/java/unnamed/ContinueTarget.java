package unnamed;

/** What the continue-watching row offers: an episode of this title or another season. */
public abstract class ContinueTarget {
    /** True when the row offers what comes after the last watched item. */
    public abstract boolean isUpNext();
}
