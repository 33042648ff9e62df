/*
 * Wraps one string value; the static ZERO is zero written in base 36, which is the string "0".
 */
package unnamed;

public final class ConfigKeys {
    public static final String ZERO;
    public final String value;

    static {
        String str = Constants.VALUE;
        ZERO = Integer.toString(0, 36);
    }

    public ConfigKeys(String str) {
        this.value = str;
    }
}
