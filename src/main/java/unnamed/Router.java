package unnamed;

/** Holds the current {@link Route} (DispatchTask 5). */
public final class Router {
    public Route route;
}
