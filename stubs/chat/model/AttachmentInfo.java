/*
 * Stand-in for the embedded support-chat SDK's message meta (a file's or an info message's
 * details), which the tree lacks (the SDK's own repository cannot be reached). It keeps the table
 * it was read from, which toString() gives as JSON (the META column of the SDK's messages table).
 */
package chat.model;

import java.util.Hashtable;

import app.articles.ChatUtils;
import json.JsonParser;

public final class AttachmentInfo {
    public final Hashtable table;
    /** The file's name. */
    public String name;
    /** The file's id: the server's for a received file, its local path for one sent from here. */
    public String fileId;

    public AttachmentInfo(Hashtable table) {
        this.table = table;
        this.name = ChatUtils.asString(table.get("name"));
        this.fileId = ChatUtils.asString(table.get("fileid"));
    }

    /** A file sent from this device, stored at path. */
    public AttachmentInfo(String mimeType, String url, long size, String name, String path, long time) {
        this.table = new Hashtable();
        table.put("type", mimeType);
        if (url != null) {
            table.put("url", url);
        }
        table.put("size", size);
        table.put("name", name);
        table.put("path", path);
        table.put("fileid", path);
        table.put("time", time);
        this.name = name;
        this.fileId = path;
    }

    @Override
    public String toString() {
        return JsonParser.toJson(table);
    }
}
