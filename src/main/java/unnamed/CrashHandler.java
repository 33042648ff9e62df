package unnamed;

/** Records non-fatal exceptions through its controller (DispatchTask 13). */
public final class CrashHandler {
    public CrashController controller;
}
