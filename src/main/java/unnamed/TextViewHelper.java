/*
 * Reads one styled attribute of a TextView and forwards it, along with the all-caps setting, to a
 * helper implementation created for that view.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper {
   public final TextView mView;
   public final AppCompatTextHelperBase mImpl;
   
   public TextViewHelper(TextView view) {
      mView = view;
      mImpl = new AppCompatTextHelperBase(view);
   }
   
   public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      final var context = mView.getContext();
      // The attributes are resolved against the view's theme with defStyleAttr and no default
      // style resource.
      TypedArray a = context.obtainStyledAttributes(attrs, Styleables.textViewAttrs, defStyleAttr, 0);
      boolean enabled;
      
      try {
         // Attribute 14 counts as enabled when it is not set.
         enabled = a.hasValue(14) ? a.getBoolean(14, true) : true;
      } finally {
         // Recycled in finally, so the TypedArray is returned even if reading throws.
         a.recycle();
      }
      
      setEnabled(enabled);
   }
   
   public final void setAllCaps(boolean allCaps) {
      ((TextHelperImpl) mImpl.impl).setAllCaps(allCaps);
   }
   
   public final void setEnabled(boolean enabled) {
      ((TextHelperImpl) mImpl.impl).setEnabled(enabled);
   }
}
