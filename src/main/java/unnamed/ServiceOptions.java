package unnamed;

/** The options of a ServiceHolder. */
public class ServiceOptions {
}
