/*
 * Gathers static helpers for Base64 text, date formatting and parsing, clamping and null-tolerant
 * equality, and implements StackTraceTrimmer by collapsing runs of repeated frames. Each date
 * method builds a new SimpleDateFormat per call: formatNow and formatTimestamp use UTC with a
 * fixed pattern, while formatTimestampWith and parseTimeMillis use the caller's pattern in the
 * default locale.
 */
package app.trace;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsHelper implements StackTraceTrimmer {
    public static final AnalyticsHelper defaultInstance = new AnalyticsHelper();
    public static final AnalyticsHelper secondaryInstance = new AnalyticsHelper();
    public static Thread thread = null;
    public static String[] relativeTimeStrings = new String[]{"s", "1m ago", "m", "1h ago", "h", "Yesterday", "d", "Last week", " weeks", "Last month", " months", "Last year", " secs"};

    /**
     * Encodes each group of up to three bytes as four characters from the standard alphabet and
     * pads a short final group with '='. E.g. the single byte 0x4D gives 'T' (its top six bits,
     * 19) and 'Q' (its low two bits shifted up, 16), then "==", so "TQ==".
     */
    public static String encodeBase64(final byte[] array) {
        final int length = array.length;
        final int groups = length / 3 + 1;
        final StringBuffer sb = new StringBuffer(groups * 4);
        for (int i = 0; i < length; ++i) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(array[i] >> 2 & 0x3F));
            int second = array[i] << 4 & 0x3F;
            ++i;
            if (i < length) {
                second |= (array[i] >> 4 & 0xF);
            }
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(second));
            if (i < length) {
                int third = array[i] << 2 & 0x3F;
                ++i;
                if (i < length) {
                    third |= (array[i] >> 6 & 0x3);
                }
                sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(third));
            }
            else {
                // Only one byte was left, so i is moved past the end and both the third and the
                // fourth characters become '='.
                ++i;
                sb.append('=');
            }
            if (i < length) {
                sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(array[i] & 0x3F));
            }
            else {
                sb.append('=');
            }
        }
        final String string = sb.toString();
        final int length2 = string.length();
        final byte[] bytes = new byte[length2];
        // Every character is ASCII, so the casts to byte and back in these two loops leave the
        // text unchanged.
        for (int j = 0; j < length2; ++j) {
            bytes[j] = (byte)string.charAt(j);
        }
        final StringBuffer result = new StringBuffer();
        for (int k = 0; k < length2; ++k) {
            result.append((char)bytes[k]);
        }
        return result.toString();
    }

    public static final String formatNow() {
        final Calendar instance = Calendar.getInstance();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String format = simpleDateFormat.format(instance.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(calendar.time)");
        return format;
    }

    public static final long parseTimeMillis(final String text, final String pattern) {
        try {
            final Calendar instance = Calendar.getInstance();
            // Uses the default time zone, and a ParseException is rethrown unchecked through
            // sneakyRethrow rather than wrapped.
            instance.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text));
            return instance.getTimeInMillis();
        }
        catch (final Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    public static final String formatTimestamp(final Long value) {
        final Calendar instance = Calendar.getInstance();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A null value fails here with NullPointerException, unlike formatTimestampWith, which
        // treats null as the current time.
        value.longValue();
        instance.setTimeInMillis(value);
        final String format = simpleDateFormat.format(instance.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(calendar.time)");
        return format;
    }

    public static final String formatTimestampWith(final Long value, final String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "format");
        final Calendar instance = Calendar.getInstance();
        // With a null value the calendar keeps the current time, so the result shows the current
        // time in the default time zone.
        if (value != null) {
            value.longValue();
            instance.setTimeInMillis(value);
        }
        final String format = new SimpleDateFormat(pattern, Locale.getDefault()).format(instance.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(calendar.time)");
        return format;
    }

    // Collapses sequences of frames that repeat one after another, e.g. from recursion.
    @Override
    public StackTraceElement[] trim(final StackTraceElement[] array) {
        // hashMap records, for each frame, the index where it was last met as a cycle start, so
        // meeting it again at i suggests a cycle of length i - start.
        final HashMap<StackTraceElement, Integer> hashMap = new HashMap<StackTraceElement, Integer>();
        final StackTraceElement[] array2 = new StackTraceElement[array.length];
        int count = 0;
        int repeats = 1;
        int i = 0;
        while (i < array.length) {
            final StackTraceElement key = array[i];
            final Integer previous = hashMap.get(key);
            boolean repeating = false;
            if (previous != null) {
                final int start = previous;
                final int length = i - start;
                // A cycle that would run past the end of the array is not counted as a repeat,
                // even when its visible part matches.
                if (i + length <= array.length) {
                    repeating = true;
                    for (int k = 0; k < length; ++k) {
                        if (!array[start + k].equals(array[i + k])) {
                            repeating = false;
                            break;
                        }
                    }
                }
            }
            int last = i;
            if (repeating) {
                final int length = i - previous;
                // repeats counts the passes of the current cycle kept so far. E.g. frames A,B
                // repeated 15 times (30 frames) keep the first pass plus nine copies, 20 frames in
                // all; the last five passes are still stepped over but not copied.
                if (repeats < 10) {
                    System.arraycopy(array, i, array2, count, length);
                    count += length;
                    ++repeats;
                }
                last = i + length - 1;
            }
            else {
                array2[count++] = array[i];
                // Any frame that does not start a repeat resets the count, so a later run of the
                // same cycle is again kept up to the limit.
                repeats = 1;
            }
            hashMap.put(key, i);
            i = last + 1;
        }
        final StackTraceElement[] array3 = new StackTraceElement[count];
        System.arraycopy(array2, 0, array3, 0, count);
        // When no frame was dropped, the input array itself is returned.
        if (count < array.length) {
            return array3;
        }
        return array;
    }

    public static int clamp(int n, final int min, final int max) {
        if (n < min) {
            n = min;
        }
        else if (n > max) {
            n = max;
        }
        return n;
    }

    public static boolean equalsNullable(final Object o, final Object o2) {
        // Two nulls compare equal; a null first argument with a non-null second gives false;
        // otherwise o.equals(o2) decides.
        if (o != o2) {
            if (o == null) {
                return false;
            }
            if (!o.equals(o2)) {
                return false;
            }
        }
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable thrown) throws T {
        // Because the cast is unchecked, T is inferred as RuntimeException at the call site and
        // the original Throwable escapes unchanged. The RuntimeException return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
