package unnamed;

/** Takes a session's name (DispatchTask 22). */
public interface SessionNameListener {
    void accept(String name);
}
