package unnamed;

/** The delegate a ServiceHolder keeps. */
public class ServiceDelegate {
}
