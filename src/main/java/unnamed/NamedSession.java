package unnamed;

/** A session whose details name is handed to a listener (DispatchTask 22). */
public final class NamedSession {
    public Details details;

    public static final class Details {
        public String name;
    }
}
