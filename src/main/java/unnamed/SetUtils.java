package unnamed;

import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.Type;

/** Type helpers of gson's $Gson$Types (GenericArrayTypeImpl). */
public final class SetUtils {
    public static boolean equalsGenericArray(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeName(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
