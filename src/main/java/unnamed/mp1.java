package unnamed;

/** Owner of a dropdown list (DropDownSelectionListener). */
public class mp1 {
    public cr0 A;
}
