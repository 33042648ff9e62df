package unnamed;

/** A value a ValueResolver finds. */
public class ValueEntry {
}
