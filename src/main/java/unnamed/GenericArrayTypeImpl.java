/*
 * Implements reflection's GenericArrayType around one component type, so Gson's type helpers can
 * compare, hash and print array types built at runtime.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * Equality is decided by $Gson$Types.equals against any GenericArrayType; the hash uses
 * only the component type.
 */
public final class GenericArrayTypeImpl implements GenericArrayType{
    public final Type componentType;

    public GenericArrayTypeImpl(Type type0) {
        super();
        this.componentType = type0;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GenericArrayType && $Gson$Types.equals(this, ((GenericArrayType)obj));
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        // Formats the component with Gson's type formatter and appends a single []; deeper arrays
        // nest their own suffix through the component.
        return $Gson$Types.typeToString(this.componentType) + "[]";
    }
}
