package unnamed;

/** The shake-gesture setting: the mode, and whether the user chose it. */
public final class ShakeSettings {
    public ShakeMode mode = ShakeMode.NONE;
    public boolean userSet;

    public final void setMode(ShakeMode mode, boolean userSet) {
        this.mode = mode;
        this.userSet = userSet;
    }
}
