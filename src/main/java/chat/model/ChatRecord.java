/*
 * Represents one stored chat message, created either field by field or from a database cursor. The
 * cursor path reads plain columns directly and decodes three JSON text columns: RESPONDED_VALUE
 * into a map, META into an AttachmentInfo and MSGMETA into a CardContent. Each decode runs in its
 * own try block, so a bad value in one column leaves just that field null while the rest of the
 * row still loads.
 */
package chat.model;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

import app.articles.AppState;
import app.articles.ChatUtils;
import json.JsonParser;

public final class ChatRecord {

    /** A location card's place: its label, or null before one is picked. */
    public static final class Location {
        public final String label;

        public Location(String label) {
            this.label = label;
        }
    }

    /**
     * -1 marks a record with no database row id; only the cursor constructor sets a real _id.
     */
    public int id = -1;
    public String chatId;
    public long createTime;
    public boolean isBot;
    public String msgId;
    public CardContent msgMeta;
    public AttachmentInfo meta;
    public String convId;
    public Hashtable respondedValue;
    public String sender;
    public String senderName;
    public long startTime;
    public int status;
    public String text;
    public int type;

    /**
     * Values are stored as given with no checks, and id keeps -1.
     */
    public ChatRecord(String convId, String chatId, String sender, String senderName, String msgId, long startTime, long createTime,
                      int type, String text, int status, boolean isBot, Hashtable respondedValue, AttachmentInfo meta, CardContent msgMeta)
    {
        this.convId = convId;
        this.chatId = chatId;
        this.sender = sender;
        this.senderName = senderName;
        this.msgId = msgId;
        this.startTime = startTime;
        this.createTime = createTime;
        this.type = type;
        this.text = text;
        this.status = status;
        this.isBot = isBot;
        this.respondedValue = respondedValue;
        this.meta = meta;
        this.msgMeta = msgMeta;
    }

    /**
     * Reads the row the cursor is on; every named column must be in the query's projection.
     */
    public ChatRecord(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.chatId = cursor.getString(cursor.getColumnIndex("CHATID"));
        this.convId = cursor.getString(cursor.getColumnIndex("CONVID"));
        this.sender = cursor.getString(cursor.getColumnIndex("SENDER"));
        this.senderName = cursor.getString(cursor.getColumnIndex("DNAME"));
        this.msgId = cursor.getString(cursor.getColumnIndex("MSGID"));
        this.startTime = cursor.getLong(cursor.getColumnIndex("STIME"));
        this.createTime = cursor.getLong(cursor.getColumnIndex("CTIME"));
        this.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
        this.status = cursor.getInt(cursor.getColumnIndex("STATUS"));
        this.text = cursor.getString(cursor.getColumnIndex("TEXT"));
        // The flag is stored as an integer and only 1 means bot, so 0 or any other value reads as
        // false.
        this.isBot = cursor.getInt(cursor.getColumnIndex("IS_BOT")) == 1;
        String text = cursor.getString(cursor.getColumnIndex("RESPONDED_VALUE"));
        // An empty or null column skips parsing; a parse error or a non-map result is caught and
        // leaves respondedValue null.
        try {
            if (!TextUtils.isEmpty(text)) {
                this.respondedValue = (Hashtable) JsonParser.parse(text);
            }
        } catch (Exception ignored) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            if (AppState.loggingEnabled) {
            }
        }
        String text2 = cursor.getString(cursor.getColumnIndex("META"));
        try {
            if (!TextUtils.isEmpty(text2)) {
                Hashtable hashtableParse = (Hashtable) JsonParser.parse(text2);
                // The AttachmentInfo is built only when parsing produced a non-null map; otherwise
                // meta stays null.
                if (hashtableParse != null) {
                    this.meta = new AttachmentInfo(hashtableParse);
                }
            }
        } catch (Exception ignored) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            if (AppState.loggingEnabled) {
            }
        }
        String text3 = cursor.getString(cursor.getColumnIndex("MSGMETA"));
        try {
            // Same pattern for card content: empty text is skipped and any failure leaves msgMeta
            // null.
            if (!TextUtils.isEmpty(text3)) {
                Hashtable hashtableParse2 = (Hashtable) JsonParser.parse(text3);
                if (hashtableParse2 != null) {
                    this.msgMeta = new CardContent(hashtableParse2);
                }
            }
        } catch (Exception ignored) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            if (AppState.loggingEnabled) {
            }
        }
    }
}
