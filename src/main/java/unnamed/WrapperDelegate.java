/*
 * Adds nothing to DelegatingStoreBase; it only passes the source message to its constructor.
 */
package unnamed;

public final class WrapperDelegate extends DelegatingStoreBase {
    public WrapperDelegate(final LiteMessageBase source) {
        super(source);
    }
}
