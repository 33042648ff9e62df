package unnamed;

/** A session acquired ahead of use from its {@link Manager} (DispatchTask 15). */
public final class PreacquiredSession {
    public Manager manager;
    public boolean released;
    public Object session;
    public Object eventDispatcher;
}
