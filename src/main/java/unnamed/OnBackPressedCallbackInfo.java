/*
 * Value pairing a back-press callback with an optional LifecycleOwner. Equality and hashing use
 * both fields, so two infos match only when callback and owner each compare equal.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class OnBackPressedCallbackInfo {
    public final OnBackPressedCallback callback;
    public final LifecycleOwner owner;

    /**
     * @param callback Never null.
     */
    public OnBackPressedCallbackInfo(OnBackPressedCallback callback,
                                     LifecycleOwner owner) {
        super();
        this.callback = Objects.requireNonNull(callback);
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // The class is final, so the instanceof check admits only this exact type.
        if(!(other instanceof OnBackPressedCallbackInfo)) {
            return false;
        }
        final OnBackPressedCallbackInfo otherObj = (OnBackPressedCallbackInfo) other;
        if(!AndroidUtils.equalsNullSafe(callback, otherObj.callback)) {
            return false;
        }
        if(!AndroidUtils.equalsNullSafe(owner, otherObj.owner)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = callback.hashCode();
        // A null owner contributes 0, so a callback with hash h and no owner hashes to 31*h.
        result = (31 * result) + ((owner == null) ? 0 : owner.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Produces, for example, OnBackPressedCallbackInfo(callback=X, owner=null) when no owner
        // is set.
        return "OnBackPressedCallbackInfo(callback=" + callback + ", owner=" + owner + ')';
    }
}
