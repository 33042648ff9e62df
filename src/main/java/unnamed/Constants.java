package unnamed;

/** Shared constants; each user adds the ones it reads. */
public final class Constants {
    public static final String TAG = "Constants";
    /** Read in the static blocks of ConfigKeys and ExplicitBoolean. */
    public static final String VALUE = "";
    /** Read in the static block of TimedSample. */
    public static final String info = "";
}
