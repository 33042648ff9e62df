package unnamed;

/** Descriptor kinds: k is the enum kind (MultiTaskCallable kind 5). */
public final class qz2 {
    public static final qz2 k = new qz2("ENUM");

    public final String name;

    public qz2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
