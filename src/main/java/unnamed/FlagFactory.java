package unnamed;

/** A flag holder of a kind (ByteTagHolder). */
public final class FlagFactory {
    public final byte kind;

    public FlagFactory(byte kind) {
        this.kind = kind;
    }
}
