/*
 * Wraps a stored message by passing it straight to the base class constructor.
 */
package unnamed;

public final class DelegatingStore extends DelegatingStoreBase {
   public DelegatingStore(StoredMessage message) {
      super(message);
   }
}
