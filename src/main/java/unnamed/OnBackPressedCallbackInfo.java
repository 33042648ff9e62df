package unnamed;

import java.util.Objects;

public final class OnBackPressedCallbackInfo {
    public final BackPressedCallback callback;
    public final CallbackOwner owner;

    /**
     * @param callback Never null.
     */
    public OnBackPressedCallbackInfo(BackPressedCallback callback,
                                     CallbackOwner owner) {
        super();
        this.callback = Objects.requireNonNull(callback);
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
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
        result = (31 * result) + ((owner == null) ? 0 : owner.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + callback + ", owner=" + owner + ')';
    }
}
