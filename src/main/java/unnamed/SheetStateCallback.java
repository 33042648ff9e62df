/*
 * Listens to a bottom sheet's state so that its dialog is cancelled when the sheet becomes hidden.
 * Cancel, unlike dismiss, also fires the dialog's cancel listener.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
   public final BottomSheetDialog dialog;

   public SheetStateCallback(BottomSheetDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onStateChanged(View view, int state) {
      // cancel the dialog once the sheet is hidden
      if (state == BottomSheetBehavior.STATE_HIDDEN) {
         this.dialog.cancel();
      }

   }

   /**
    * Slide offsets are ignored; only the final hidden state matters.
    */
   @Override
   public final void onSlide(View view, float slideOffset) {
   }
}
