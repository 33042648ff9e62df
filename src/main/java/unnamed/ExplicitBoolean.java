/*
 * Boolean that also records whether it was explicitly set, so an unset value differs from an
 * explicit false. toBundle writes a type tag of 0 plus both fields under short keys. Equality and
 * hashing use both fields.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ExplicitBoolean extends BundleableBase {
    public static final String FIELD_FLAG_KEY;
    public static final String FIELD_VALUE_KEY;
    public final boolean isSet;
    public final boolean value;

    static {
        // Reading this field makes sure Constants is initialized first
        String constants = Constants.VALUE;
        // Keys are the base-36 forms of 1 and 2, giving "1" and "2".
        FIELD_FLAG_KEY = Integer.toString(1, 36);
        FIELD_VALUE_KEY = Integer.toString(2, 36);
    }

    /**
     * Unset state: isSet is false and value defaults to false.
     */
    public ExplicitBoolean() {
        this.isSet = false;
        this.value = false;
    }

    public ExplicitBoolean(boolean z) {
        this.isSet = true;
        this.value = z;
    }

    @Override
    public final boolean isSet() {
        return this.isSet;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Type tag 0 goes under the base class's shared key, alongside this class's two field
        // keys.
        bundle.putInt(BundleableBase.TYPE_KEY, 0);
        bundle.putBoolean(FIELD_FLAG_KEY, this.isSet);
        bundle.putBoolean(FIELD_VALUE_KEY, this.value);
        return bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ExplicitBoolean) {
            ExplicitBoolean booleanExplicit = (ExplicitBoolean)o;
            // Two unset instances are equal, but an unset one never equals an explicit false.
            return this.value == booleanExplicit.value && this.isSet == booleanExplicit.isSet;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.isSet, this.value);
    }
}
