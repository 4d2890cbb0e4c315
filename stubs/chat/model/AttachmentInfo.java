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
    /** A file's comment, type, length and (for a picture) its small preview in Base64. */
    public String comment;
    public String mimeType;
    public long size;
    public String thumbnail;
    /** A label shown beside the sender instead of the time, or the id of its string. */
    public String label;
    public int labelResId;
    /** The visitor's rating of the chat (1 sad, 2 neutral, 3 happy) and feedback. */
    public int rating;
    public String ratingMessage;
    /** An info message: what happened (ADDSUPPORTREP, TRANSFER, END_CHAT ...) and who took part. */
    public String operation;
    public Hashtable operationUser;
    public Hashtable supportRep;
    public Hashtable transferInfo;

    public AttachmentInfo(Hashtable table) {
        this.table = table;
        this.name = ChatUtils.asString(table.get("name"));
        this.fileId = ChatUtils.asString(table.get("fileid"));
        this.path = (String) table.get("path");
        this.url = (String) table.get("url");
        this.comment = ChatUtils.toStringOrNull(table.get("comment"));
        this.mimeType = ChatUtils.asString(table.get("type"));
        this.size = table.get("size") == null ? 0 : ChatUtils.toLong(table.get("size"));
        this.thumbnail = ChatUtils.toStringOrNull(table.get("thumbnail"));
        this.label = ChatUtils.toStringOrNull(table.get("label"));
        this.labelResId = table.get("label_res_id") == null ? 0 : ChatUtils.toInt(table.get("label_res_id"));
        this.rating = table.get("rating") == null ? 0 : ChatUtils.toInt(table.get("rating"));
        this.ratingMessage = ChatUtils.toStringOrNull(table.get("rating_message"));
        this.operation = ChatUtils.toStringOrNull(table.get("operation"));
        this.operationUser = (Hashtable) table.get("operation_user");
        this.supportRep = (Hashtable) table.get("support_rep");
        this.transferInfo = (Hashtable) table.get("transfer_info");
    }

    /** A file sent from this device, stored at path. */
    public AttachmentInfo(String mimeType, String url, long size, String name, String path, long time) {
        this.table = new Hashtable();
        table.put("type", mimeType);
        table.put("size", size);
        table.put("time", time);
        this.mimeType = mimeType;
        this.size = size;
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
