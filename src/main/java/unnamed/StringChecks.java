package unnamed;

import kotlin.text.StringsKt;

/** kotlin's String.equals(ignoreCase) and startsWith(ignoreCase). */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
