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
    /** Where the file is kept on this device. */
    public String path;
    /** The file's address: the server's for a received file, its local path for one sent from here. */
    public String url;

    public AttachmentInfo(Hashtable table) {
        this.table = table;
        this.name = ChatUtils.asString(table.get("name"));
        this.fileId = ChatUtils.asString(table.get("fileid"));
        this.path = (String) table.get("path");
        this.url = (String) table.get("url");
    }

    /** A file sent from this device, stored at path. */
    public AttachmentInfo(String mimeType, String url, long size, String name, String path, long time) {
        this.table = new Hashtable();
        table.put("type", mimeType);
        table.put("size", size);
        table.put("time", time);
        this.name = name;
        this.fileId = path;
        this.path = path;
        this.url = url != null ? url : path;
    }

    /** The meta as JSON, with the fields as they are now. */
    @Override
    public String toString() {
        Hashtable json = new Hashtable(table);
        for (Object[] field : new Object[][]{{"name", name}, {"fileid", fileId}, {"path", path}, {"url", url}}) {
            if (field[1] != null) {
                json.put(field[0], field[1]);
            }
        }
        return JsonParser.toJson(json);
    }
}
