/*
 * Recreates parcelled state objects for the framework. Only kind 4 is handled, as SavedState; both
 * methods throw IllegalStateException naming any other kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator by kind; kind 4 makes a SavedState. */
public final class ViewStateCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ViewStateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 4:
                return new SavedState(parcel, classLoader);
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Without a class loader, the SavedState constructor is given null.
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 4:
                // The array is typed SavedState[], so callers can use it as a SavedState array.
                return new SavedState[size];
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
