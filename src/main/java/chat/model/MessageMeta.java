/*
 * Describes how a bot message expects a reply: an input format, a field name, whether it may be
 * skipped, suggestion values and an optional input card. MessageMeta and its InputCard both read
 * from a parsed map and write back through toMap, which toString turns into JSON. toMap always
 * writes skippable and maxlength even when the source map lacked them, so a round trip adds false
 * and 0.
 */
package chat.model;

import java.util.ArrayList;
import java.util.Hashtable;

import json.JsonParser;

public final class MessageMeta {
    public String fieldName;
    public String format;
    public InputCard inputCard;
    public boolean skippable;
    public ArrayList suggestions;

    public MessageMeta(Hashtable map) {
        if (map.containsKey("input_card")) {
            this.inputCard = new InputCard((Hashtable) map.get("input_card"));
        }
        // Suggestions, format and field name are cast without type checks; a value of another type
        // throws ClassCastException.
        this.suggestions = (ArrayList) map.get("suggestions");
        this.format = (String) map.get("format");
        this.fieldName = (String) map.get("field_name");
        if (map.containsKey("skippable")) {
            // The value must be a Boolean; a string such as "true" fails the cast.
            this.skippable = ((Boolean) map.get("skippable")).booleanValue();
        }
    }

    public final Hashtable toMap() {
        Hashtable map = new Hashtable();
        String str = this.format;
        if (str != null) {
            map.put("format", str);
        }
        // Written every time, since a primitive boolean has no absent state.
        map.put("skippable", Boolean.valueOf(this.skippable));
        String str2 = this.fieldName;
        if (str2 != null) {
            map.put("field_name", str2);
        }
        InputCard inputCard = this.inputCard;
        if (inputCard != null) {
            map.put("input_card", inputCard.toMap());
        }
        ArrayList arrayList = this.suggestions;
        if (arrayList != null) {
            map.put("suggestions", arrayList);
        }
        return map;
    }

    public final InputCard getInputCard() {
        return this.inputCard;
    }

    public final ArrayList getSuggestions() {
        return this.suggestions;
    }

    @Override
    public final String toString() {
        return JsonParser.toJson(toMap());
    }

    /**
     * Non-static inner class, so it can be created only through a MessageMeta instance, as the
     * enclosing constructor does.
     */
    public final class InputCard {
        public int maxLength;
        public ArrayList options;
        public String placeholder;
        public String type;
        public String visibility;

        public InputCard(Hashtable hashtable) {
            this.visibility = (String) hashtable.get("visibility");
            if (hashtable.containsKey("maxlength")) {
                // maxlength must arrive as an Integer; a Long or string value fails the cast, and
                // an absent key leaves 0.
                this.maxLength = ((Integer) hashtable.get("maxlength")).intValue();
            }
            this.options = (ArrayList) hashtable.get("options");
            this.placeholder = (String) hashtable.get("placeholder");
            this.type = (String) hashtable.get("type");
        }

        public final Hashtable toMap() {
            Hashtable map = new Hashtable();
            String str = this.visibility;
            if (str != null) {
                map.put("visibility", str);
            }
            // Always written, so a card parsed without a limit serializes with maxlength 0.
            map.put("maxlength", Integer.valueOf(this.maxLength));
            ArrayList arrayList = this.options;
            if (arrayList != null) {
                map.put("options", arrayList);
            }
            String str2 = this.placeholder;
            if (str2 != null) {
                map.put("placeholder", str2);
            }
            String str3 = this.type;
            if (str3 != null) {
                map.put("type", str3);
            }
            return map;
        }

        public final String getType() {
            return this.type;
        }

        @Override
        public final String toString() {
            return JsonParser.toJson(toMap());
        }
    }
}
