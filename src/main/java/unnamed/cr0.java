package unnamed;

/** A dropdown list whose selection can be hidden. */
public abstract class cr0 {
    public abstract void setListSelectionHidden(boolean hidden);
}
