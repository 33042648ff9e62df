package unnamed;

/** Told when a {@link xi0} operation's view transition ended (TaskRunnable kind 6). */
public interface d73 {
    void c(xi0 operation);
}
