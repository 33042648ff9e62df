package unnamed;

/** Base of an entry with a name (ServiceEndpoint). */
public abstract class NamedEntry {
    public final String name;

    public NamedEntry(String name) {
        this.name = name;
    }
}
