package unnamed;

/** Counts the components created in it and those initialized. */
public class ComponentHost {
    public int createdCount;
    public int initializedCount;
}
