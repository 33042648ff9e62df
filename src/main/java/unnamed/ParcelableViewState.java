package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.customview.view.AbsSavedState;

/** A view's saved state over its super state (androidx AbsSavedState). */
public abstract class ParcelableViewState extends AbsSavedState {
    public ParcelableViewState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    public ParcelableViewState(Parcelable superState) {
        super(superState);
    }
}
