/*
 * Stand-in for the embedded support-chat SDK's chat screen (a conversation's messages and composer),
 * which the tree lacks (the SDK's own repository cannot be reached). It does the SDK screen's part
 * and starts the SDK's threads where that screen would: it opens the chat of the intent, or a new
 * one, and joins it (JoinChatTask) and asks which departments have an operator online
 * (DepartmentStatusThread); it lists the chat's messages through chat.messages.MessageAdapter and
 * its holders, again on each "receivelivechat" refresh; what the visitor types goes by
 * SendMessageTask, or with no operator online by LeaveMessageSender; "End" confirms through
 * ResetChatClickListener (CloseChatThread), "Mail" sends the transcript (MailSendThread), "Attach"
 * uploads a picked file (FileUploadManager, MessageUploadThread), "Articles" opens the articles.
 * The SDK takes the server's events over its socket, which is not in the tree: while it shows, the
 * screen fetches the chat's waiting events from the chat service each second and hands each to
 * ChatEventHandler.handleEvent; the operator's messages that come with them become the chat's rows.
 * S(), U(), e0() and n0() are the short names under which the SDK's files call the fragment's own
 * requireActivity(), requireContext(), getString() and onActivityResult(). The message list hands
 * it its rows' taps (ChatActionListener) and its cards' answers (CalendarCallbacks).
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.articles.ChatUtils;
import app.articles.DepartmentUtils;
import app.chat.UiUtils;
import app.chat.events.ChatEventHandler;
import app.chat.events.JoinChatTask;
import app.chat.events.SendMessageTask;
import app.leavemessage.DepartmentStatusThread;
import app.leavemessage.ErrorCallback;
import app.leavemessage.LeaveMessageSender;
import app.leavemessage.MailSendThread;
import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import chat.messages.MessageAdapter;
import chat.model.AgentInfo;
import chat.model.AttachmentInfo;
import chat.model.ChatMessage;
import chat.model.ChatRecord;
import com.dordefen.menupilot.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import input.ChatInputViews;
import json.JsonParser;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import ui.ChatView;
import upload.FileUploadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChatFragment extends Fragment implements ChatView, ChatActionListener, CalendarCallbacks, ErrorCallback {
    /** The request of the file picker that the attach button opens. */
    public static final int PICK_ATTACHMENT = 303;
    /** The chat on the screen. */
    public SalesIQChat currentChat;
    public final ChatHolder chatHolder = new ChatHolder(this);
    public View rootView;
    /** The list of the chat's messages. */
    public RecyclerView messageList;
    public final Views views = new Views();
    /** The message composer. */
    public ChatInputViews composer;
    /** The dialog the screen shows over the chat, if any. */
    public Dialog popup;

    /** The chat request that the screen is waiting on. */
    public static final class ChatHolder {
        public final ChatFragment chatFragment;
        /** The visitor's session that asked for the chat. */
        public String sessionId;

        public ChatHolder(ChatFragment chatFragment) {
            this.chatFragment = chatFragment;
        }
    }

    public static final class Views {
        /** The progress shown while a request to the server runs. */
        public View progressView;
    }

    /** The chat's list, and where the SDK's events for the chat go. */
    public MessageAdapter adapter;
    public final ChatEventHandler eventHandler = new ChatEventHandler();
    /** No operator is online (the last presence): what the visitor types is left as a message. */
    public boolean offline;
    private TextView title;
    private TextView notice;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean fetching;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.siq_fragment_chat, container, false);
        title = rootView.findViewById(R.id.siq_chat_title);
        notice = rootView.findViewById(R.id.siq_chat_notice);
        messageList = rootView.findViewById(R.id.siq_chat_messages);
        messageList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        composer = new ChatInputViews((EditText) rootView.findViewById(R.id.siq_chat_input));
        rootView.findViewById(R.id.siq_chat_send).setOnClickListener(v -> onSend());
        rootView.findViewById(R.id.siq_chat_attach).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_ATTACHMENT));
        rootView.findViewById(R.id.siq_chat_mail).setOnClickListener(v -> askMailAddress());
        rootView.findViewById(R.id.siq_chat_end).setOnClickListener(v -> popup = new AlertDialog.Builder(requireContext())
                .setMessage(R.string.siq_chat_end_confirm)
                .setPositiveButton(R.string.siq_chat_end, new ResetChatClickListener(this))
                .setNegativeButton(R.string.cancel, null).show());
        rootView.findViewById(R.id.siq_chat_articles).setOnClickListener(v -> startActivity(new Intent(requireContext(), ArticlesActivity.class)));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        openChat(requireActivity().getIntent().getStringExtra("chid"));
    }

    /** Shows the open chat of that id, or else a new chat; joins it and asks who is online. */
    public void openChat(String chatId) {
        SalesIQChat chat = ChatUtils.getChat(chatId);
        if (chat == null || chat.u == 4) {
            long time = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("CONVID", String.valueOf(time));
            values.put("CHATID", "ch" + time);
            values.put("SERVER_CONVID", "ch" + time);
            values.put("STATUS", 2);
            values.put("LMTIME", time);
            ArrayList<AgentInfo> departments = DepartmentUtils.getDepartments();
            if (!departments.isEmpty()) {
                values.put("DEPTID", departments.get(0).getId());
                values.put("DEPTNAME", departments.get(0).getName());
            }
            LiveChatState.activeSession.context.getContentResolver().insert(ZohoLDContract.Conversations.CONTENT_URI, values);
            chat = ChatUtils.getChat("ch" + time);
        }
        currentChat = chat;
        UiUtils.getPreferences().edit().putString("current_chid", chat.m).apply();
        new JoinChatTask(ChatUtils.getSessionId(), chat.m, ChatUtils.getAvuid(), null).start();
        new DepartmentStatusThread(ChatUtils.getAppId()).start();
        showChat();
    }

    /** The chat as it is stored now: who attends it, whether it ended or no operator is online, and its messages. */
    public void showChat() {
        SalesIQChat stored = ChatUtils.getChat(currentChat.m);
        currentChat = stored != null ? stored : currentChat;
        title.setText(currentChat.w != null ? currentChat.w : getString(R.string.nav_chat));
        boolean ended = currentChat.u == 4;
        notice.setVisibility(ended || offline ? View.VISIBLE : View.GONE);
        notice.setText(ended ? R.string.livechat_messages_info_endchat : R.string.siq_chat_offline);
        for (int id : new int[]{R.id.siq_chat_send, R.id.siq_chat_attach, R.id.siq_chat_end, R.id.siq_chat_input}) {
            rootView.findViewById(id).setEnabled(!ended);
        }
        Cursor messages = LiveChatState.activeSession.context.getContentResolver().query(ZohoLDContract.Messages.CONTENT_URI, null,
                "CHATID=?", new String[]{currentChat.m}, "STIME, _id");
        if (adapter != null) {
            adapter.cursor.close();
        }
        adapter = new MessageAdapter(messages, currentChat, false, this);
        adapter.widgetCallback = this;
        messageList.setAdapter(adapter);
        messageList.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if ("appstatus".equals(message)) {
                SharedPreferences preferences = UiUtils.getPreferences();
                offline = preferences != null && !preferences.getBoolean("embedstatus", false);
            }
            if (intent.getBooleanExtra("sentmail", false)) {
                Toast.makeText(context, R.string.siq_chat_mail_sent, Toast.LENGTH_SHORT).show();
            }
            String chatId = intent.getStringExtra("chid");
            if (currentChat != null && getView() != null && (chatId == null || chatId.equals(currentChat.m))) {
                showChat();
            }
        }
    };

    /** Fetches the chat's waiting events from the chat service, each second while the screen shows. */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!fetching && currentChat != null) {
                fetching = true;
                final String chatId = currentChat.m;
                new Thread(() -> {
                    fetchEvents(chatId);
                    fetching = false;
                }).start();
            }
            handler.postDelayed(this, 1000);
        }
    };

    private void fetchEvents(String chatId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UrlUtil.d()
                    + String.format("/visitor/v2/%1$s/conversations/%2$s/events", ChatUtils.getScreenName(), chatId)).openConnection();
            ChatUtils.addHeaders(connection);
            if (connection.getResponseCode() != 200) {
                return;
            }
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    text.append(line);
                }
            }
            Hashtable response = (Hashtable) JsonParser.parse(text.toString());
            for (Object event : (ArrayList) response.get("data")) {
                eventHandler.handleEvent(ChatUtils.toInt(((Hashtable) event).get("type")), (Hashtable) ((Hashtable) event).get("data"));
            }
            // The operator's messages since the last fetch: each becomes a row of the chat, as the socket's would.
            ArrayList messages = (ArrayList) response.get("messages");
            for (Object item : messages) {
                Hashtable message = (Hashtable) item;
                long time = ChatUtils.toLong(message.get("time"));
                CursorUtility.INSTANCE.syncMessage(LiveChatState.activeSession.context.getContentResolver(), new ChatRecord(ChatUtils.getChat(chatId).P,
                        chatId, ChatUtils.asString(message.get("sender")), ChatUtils.asString(message.get("dname")), null, time, time, 2,
                        ChatUtils.asString(message.get("text")), ZohoLDContract.MSGSTATUS.DELIVERED.value(), false, null, null, null));
            }
            if (!messages.isEmpty()) {
                updateChatView();
            }
        } catch (Exception e) {
            ChatUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter("receivelivechat"));
        // Who is online, as the status thread stored it before the receiver was registered.
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null && preferences.contains("embedstatus")) {
            offline = !preferences.getBoolean("embedstatus", false);
        }
        showChat();
        handler.post(poll);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(poll);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onPause();
    }

    /** The composer's text goes to the chat, or with no operator online is left as a message. */
    private void onSend() {
        String text = composer.messageEditText.getText().toString().trim();
        if (text.isEmpty() || currentChat == null) {
            return;
        }
        composer.messageEditText.setText("");
        if (!offline) {
            sendText(text);
            return;
        }
        long time = System.currentTimeMillis();
        CursorUtility.INSTANCE.insertMessage(LiveChatState.activeSession.context.getContentResolver(), new ChatRecord(currentChat.P, currentChat.m,
                ChatUtils.getSenderId(), ChatUtils.getSenderName(true), String.valueOf(time), time, time, 1, text,
                ZohoLDContract.MSGSTATUS.SENT.value(), false, null, null, null));
        new LeaveMessageSender(ChatUtils.getAvuid(), text, currentChat.e(), currentChat.P).start();
        Toast.makeText(requireContext(), R.string.siq_chat_left, Toast.LENGTH_SHORT).show();
        showChat();
    }

    /** Asks where to mail the chat's transcript, then mails it. */
    private void askMailAddress() {
        final EditText address = new EditText(requireContext());
        address.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        address.setText(LiveChatState.visitorPrefs.getVisitorEmail());
        popup = new AlertDialog.Builder(requireContext()).setTitle(R.string.siq_chat_mail_title).setView(address)
                .setPositiveButton(R.string.siq_chat_send, (dialog, which) -> {
                    ArrayList<String> emails = new ArrayList<>();
                    emails.add(address.getText().toString().trim());
                    new MailSendThread(currentChat.m, currentChat.n, emails, this).start();
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** The server refused the mail. */
    @Override
    public void onError(String chatId, int errorCode) {
        handler.post(() -> Toast.makeText(LiveChatState.activeSession.context, R.string.mobilisten_general_failure_error, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_ATTACHMENT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                upload(data.getData());
            } catch (Exception e) {
                ChatUtils.logException(e);
                Toast.makeText(requireContext(), R.string.mobilisten_general_failure_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The picked file, copied into the chat's files, becomes a message of the chat and is uploaded. */
    private void upload(Uri uri) throws Exception {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // a file's address has no columns: its last segment is its name
        }
        long time = System.currentTimeMillis();
        File file = new File(requireContext().getCacheDir(), time + "_" + name);
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
        type = type != null ? type : "application/octet-stream";
        ChatRecord message = new ChatRecord(currentChat.P, currentChat.m, ChatUtils.getSenderId(), ChatUtils.getSenderName(true),
                String.valueOf(time), time, time, type.startsWith("image/") ? 3 : 4, name, ZohoLDContract.MSGSTATUS.SENDING.value(), false, null,
                new AttachmentInfo(type, null, file.length(), name, file.getPath(), time), null);
        CursorUtility.INSTANCE.insertMessage(LiveChatState.activeSession.context.getContentResolver(), message);
        FileUploadManager.getInstance().uploadFile(currentChat, file.getPath(), message, false);
        showChat();
    }

    public FragmentActivity S() {
        return requireActivity();
    }

    public Context U() {
        return requireContext();
    }

    public String e0(int resId) {
        return getString(resId);
    }

    public void n0(int requestCode, int resultCode, Intent data) {
        handleResult(requestCode, resultCode, data);
    }

    /** The result of a widget dialog that the screen opened (301, 302: the dialog went away). */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** A request for the chat failed with the server's error code; the screen tells the visitor. */
    public static void showError(ChatFragment fragment, String chatId, int code) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ConversationDeletedRunnable(fragment, code));
        }
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /** Asks the screens that show the chat to show it again. */
    public void updateChatView() {
        if (currentChat != null && LiveChatState.activeSession != null) {
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "refreshchat");
            intent.putExtra("chid", currentChat.m);
            LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
        }
    }

    private void store(SalesIQChat chat) {
        CursorUtility.INSTANCE.syncConversation(LiveChatState.activeSession.context.getContentResolver(), chat);
    }

    /** The visitor withdrew the chat request of that session: the chat is closed. */
    public void cancelChatRequest(String sessionId, String text) {
        dismissPopup();
        if (currentChat != null) {
            currentChat.u = 7;
            store(currentChat);
        }
        updateChatView();
    }

    /** The closed chat opens again and is the one on the screen. */
    public void reopenChat(SalesIQChat chat) {
        chat.u = 2;
        store(chat);
        currentChat = chat;
        updateChatView();
    }

    /** The screen goes on with the chat of a new id. */
    public void startNewChat(String chatId) {
        currentChat.m = chatId;
        currentChat.u = 2;
        store(currentChat);
        updateChatView();
    }

    /** The visitor's text becomes a message of the chat and goes to the chat server. */
    public void sendText(String text) {
        long time = System.currentTimeMillis();
        ChatRecord message = new ChatRecord(currentChat.P, currentChat.m, ChatUtils.getSenderId(), ChatUtils.getSenderName(true),
                String.valueOf(time), time, time, 1, text, ZohoLDContract.MSGSTATUS.SENDING.value(), false, null, null, null);
        CursorUtility.INSTANCE.insertMessage(LiveChatState.activeSession.context.getContentResolver(), message);
        currentChat.p = text;
        send(text);
        updateChatView();
    }

    private void send(String text) {
        SendMessageTask task = new SendMessageTask(currentChat, ChatUtils.getAvuid(), text);
        task.listener = this;
        task.start();
    }

    /** The text goes by HTTP (sendmessage.ls) rather than the socket. */
    public void sendTextViaFallback(String text) {
        sendText(text);
    }

    /** A message that failed goes to the chat server again. */
    public void resendMessage(SalesIQChat chat, ChatRecord message, boolean isRetry, boolean isFile) {
        message.status = ZohoLDContract.MSGSTATUS.SENDING.value();
        CursorUtility.INSTANCE.syncMessage(LiveChatState.activeSession.context.getContentResolver(), message);
        send(message.text);
        updateChatView();
    }

    /** The server took the chat's message: the screen shows the chat (of its real id). */
    public void C1(SalesIQChat chat) {
        currentChat = chat;
        updateChatView();
    }

    /** The server took the message of a chat that has no id of its own yet: the screen shows it. */
    public void k1(SalesIQChat chat, long convId, boolean proactive, boolean trigger) {
        currentChat = chat;
        updateChatView();
    }

    /** The chat went to the department. */
    public void J1(AgentInfo department, String chatId) {
        updateChatView();
    }

    /** The bot asks the visitor (the message of a form). */
    public void K1(ChatMessage message) {
        updateChatView();
    }

    /** The visitor's answer to a card (or a suggestion or skip): its text goes to the chat with the card's values. */
    public void sendMessage(String text, Hashtable meta) {
        long time = System.currentTimeMillis();
        ChatRecord message = new ChatRecord(currentChat.P, currentChat.m, ChatUtils.getSenderId(), ChatUtils.getSenderName(true),
                String.valueOf(time), time, time, 1, text, ZohoLDContract.MSGSTATUS.SENDING.value(), false, null, null, null);
        CursorUtility.INSTANCE.insertMessage(LiveChatState.activeSession.context.getContentResolver(), message);
        SendMessageTask task = new SendMessageTask(currentChat, ChatUtils.getAvuid(), text);
        task.metaData = meta;
        task.listener = this;
        task.start();
        updateChatView();
    }

    /** A department chip under a bot message: the chat goes to that department. */
    public void onDepartmentSuggestionClick(AgentInfo department) {
        Hashtable meta = new Hashtable();
        meta.put("type", "department");
        meta.put("value", department.id);
        sendMessage(department.name, meta);
    }

    /** A card's picture: the picture opens. */
    public void onCardImageClick(ChatRecord message) {
        if (message.msgMeta != null && message.msgMeta.image != null && message.msgMeta.image.url != null) {
            ChatUtils.openUrl(requireContext(), message.msgMeta.image.url);
        }
    }

    /** A product's picture of a several-product card: that product's picture opens. */
    public void onMultipleProductImageClick(ChatRecord message, int position) {
        Hashtable product = (Hashtable) message.msgMeta.image.products.get(position);
        ChatUtils.openUrl(requireContext(), ChatUtils.asString(product.get("image")));
    }

    /** A long press on a message: its text is copied. */
    public void L1(ChatRecord message) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", message.text));
    }

    /** Opens a file of the chat in an app that shows its type. */
    @Override
    public void openFile(File file) {
        Context context = requireContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".siqfileprovider", file);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
