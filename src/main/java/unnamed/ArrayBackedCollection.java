package unnamed;

/** A collection that copies its elements into an array at an offset and returns the new end. */
public interface ArrayBackedCollection {
    int copyInto(Object[] array, int offset);
}
