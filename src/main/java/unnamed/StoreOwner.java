package unnamed;

/** The owner a ProxyCallback delegates to. */
public class StoreOwner {
}
