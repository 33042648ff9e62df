package unnamed;

/** Base of BaseMessageFactory; keeps the object it is given. */
public abstract class FactoryBase {
    public final Object source;

    public FactoryBase(Object source) {
        this.source = source;
    }
}
