package unnamed;

import android.view.View;

/**
 * Ties sheet state changes to the dialog; every other state is ignored.
 */
public final class SheetStateCallback extends SheetCallbackBase {
   public final DialogCanceller dialog;

   public SheetStateCallback(DialogCanceller dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onStateChanged(View view, int state) {
      // cancel the dialog once the sheet enters state 5
      if (state == 5) {
         this.dialog.cancel();
      }

   }
}
