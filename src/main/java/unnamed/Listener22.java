package unnamed;

/** Takes a session's name (DispatchTask 22). */
public interface Listener22 {
    void accept(String name);
}
