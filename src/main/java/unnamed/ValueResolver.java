package unnamed;

/** Looks a value up by type and name. */
public interface ValueResolver {
    ValueEntry lookup(int type, String name);
}
