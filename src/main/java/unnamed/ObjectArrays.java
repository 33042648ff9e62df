package unnamed;

/** guava's ObjectArrays.checkElementsNotNull (ImmutableList, ProtoArrayBuilder). */
public final class ObjectArrays {
    private ObjectArrays() {
    }

    /** Throws when one of the first length elements is null. */
    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
