package unnamed;

/** A view's visibility state (as androidx.fragment keeps it). */
public enum ViewVisibility {
    VISIBLE,
    GONE,
    INVISIBLE
}
