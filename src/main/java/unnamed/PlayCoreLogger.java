/*
 * Serves both as a set of named constants and as a logger that prefixes formatted messages with
 * its tag before writing them under the PlayCore log tag. The type byte decides toString: the
 * constants built with types 0, 1 and 2 print their label, while the logger constructors set 5 or
 * 3 and fall back to Object's toString. buildUrl treats the tag as a base URI.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

public final class PlayCoreLogger implements PlayCoreCallback {
    public static final PlayCoreLogger ENABLED = new PlayCoreLogger("ENABLED", (byte) 0);
    public static final PlayCoreLogger DISABLED = new PlayCoreLogger("DISABLED", (byte) 0);
    public static final PlayCoreLogger DESTROYED = new PlayCoreLogger("DESTROYED", (byte) 0);
    public static final PlayCoreLogger TINK = new PlayCoreLogger("TINK", (byte) 1);
    public static final PlayCoreLogger CRUNCHY = new PlayCoreLogger("CRUNCHY", (byte) 1);
    public static final PlayCoreLogger NO_PREFIX = new PlayCoreLogger("NO_PREFIX", (byte) 1);
    public static final PlayCoreLogger SHA256 = new PlayCoreLogger("SHA256", (byte) 2);
    public static final PlayCoreLogger SHA384 = new PlayCoreLogger("SHA384", (byte) 2);
    public static final PlayCoreLogger SHA512 = new PlayCoreLogger("SHA512", (byte) 2);
    public final byte type;
    public final String tag;

    // Prefixes the label with the process uid and pid.
    public PlayCoreLogger(String label) {
        this.type = (byte)5;
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
        StringBuilder builder = new StringBuilder();
        builder.append("UID: [").append(myUid).append("]  PID: [").append(myPid);
        // Example: uid 10123, pid 456 and label X give the tag UID: [10123]  PID: [456] X, with
        // two spaces before PID.
        this.tag = builder.append("] ").toString().concat(label);
    }

    public PlayCoreLogger() {
        this.type = (byte)3;
        ConfigValue prefixConfig = ConfigDefaults.DEFAULT_PREFIX;
        // The default constructor takes its tag from the ConfigDefaults prefix value, which must
        // be a String or the cast throws ClassCastException.
        this.tag = (String)prefixConfig.getValue();
    }

    public PlayCoreLogger(String label, byte type) {
        this.type = type;
        this.tag = label;
    }

    public String buildUrl(Map<String, String> paramsMap) {
        Uri.Builder uriBuilder = Uri.parse(this.tag).buildUpon();

        // Parameters are appended in the map's iteration order, after any query already present in
        // the tag.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return uriBuilder.build().toString();
    }

    public static String formatMessage(String prefix, String template, Object... args) {
        String formattedMsg = template;

        // With no arguments the template is used as is, so a literal percent sign in it stays
        // untouched.
        if (args.length > 0) {
            try {
                formattedMsg = String.format(Locale.US, template, args);
            } catch (IllegalFormatException e) {
                // Example: template a %d with the argument x fails to format, so the message
                // becomes a %d [x], and the result is the prefix, a spaced colon, then that text.
                Log.e("PlayCore", "Unable to format " + template, e);

                StringBuilder builder = new StringBuilder(formattedMsg);
                builder.append(" [");
                builder.append(TextUtils.join(", ", args));
                builder.append("]");

                formattedMsg = builder.toString();
            }
        }

        StringBuilder finalMsg = new StringBuilder();
        finalMsg.append(prefix);
        finalMsg.append(" : ");
        finalMsg.append(formattedMsg);

        return finalMsg.toString();
    }

    public void error(String message, Object... args) {
        // Levels 6, 4 and 5 are Android's ERROR, INFO and WARN. The check uses the fixed PlayCore
        // tag, and formatting is skipped when that level is off.
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(tag, message, args));
        }
    }

    public void errorWithException(RemoteException exception, String message, Object... args) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(tag, message, args), exception);
        }
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(tag, message, args));
        }
    }

    @Override public void onResult(Throwable result) {
        // Failures are forwarded to the shared registry logger with this tag; successful results
        // are ignored.
        SettingsRegistry.INSTANCE.logger.error(tag, result);
    }

    @Override public void onResult(Object result) {
    }

    public void warn(String message, Object... args) {
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", formatMessage(tag, message, args));
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                return this.tag;
            default:
                return super.toString();
        }
    }
}
