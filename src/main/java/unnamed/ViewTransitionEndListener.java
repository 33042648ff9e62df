package unnamed;

/** Told when a {@link FragmentViewOperation} operation's view transition ended (TaskRunnable kind 6). */
public interface ViewTransitionEndListener {
    void onTransitionEnded(FragmentViewOperation operation);
}
