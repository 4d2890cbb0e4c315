/*
 * Stand-in for the embedded support-chat SDK's bot card meta (a message's widget, its inputs and
 * suggestions), which the tree lacks (the SDK's own repository cannot be reached). It keeps the
 * table it was read from, which toString() gives as JSON (the MSGMETA column of the SDK's messages
 * table).
 */
package chat.model;

import java.util.Hashtable;

import json.JsonParser;

public final class CardContent {
    public final Hashtable table;

    public CardContent(Hashtable table) {
        this.table = table;
    }

    @Override
    public String toString() {
        return JsonParser.toJson(table);
    }

    /** A calendar card's limits: dates, or day offsets from today ("+3", "-1"). */
    public static final class CalendarInfo {
        public String minDate;
        public String maxDate;
        /** Whether the range calendar's last day may be picked. */
        public boolean maxInclusive;
        /** "calendar" or "range-calendar". */
        public String type;
    }
}
