package unnamed;

/** A fragment view operation; holder.viewModel is the view model that completes it (TaskRunnable kind 6). */
public final class FragmentViewOperation {
    public Holder holder;

    public static final class Holder {
        public Object viewModel;
    }
}
