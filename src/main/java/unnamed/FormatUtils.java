/*
 * Turns a byte count into short text, stepping by 1024 per unit and keeping one decimal below ten.
 */
package unnamed;

import java.util.Locale;

/** Byte counts as short text, e.g. "512 B", "1.5 MB". */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static String formatSize(long bytes) {
        // Counts below 1024, negative ones included, print as whole bytes, e.g. 512 gives "512 B".
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Divides at least once, e.g. 1536 gives 1.5 KB; stops at TB, so 2^51 bytes reads "2048
        // TB".
        do {
            value /= 1024.0;
            unit++;
        } while (value >= 1024.0 && unit < units.length - 1);
        // Uses the default locale, so the decimal mark may be a comma.
        return String.format(Locale.getDefault(), value < 10.0 ? "%.1f %s" : "%.0f %s", value, units[unit]);
    }
}
