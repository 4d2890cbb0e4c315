package com.jalvalia.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The backend's date form: ISO-8601 in UTC with milliseconds, e.g. 2026-12-15T10:30:00.000Z. */
public final class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private DateUtils() {
    }

    private static SimpleDateFormat formatter() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String format(Date date) {
        return formatter().format(date);
    }

    public static Date parseTimestamp(String text) throws ParseException {
        return formatter().parse(text);
    }

    /** A Date from a reply value: epoch milliseconds or the backend's text form; else the value. */
    public static Object checkAndConvert(Object value) {
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        try {
            return parseTimestamp(value.toString());
        } catch (ParseException e) {
            return value;
        }
    }
}
