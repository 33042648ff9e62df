/*
 * Abstract base that passes null to its parent's constructor and defines NONE as 0.
 */
package unnamed;

public abstract class BaseMessageFactory extends FactoryBase implements FactoryContract {
    public static final int NONE = 0;

    protected BaseMessageFactory() {
        super(null);
    }
}
