package unnamed;

/** Descriptor kinds: ENUM is the enum kind (MultiTaskCallable kind 5). */
public final class DescriptorKind {
    public static final DescriptorKind ENUM = new DescriptorKind("ENUM");

    public final String name;

    public DescriptorKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
