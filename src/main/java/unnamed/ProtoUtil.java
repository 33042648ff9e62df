/*
 * Appends four strings in order and returns the same builder.
 */
package unnamed;

/** String building helpers. */
public final class ProtoUtil {
    public static StringBuilder appendFields(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }
}
