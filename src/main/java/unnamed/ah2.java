package unnamed;

/** The player as the analytics collector sees it: h0 gives the current timeline (TaskRunnable kind 15). */
public interface ah2 {
    gf3 h0();
}
