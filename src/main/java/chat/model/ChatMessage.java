/*
 * One chat message with text, sender display name and optional metadata, read from a map and
 * serialized back to JSON. The metadata passes through MessageMeta in both directions, so it nests
 * as a JSON object.
 */
package chat.model;

import java.util.Hashtable;

import json.JsonParser;

public final class ChatMessage {
    public MessageMeta meta;
    public String senderName;
    public String text;

    public ChatMessage(Hashtable hashtable) {
        this.text = (String) hashtable.get("msg");
        this.senderName = (String) hashtable.get("dname");
        // Because Hashtable cannot hold null values, a present meta key always has a value; that
        // value must be a Hashtable.
        if (hashtable.containsKey("meta")) {
            this.meta = new MessageMeta((Hashtable) hashtable.get("meta"));
        }
    }

    @Override
    public final String toString() {
        Hashtable hashtable = new Hashtable<>();
        String text = this.text;
        if (text != null) {
            hashtable.put("msg", text);
        }
        String senderName = this.senderName;
        if (senderName != null) {
            hashtable.put("dname", senderName);
        }
        MessageMeta meta = this.meta;
        if (meta != null) {
            // toMap is stored instead of the MessageMeta object so the nested metadata is written
            // as a map.
            hashtable.put("meta", meta.toMap());
        }
        return JsonParser.toJson(hashtable);
    }

    public final String getText() {
        return this.text;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    public final MessageMeta getMeta() {
        return this.meta;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
