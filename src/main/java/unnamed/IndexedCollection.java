package unnamed;

/** A collection read by index (IndexedList). */
public interface IndexedCollection {
}
