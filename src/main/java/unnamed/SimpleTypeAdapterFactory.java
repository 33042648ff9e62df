/*
 * Gson adapter factory that returns its one held adapter only for the types selected by kind, and
 * null for everything else.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class SimpleTypeAdapterFactory implements AdapterFactory {
    public final byte kind;
    public final Adapter adapter;

    public SimpleTypeAdapterFactory(Adapter adapter, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Adapter create(JsonEncoder jsonEncoder, TypeToken typeToken) {
        switch (this.kind) {
            case 0:
                // Kind 0 matches only the exact raw type Number, so subclasses such as Integer get
                // null.
                if (typeToken.a != Number.class) {
                    return null;
                }
                // A held adapter of the wrong type makes these casts throw a ClassCastException.
                return (NumberAdapter) this.adapter;
            default:
                // Any kind other than 0 matches exactly Calendar or GregorianCalendar.
                Class rawType = typeToken.a;
                if (rawType == Calendar.class || rawType == GregorianCalendar.class) {
                    return (CalendarAdapter) this.adapter;
                }
                return null;
        }
    }

    @Override
    public String toString() {
        // Only kind 1 gets a descriptive string; kind 0 and any other value fall back to Object's
        // toString, although create treats them as the calendar case.
        switch (this.kind) {
            case 1:
                return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + ((CalendarAdapter) this.adapter) + "]";
            default:
                return super.toString();
        }
    }
}
