package unnamed;

/** Marks a class used as a key (ClassKey). */
public interface KeyMarker {
}
