/*
 * Holds two mutually exclusive booleans; construction rejects the case where both are true.
 */
package unnamed;

public class ConstraintFlags {

    public static final ChannelConfig DEFAULT = new ChannelConfig(-1, false, false);

    public final boolean isForced;
    public final boolean isHidden;

    static {
        new ConstraintFlags(-1, true, false);

        new ConstraintFlags(76, false, true);

        new ConstraintFlags(64, false, true);
    }

    public ConstraintFlags(int deviceIdleConstraint, boolean isForced, boolean isHidden) {
        super();
        this.isForced = isForced;
        this.isHidden = isHidden;
        // After the log call, throw null raises a NullPointerException, so forced and hidden
        // together never yield an instance.
        if(isForced && isHidden) {
            Logger.error("Failed requirement.");
            throw null;
        }
    }
}
