/*
 * A singleton dimension whose toString reads "Undefined".
 */
package unnamed;

/** The dimension of ViewSize.ZERO. */
public final class DefaultDimension extends SizeDimension {
    public static final DefaultDimension INSTANCE = new DefaultDimension();

    @Override
    public String toString() {
        return "Undefined";
    }
}
