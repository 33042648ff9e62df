package unnamed;

/** Shared constants; each user adds the ones it reads. */
public final class Constants {
    public static final String TAG = "Constants";
}
