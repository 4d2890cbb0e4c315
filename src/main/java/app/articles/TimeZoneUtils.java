/*
 * Describes time zones as maps holding the id, a city-style name, a localized GMT label, the
 * current offset and a display name. It does this either for the device's zone or for every zone
 * matching a search, with search results sorted by offset.
 */
package app.articles;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class TimeZoneUtils {
    public static Map<String, Object> getCurrentZoneInfo() {
        Locale locale = Locale.getDefault();
        Date date = new Date();
        TimeZone timeZone = TimeZone.getDefault();
        // Everything up to the last slash is dropped and underscores become spaces, so
        // America/Argentina/Buenos_Aires becomes Buenos Aires.
        String cityName = timeZone.getID().replaceAll(".*/", "").replaceAll("_", " ");
        return buildZoneInfo(timeZone, formatZoneName(locale, timeZone, date), cityName, timeZone.getOffset(date.getTime()));
    }

    public static ArrayList<Map<String, Object>> searchTimeZones(String query) {
        Locale locale = Locale.getDefault();
        Date date = new Date();
        String[] availableIDs = TimeZone.getAvailableIDs();
        ArrayList<Map<String, Object>> ret = new ArrayList();
        for (String zoneId : availableIDs) {
            TimeZone timeZone = TimeZone.getTimeZone(zoneId);
            // IDs without a slash are skipped, so only region/city style IDs are listed.
            if (zoneId.matches(".*/.*")) {
                String cityName = zoneId.replaceAll(".*/", "").replaceAll("_", " ");
                String formatZoneName = formatZoneName(locale, timeZone, date);
                // Names are lower-cased before the contains check but the query is not, and a null
                // query keeps every zone.
                if (query == null || cityName.toLowerCase().contains(query) || formatZoneName.toLowerCase().contains(query)) {
                    ret.add(buildZoneInfo(timeZone, formatZoneName, cityName, timeZone.getOffset(date.getTime())));
                }
            }
        }
        if (ret.size() > 0) {
            Collections.sort(ret, new OffsetComparator());
        }
        return ret;
    }

    public static String formatZoneName(Locale locale, TimeZone timeZone, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ZZZZ", locale);
        simpleDateFormat.setTimeZone(timeZone);
        String format = simpleDateFormat.format(date);
        BidiFormatter instance = BidiFormatter.getInstance();
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == 1;
        // The label is wrapped with direction marks for the locale's text direction (1 means
        // right-to-left), so it shows correctly inside bidirectional text.
        return instance.unicodeWrap(format, isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
    }

    public static Map<String, Object> buildZoneInfo(TimeZone timeZone, String gmt, String name, int offset) {
        Map<String, Object> hashMap = new HashMap();
        hashMap.put("id", timeZone.getID());
        hashMap.put("name", name);
        hashMap.put("gmt", gmt);
        // The offset is in milliseconds at the current instant, so it includes any daylight saving
        // now in effect; for example, UTC+05:30 gives 19800000.
        hashMap.put("offset", offset);
        hashMap.put("tz_name", timeZone.getDisplayName());
        return hashMap;
    }

    public static final class OffsetComparator implements Comparator {
        public final boolean isComparable(Object obj) {
            return obj != null && (obj instanceof Comparable);
        }

        @Override
        public final int compare(Object first, Object second) {
            Object firstOffset = ((Map) first).get("offset");
            Object secondOffset = ((Map) second).get("offset");
            // Entries without a comparable offset sort after those that have one, and two such
            // entries compare equal.
            if (!isComparable(firstOffset)) {
                return isComparable(secondOffset) ? 1 : 0;
            }
            if (isComparable(secondOffset)) {
                return ((Comparable) firstOffset).compareTo(secondOffset);
            }
            return -1;
        }
    }
}
