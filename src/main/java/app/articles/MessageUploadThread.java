/*
 * Uploads one chat attachment as a multipart/form-data POST on a background thread and keeps the
 * message's stored status in step with the upload. run sets the headers, marks the message in
 * progress, and works out the content type and expected length. fileUploader then writes the text
 * fields and the file part to the connection's stream, checking FileUploadManager for cancellation
 * and posting ProgressUpdateRunnable steps. The response code decides whether update stores SENT
 * or FAILURE, and release closes the shared streams afterwards. run must set outputStream and
 * contentType before fileUploader reads them.
 */
package app.articles;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.CharBuffer;
import java.util.concurrent.ThreadPoolExecutor;

import app.chat.UiUtils;
import app.livechat.LiveChatState;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import upload.FileUploadManager;

public final class MessageUploadThread extends Thread {
    public AttachmentInfo attachment;
    /**
     * SwA, the current time in milliseconds and SwA again; the same string must appear in the
     * Content-Type header and frame every part of the body.
     */
    public String boundary = textutils.StringBuilders.startWith("SwA").append(Long.toString(System.currentTimeMillis())).append("SwA").toString();
    public String contentType;
    /**
     * Holds the Content-Length line built by getLength; its capacity is fixed at 1024 chars.
     */
    public CharBuffer headerBuffer = CharBuffer.allocate(1024);
    public SalesIQChat chat;
    public FileInputStream fileInput = null;
    public String filePath;
    /**
     * When true, an extra filetype field with the value applogs is written and counted.
     */
    public boolean isAppLog = false;
    public ChatRecord message;
    public OutputStream outputStream = null;
    public String userAgent;

