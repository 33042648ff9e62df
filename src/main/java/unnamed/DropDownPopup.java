package unnamed;

/** Owner of a dropdown list (DropDownSelectionListener). */
public class DropDownPopup {
    public DropDownList dropDownList;
}
