package unnamed;

/** A mutable slot holding one value. */
public final class DataHolder {
    public Object value;
}