    public MessageUploadThread(String str, ChatRecord chatRecord, boolean z, SalesIQChat salesIQChat) {
        // Builds LiveDesk/1.1(device info;OS release), keeping the literal fallback release if
        // reading the platform value throws.
        StringBuilder builder = textutils.StringBuilders.startWith("LiveDesk/1.1(").append(UiUtils.getDeviceInfo().trim()).append(";");
        String release = "9";
        try {
            release = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        this.userAgent = builder.append(release.trim()).append(")").toString();
        this.filePath = str;
        this.message = chatRecord;
        this.isAppLog = z;
        this.chat = salesIQChat;
        // The attachment metadata comes from the message, and its name supplies the uploaded
        // filename.
        this.attachment = chatRecord.meta;
    }

    public final void fileUploader() throws Exception {
        // All text fields go out through writeTextPart before the file part, each framed by the
        // same boundary.
        writeTextPart("client_message_id", this.message.msgId, this.outputStream, this.boundary);
        writeTextPart("session_id", ChatUtils.getSessionId(), this.outputStream, this.boundary);
        writeTextPart("sender", this.message.sender, this.outputStream, this.boundary);
        writeTextPart("chid", this.message.chatId, this.outputStream, this.boundary);
        writeTextPart("mod", "att", this.outputStream, this.boundary);
        writeTextPart("msgid", this.message.msgId, this.outputStream, this.boundary);
        writeTextPart("sid", ChatUtils.getSessionId(), this.outputStream, this.boundary);
        if (this.isAppLog) {
            writeTextPart("filetype", "applogs", this.outputStream, this.boundary);
        }
        writeTextPart("visitorid", ChatUtils.getVisitorId(this.message.chatId), this.outputStream, this.boundary);
        writeTextPart("dname", this.message.senderName, this.outputStream, this.boundary);
        File file = new File(this.filePath);
        this.fileInput = new FileInputStream(file);
        // The file length, as an int, is the base for the progress boundaries below.
        int length = (int) file.length();
        // Spaces in the attachment name become underscores; only this filename line is encoded as
        // UTF-8.
        String replace = this.attachment.name.replace(' ', '_');
        FileInputStream fileInputStream = this.fileInput;
        OutputStream outputStream = this.outputStream;
        String str = this.boundary;
        String str2 = this.contentType;
        outputStream.write(("--" + str + "\r\n").getBytes());
        outputStream.write(("content-disposition:form-data;name=\"file\";filename=\"" + replace + "\"\r\n").getBytes("UTF-8"));
        outputStream.write("Content-Transfer-Encoding: binary\r\n".getBytes());
        outputStream.write(("Content-Type:" + str2 + "\r\n").getBytes());
        outputStream.write("\r\n".getBytes());
        byte[] bArr = new byte[4096];
        int i = 0;
        boolean z = false;
        int i3 = 1;
        // Progress is reported in steps of a twentieth of the file size.
        while (true) {
            int read = fileInputStream.read(bArr);
            if (read == -1) {
                break;
            }
            // Each chunk is written only while FileUploadManager still lists this path as
            // uploading; otherwise the exception ends the upload and run stores FAILURE.
            if (FileUploadManager.getInstance().isUploading(this.filePath)) {
                outputStream.write(bArr, 0, read);
                outputStream.flush();
                i += read;
                // Step i3 is posted once, while the total is still within i3 * length / 20.
                // Reaching that boundary moves to the next step and clears z. Step 1 is never
                // posted because the check requires i3 other than 1.
                if (i3 != 1 && i <= (i3 * length) / 20 && !z) {
                    if (FileUploadManager.getInstance().getListener(this.filePath) != null) {
                        // The step is passed by value to ProgressUpdateRunnable, which calls the
                        // listener later on the session handler.
                        LiveChatState.activeSession.handler.post(new ProgressUpdateRunnable(this, i3));
                    }
                    z = true;
                } else if (i >= (i3 * length) / 20) {
                    i3++;
                    z = false;
                }
            } else {
                throw new Exception("upload cancelled");
            }
        }
        // The CRLF after the file bytes and the closing boundary with two trailing dashes end the
        // body; totalSendingMsg counts these same two pieces.
        outputStream.write("\r\n".getBytes());
        outputStream.write(("--" + this.boundary + "--").getBytes());
        outputStream.flush();
    }

    /**
     * Appends a Content-Length line with the given value and a CRLF to headerBuffer; nothing is
     * returned.
     */
    public final void getLength(String str) {
        this.headerBuffer.put("Content-Length");
        this.headerBuffer.put(": ");
        this.headerBuffer.put(str);
        this.headerBuffer.put("\r\n");
    }

    /**
     * Each stream is nulled after closing, so a second call does nothing; an exception from
     * closing the file skips closing the output stream.
     */
    public final void release() {
        try {
            if (this.fileInput != null) {
                this.fileInput.close();
                this.fileInput = null;
            }
            if (this.outputStream != null) {
                this.outputStream.close();
                this.outputStream = null;
            }
        } catch (Exception unused) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
    }

    // 39 and 33 are the lengths of the content type and transfer encoding lines of a text part.
    public final int sendingMsg(String str, String str2, String str3) {
        // Counts one text part as writeTextPart frames it: boundary line, disposition line, the
        // two fixed header lines, the blank CRLF, the value and its CRLF. With a 19-character
        // boundary, sendingMsg("mod", "att", boundary) is 23 + 43 + 39 + 33 + 2 + 3 + 2 = 145.
        int length = ("--" + str3 + "\r\n").length() + 0;
        length = ("content-disposition:form-data; name=\"" + str + "\"\r\n").length() + length + 39 + 33 + 2;
        return str2.length() + length + 2;
    }

    public final int totalSendingMsg() {
        // Adds up the listed text parts, the file part's header lines, the blank line after them,
        // the CRLF after the file and the closing boundary; run then adds the file length.
        int sendingMsg = sendingMsg("sender", this.message.sender, this.boundary) + 0;
        sendingMsg += sendingMsg("chid", this.message.chatId, this.boundary);
        sendingMsg += sendingMsg("mod", "att", this.boundary);
        sendingMsg += sendingMsg("msgid", this.message.msgId, this.boundary);
        if (this.isAppLog) {
            sendingMsg += sendingMsg("filetype", "applogs", this.boundary);
        }
        sendingMsg += sendingMsg("sid", ChatUtils.getSessionId(), this.boundary);
        sendingMsg += sendingMsg("visitorid", ChatUtils.getVisitorId(this.message.chatId), this.boundary);
        sendingMsg += sendingMsg("dname", this.message.senderName, this.boundary);
        String replace = this.attachment.name.replace(' ', '_');
        String str = this.boundary;
        String str2 = this.contentType;
        sendingMsg += ("--" + str + "\r\n").length();
        try {
            // The filename line is measured in UTF-8 bytes, as fileUploader writes it; if UTF-8
            // were unsupported, that line would simply not be counted.
            sendingMsg += ("content-disposition:form-data;name=\"file\";filename=\"" + replace + "\"\r\n").getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException unused) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
        sendingMsg += ("Content-Type:" + str2 + "\r\n").length();
        sendingMsg += "Content-Transfer-Encoding: binary\r\n".length();
        sendingMsg += "\r\n".length();
        sendingMsg += "\r\n".length();
        sendingMsg += ("--" + str + "--").length();
        return sendingMsg;
    }

    /**
     * Writes the new status to the message row with this MSGID, then broadcasts refreshchat with
     * the chat's m value as chid.
     */
    public final void update(String str, ZohoLDContract.MSGSTATUS mSGSTATUS) {
        ContentResolver contentResolver = LiveChatState.activeSession.context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", Integer.valueOf(mSGSTATUS.value()));
        contentResolver.update(ZohoLDContract.d_2.a, contentValues, "MSGID=?", new String[]{str});
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", this.chat.m);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
    }

    /**
     * Writes one form field: boundary line, disposition with the field name, plain-text UTF-8
     * type, 8bit encoding, a blank line, the value bytes and a CRLF. A null value throws here, and
     * run records the upload as failed.
     */
    public final void writeTextPart(String str, String str2, OutputStream outputStream, String str3) throws IOException {
        outputStream.write(("--" + str3 + "\r\n").getBytes());
        outputStream.write(("content-disposition:form-data; name=\"" + str + "\"\r\n").getBytes());
        outputStream.write("Content-Type:text/plain;charset=UTF-8\r\n".getBytes());
        outputStream.write("Content-Transfer-Encoding: 8bit\r\n".getBytes());
        outputStream.write("\r\n".getBytes());
        outputStream.write(str2.getBytes());
        outputStream.write("\r\n".getBytes());
        outputStream.flush();
    }

    public final void run() {
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            // The conversation path is filled with the screen name and the chat's n value.
            httpURLConnection = (HttpURLConnection) new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/messages", new Object[]{ChatUtils.getScreenName(), this.chat.n})).openConnection();
            httpURLConnection.setRequestProperty("X-SIQ-Channel", "android");
            httpURLConnection.setRequestProperty("X-Pex-Agent", UiUtils.getPexAgent());
            ThreadPoolExecutor executor = ChatUtils.executor;
            httpURLConnection.setRequestProperty("X-Mobilisten-Version-Name", "4.2.10-beta01");
            httpURLConnection.setRequestProperty("X-Mobilisten-Platform", ChatUtils.getPlatform());
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);
            httpURLConnection.setRequestProperty("user-agent", this.userAgent);
            httpURLConnection.setRequestProperty("Host", UrlUtil.c());
            httpURLConnection.setRequestProperty("Connection", "keep-alive");
            httpURLConnection.setRequestProperty("Origin", UrlUtil.d());
            // The message is marked in progress before any bytes are sent, so the stored row shows
            // the upload even if it fails later.
            update(this.message.msgId, ZohoLDContract.MSGSTATUS.ONPROGRESS);
            File file = new File(this.filePath);
            // The content type is looked up from the file name through the platform's file name
            // map.
            this.contentType = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
            // The expected body size is totalSendingMsg plus the file length, truncated to int.
            getLength(String.valueOf((int) (((long) totalSendingMsg()) + file.length())));
            httpURLConnection.setRequestMethod("POST");
            this.outputStream = httpURLConnection.getOutputStream();
            fileUploader();
            int responseCode = httpURLConnection.getResponseCode();
            StringBuilder stringBuilder = new StringBuilder();
            // Only 204 is treated as success; 200 or any other code is recorded as FAILURE.
            if (responseCode == 204) {
                inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                bufferedReader.close();
                update(this.message.msgId, ZohoLDContract.MSGSTATUS.SENT);
                // The in-memory record is set to SENT and synced only if the stored message is not
                // already marked delivered, so a delivered status is not overwritten.
                if (ChatUtils.getMessage(this.message.msgId).status != ZohoLDContract.MSGSTATUS.DELIVERED.value()) {
                    this.message.status = ZohoLDContract.MSGSTATUS.SENT.value();
                    CursorUtility.INSTANCE.syncMessage(LiveChatState.activeSession.context.getContentResolver(), this.message);
                    Intent intent = new Intent("receivelivechat");
                    intent.putExtra("message", "refreshchat");
                    intent.putExtra("chid", this.message.chatId);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
                }
            } else {
                // A rejected upload is marked failed before the error body is drained.
                update(this.message.msgId, ZohoLDContract.MSGSTATUS.FAILURE);
                inputStream = httpURLConnection.getErrorStream();
                BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(inputStream));
                while (true) {
                    String readLine2 = bufferedReader2.readLine();
                    if (readLine2 == null) {
                        break;
                    }
                    stringBuilder.append(readLine2);
                }
                bufferedReader2.close();
            }
        } catch (Exception unused) {
            // Cancellation, I/O errors and any other exception also store FAILURE.
            update(this.message.msgId, ZohoLDContract.MSGSTATUS.FAILURE);
        } finally {
            // Closes the file, the connection's streams and the connection on every path.
            release();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
