/*
 * Adapts a popup spinner to the base helper's text-layout hook. applyTextLayout opens the
 * spinner's popup with the spinner's own text direction and alignment when it is not already
 * showing, and always reports true.
 */
package unnamed;

public final class EditTextHelper extends ViewHelperBase {
    public final PopupSpinner textView;
    public final Helper2 helper;

    public EditTextHelper(PopupSpinner spinner, PopupSpinner anchor, Helper2 helper2) {
        super(anchor);
        this.textView = spinner;
        this.helper = helper2;
    }

    @Override
    public final Helper3 getHelper() {
        return this.helper;
    }

    @Override
    public final boolean applyTextLayout() {
        PopupSpinner spinner = this.textView;
        // The check avoids calling show a second time on a popup that is already open.
        if (!spinner.getInternalPopup().isShowing()) {
            spinner.popup.show(spinner.getTextDirection(), spinner.getTextAlignment());
        }
        return true;
    }
}
