package unnamed;

/** The connection a ServiceConnectionState keeps. */
public class ServiceConnectionBinder {
}
