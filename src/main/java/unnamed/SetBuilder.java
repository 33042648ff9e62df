package unnamed;

/** Base of RegexPattern. */
public abstract class SetBuilder {
    public SetBuilder(int unused) {
    }
}
