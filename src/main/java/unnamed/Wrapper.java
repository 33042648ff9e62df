package unnamed;

/** Holds the {@link Router} (DispatchTask 5). */
public final class Wrapper {
    public Object target;
}
