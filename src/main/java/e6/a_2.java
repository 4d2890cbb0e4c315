/*
 * Static logging helpers that prefix every tag with "TRuntime." through d and emit only when
 * android.util.Log reports the level as loggable for the prefixed tag. a and b log at debug with
 * String.format, c logs at error with a throwable, and e logs at info under the fixed name
 * CctTransportBackend.
 */
package e6;

import android.os.Build;
import android.util.Log;

import com.dordefen.menupilot.module.persistence.SchemaColumns;

public final class a_2 {

    public static void a(String tag, String format, Object arg) {
        tag = d(tag);
        // Checking isLoggable first skips the String.format work when debug output is off for the
        // tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void b(String tag, String format, Object... args) {
        tag = d(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static void c(String tag, String msg, Throwable t) {
        tag = d(tag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, t);
        }
    }


    public static void e(String format, Object arg) {
        String tag = d("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(format, arg));
        }
    }

    public static String d(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 the tag is cut to 23 characters
            String logTag = SchemaColumns.join("TRuntime.", tag);
            // Example: a 20-character tag gives a 29-character logTag ("TRuntime." is 9
            // characters), which is cut to its first 23.
            return logTag.length() > 23 ? logTag.substring(0, 23) : logTag;
        }
        // On API 26 and later the joined tag is returned at full length.
        return SchemaColumns.join("TRuntime.", tag);
    }
}
