package unnamed;

/** A dropdown list whose selection can be hidden. */
public abstract class DropDownList {
    public abstract void setListSelectionHidden(boolean hidden);
}
