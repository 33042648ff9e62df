/*
 * Supplies an object on demand through provide; the returned value comes from the implementation.
 */
package unnamed;

public interface ObjectProvider {
    Object provide();
}
