/*
 * Turns incoming live-chat events, each given as an integer type and a Hashtable payload, into
 * local database writes, preference updates and in-app broadcasts. handleEvent acts on types 35,
 * 113 and 114, and type 114 branches further on the payload's "module" string. Most module
 * branches share one path: look up the chat from "chid", store a message built from the "msg"
 * sub-table, copy time and sender details onto the chat, save the conversation, then broadcast
 * "refreshchat" with the chat key so open screens reload. Background work goes either to this
 * class's single-thread executor or to ChatUtils.executor.
 */
package app.chat.events;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;

import app.articles.ChatUtils;
import app.articles.ShutdownTask;
import app.articles.TypingDelayTask;
import app.chat.ChatManager;
import app.chat.UiUtils;
import app.livechat.LiveChatState;
import app.livechat.RandomSource;

import chat.model.AttachmentInfo;
import chat.model.ChatRecord;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import notification.NotificationHelper;

import broadcast.LocalBroadcast;

import launcher.FloatingLauncher;

import java.util.Hashtable;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class ChatEventHandler {
    /**
     * The pool has one thread, so EndSupportTask runs submitted here execute one at a time, in the
     * order they were submitted.
     */
    public ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

    /**
     * Tells "receivelivechat" listeners that the connection is up. It uses the active session's
     * application as the broadcast context, so LiveChatState.activeSession must already be set.
     */
    public final void broadcastConnected() {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "wmsconnect");
        intent.putExtra("status", true);
        LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(intent);
    }

    /**
     * Returns the same single-thread executor, so other work queued on it runs after any
     * end-support tasks already submitted.
     */
    public final ThreadPoolExecutor getExecutor() {
        return this.executor;
    }

    /**
     * Unmatched event types and unmatched modules do nothing. Scalar values are read through
     * ChatUtils.asString and toLong, but nested tables are cast directly, so any "msg" or
     * "opruser" entry that is read must be a Hashtable.
     */
    public final void handleEvent(int eventType, Hashtable data) {
        // With a "module" key, only "leavesupport" is acted on. Without that key, the event is
        // treated as a signal that typing has stopped.
        if (eventType == 35) {
            if (data.containsKey("module")) {
                if (ChatUtils.asString(data.get("module")).equalsIgnoreCase("leavesupport")) {
                    String chid = ChatUtils.toChatKey(ChatUtils.asString(data.get("chid")));
                    SalesIQChat chat = ChatUtils.getChat(chid);
                    long time = 0;
                    boolean notify = true;
                    if (data.containsKey("msg")) {
                        Hashtable table = (Hashtable) data.get("msg");
                        // A content-moderation end skips the typing-delay task, but the chat list
                        // is still refreshed below.
                        if (table.containsKey("action") && table.get("action").toString().equalsIgnoreCase("content_moderation_end")) {
                            notify = false;
                        }
                        if (table.containsKey("time")) {
                            time = ChatUtils.toLong(table.get("time"));
                        }
                    }
                    // The time stays 0 when "msg" or its "time" entry is missing, and the task is
                    // always queued with a zero delay here.
                    if (notify) {
                        ChatUtils.executor.submit(new TypingDelayTask(0L, LiveChatState.activeSession.currentActivity, chat, time));
                    }
                    // This runs whether or not notify is set, so the list refresh never depends on
                    // the task being queued.
                    ChatManager.syncThread.refreshChatList(chid);
                }
            } else {
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "ontyping");
                intent.putExtra("typing", false);
                LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(intent);
            }
        } else if (eventType == 113) {
            // The mode is read from "msg" before "chid" is checked. Only END_SUPPORT is handled,
            // and the match ignores case.
            String mode = (String) ((Hashtable) data.get("msg")).get("mode");
            if (data.containsKey("chid") && mode.equalsIgnoreCase("END_SUPPORT")) {
                // When the local user sent the event, the save and removal run on this class's
                // single-thread executor through EndSupportTask. For any other sender, the same
                // steps run inline on the calling thread.
                if (ChatUtils.isSelf(ChatUtils.asString(data.get("sender")))) {
                    this.executor.submit(new EndSupportTask(data));
                } else {
                    String chid2 = ChatUtils.toChatKey(ChatUtils.asString(data.get("chid")));
                    SalesIQChat chat2 = ChatUtils.getChat(chid2);
                    ContentResolver resolver = LiveChatState.activeSession.application.getContentResolver();
                    if (chat2 != null) {
                        chat2.v = ChatManager.getTimeSinceSync();
                        CursorUtility.INSTANCE.syncConversation(resolver, chat2);
                    }
                    // The key is removed from syncThread even when the chat lookup returned null.
                    ChatManager.syncThread.removeChat(chid2);
                }
                // The chat is looked up again for both paths. The typing-delay task takes its
                // delay from msg.typing_delay and its time from the top-level "time", not from
                // msg.time.
                SalesIQChat chat3 = ChatUtils.getChat(ChatUtils.toChatKey(ChatUtils.asString(data.get("chid"))));
                long delay = ChatUtils.toLong(((Hashtable) data.get("msg")).get("typing_delay"));
                Activity currentActivity = LiveChatState.activeSession.currentActivity;
                ChatUtils.executor.submit(new TypingDelayTask(delay, currentActivity, chat3, ChatUtils.toLong(data.get("time"))));
            }
        } else if (eventType == 114) {
            // The first four modules are compared with exact case (blockip, acctranschat,
            // addsupportrep, VISITORNAMECHANGE), and the rest ignore case. Incoming strings must
            // match that casing.
            String module = ChatUtils.asString(data.get("module"));
            // blockip tears down local chat state in order. It marks every conversation row with
            // status 4 and zero unread, clears messages and sync state, sets embednotallowed,
            // deletes every row at the second table URI, cancels all notifications, tells the UI
            // to close, optionally re-sends the push token, then posts ShutdownTask.
            if (module.equals("blockip")) {
                // This throws NullPointerException at once if syncThread is null, before any state
                // has been changed.
                Objects.requireNonNull(ChatManager.syncThread);
                ContentResolver resolver2 = LiveChatState.activeSession.application.getContentResolver();
                ContentValues values = new ContentValues();
                values.put("STATUS", 4);
                values.put("UNREAD_COUNT", 0);
                ChatUtils.clearMessages();
                ChatUtils.resetSyncState();
                // A null selection and null arguments make this update every row at that URI.
                resolver2.update(ZohoLDContract.c_2.a, values, null, null);
                SharedPreferences.Editor edit = UiUtils.getPrefs().edit();
                edit.putBoolean("embednotallowed", true);
                edit.apply();
                // A null selection here deletes every row at that URI.
                CursorUtility.INSTANCE.delete(resolver2, ZohoLDContract.e_2.a, null, null);
                Application application = LiveChatState.activeSession.application;
                Random random = RandomSource.random;
                new NotificationHelper(application).notificationManager.cancelAll();
                Intent statusIntent = new Intent("receivelivechat");
                statusIntent.putExtra("message", "closeui");
                LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(statusIntent);
                // The push token is re-sent only when both "fcmid" and "pushstatus" are stored in
                // the preferences.
                if (UiUtils.getPrefs().contains("fcmid") && UiUtils.getPrefs().contains("pushstatus")) {
                    ChatUtils.resendPushToken();
                }
                // ShutdownTask is posted last, so it runs on the session handler's thread after
                // the close broadcast has already been sent.
                LiveChatState.activeSession.handler.post(new ShutdownTask());
                FloatingLauncher instance = LiveChatState.activeSession;
            } else if (module.equals("acctranschat")) {
                SalesIQChat chat4 = ChatUtils.getChat(ChatUtils.toChatKey(ChatUtils.asString(data.get("chid"))));
                if (chat4 != null) {
                    ContentResolver resolver3 = LiveChatState.activeSession.application.getContentResolver();
                    Hashtable msg5 = (Hashtable) data.get("msg");
                    long sendtime = ChatUtils.toLong(msg5.get("time"));
                    // Every module branch below builds the record with this same argument shape:
                    // the message time, the literal 5, msg.msg as text (or null when absent),
                    // DELIVERED status, and an AttachmentInfo over the whole msg table. Only the
                    // sender and display-name slots differ between branches.
                    CursorUtility.INSTANCE.syncMessage(resolver3, new ChatRecord(chat4.P, chat4.m, "", null, null, sendtime, 0L, 5, msg5.containsKey("msg") ? ChatUtils.asString(msg5.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.value(), false, null, new AttachmentInfo(msg5), null));
                    chat4.v = sendtime;
                    chat4.r = false;
                    // The attender email is written both onto the chat and into the preferences,
                    // so it is kept after the chat object is gone.
                    if (data.containsKey("attenderemail")) {
                        chat4.x = ChatUtils.asString(data.get("attenderemail"));
                        String email = ChatUtils.asString(data.get("attenderemail"));
                        SharedPreferences.Editor edit2 = UiUtils.getPrefs().edit();
                        edit2.putString("attenderemail", email);
                        edit2.apply();
                    }
                    if (data.containsKey("msg")) {
                        Hashtable table2 = (Hashtable) data.get("msg");
                        if (table2.containsKey("opruser")) {
                            Hashtable acctable = (Hashtable) table2.get("opruser");
                            // The three operator values are copied only when opruser has "lsuid".
                            // In that case a missing dname or image_fkey is still assigned
                            // whatever asString returns for null.
                            if (acctable.containsKey("lsuid")) {
                                chat4.w = ChatUtils.asString(acctable.get("dname"));
                                chat4.z = ChatUtils.asString(acctable.get("lsuid"));
                                chat4.y = ChatUtils.asString(acctable.get("image_fkey"));
                            }
                        }
                    }
                    // Passing true here is the three-argument form used by most branches.
                    // addsupportrep and the end-support path call the two-argument form instead.
                    CursorUtility.INSTANCE.syncConversation(resolver3, chat4, true);
                    Intent statusIntent2 = new Intent("receivelivechat");
                    statusIntent2.putExtra("message", "refreshchat");
                    // The broadcast's chid is chat4.m, the same value given as the record's second
                    // argument, so listeners can match the refresh to the stored message.
                    statusIntent2.putExtra("chid", chat4.m);
                    LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(statusIntent2);
                }
            } else if (module.equals("addsupportrep")) {
                // addsupportrep only stores the message and updates v. It leaves the chat's
                // participant fields as they were.
                SalesIQChat chat5 = ChatUtils.getChat(ChatUtils.toChatKey(ChatUtils.asString(data.get("chid"))));
                if (chat5 != null) {
                    ContentResolver resolver4 = LiveChatState.activeSession.application.getContentResolver();
                    Hashtable msg6 = (Hashtable) data.get("msg");
                    long sendtime2 = ChatUtils.toLong(msg6.get("time"));
                    CursorUtility.INSTANCE.syncMessage(resolver4, new ChatRecord(chat5.P, chat5.m, "", null, null, sendtime2, 0L, 5, msg6.containsKey("msg") ? ChatUtils.asString(msg6.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.value(), false, null, new AttachmentInfo(msg6), null));
                    chat5.v = sendtime2;
                    CursorUtility.INSTANCE.syncConversation(resolver4, chat5);
                    Intent statusIntent3 = new Intent("receivelivechat");
                    statusIntent3.putExtra("message", "refreshchat");
                    statusIntent3.putExtra("chid", chat5.m);
                    LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(statusIntent3);
                }
            } else if (module.equals("VISITORNAMECHANGE")) {
                // Only the visitor name is kept, in the livechatname preference. No chat row is
                // changed and no broadcast is sent.
                String name = (String) ((Hashtable) ((Hashtable) data.get("msg")).get("VISITORDATA")).get("name");
                SharedPreferences.Editor edit3 = UiUtils.getPrefs().edit();
                edit3.putString("livechatname", name);
                edit3.apply();
            } else if (module.equalsIgnoreCase("acceptforward")) {
                // acceptforward acts on the current chat from ChatUtils rather than on the
                // payload's "chid", and it does nothing when there is no current chat.
                SalesIQChat chat6 = ChatUtils.getCurrentChat();
                if (chat6 != null) {
                    ContentResolver resolver5 = LiveChatState.activeSession.application.getContentResolver();
                    Hashtable msg7 = (Hashtable) data.get("msg");
                    long sendtime3 = ChatUtils.toLong(msg7.get("time"));
                    // Unlike acctranschat, this record carries the payload's sender and dname.
                    CursorUtility.INSTANCE.syncMessage(resolver5, new ChatRecord(chat6.P, chat6.m, ChatUtils.asString(data.get("sender")), ChatUtils.asString(data.get("dname")), null, sendtime3, 0L, 5, msg7.containsKey("msg") ? ChatUtils.asString(msg7.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.value(), false, null, new AttachmentInfo(msg7), null));
                    chat6.v = sendtime3;
                    chat6.r = false;
                    // Here the operator details come from the same msg table as the record, with
                    // the same condition that "lsuid" must be present.
                    if (msg7.containsKey("opruser")) {
                        Hashtable acctable2 = (Hashtable) msg7.get("opruser");
                        if (acctable2.containsKey("lsuid")) {
                            chat6.w = ChatUtils.asString(acctable2.get("dname"));
                            chat6.z = ChatUtils.asString(acctable2.get("lsuid"));
                            chat6.y = ChatUtils.asString(acctable2.get("image_fkey"));
                        }
                    }
                    CursorUtility.INSTANCE.syncConversation(resolver5, chat6, true);
                    Intent statusIntent4 = new Intent("receivelivechat");
                    statusIntent4.putExtra("message", "refreshchat");
                    statusIntent4.putExtra("chid", chat6.m);
                    LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(statusIntent4);
                }
            } else if (module.equalsIgnoreCase("forwardsupport")) {
                // forwardsupport stores the message with its sender and display name, but it does
                // not touch the operator fields or r.
                SalesIQChat chat7 = ChatUtils.getChat(ChatUtils.toChatKey(ChatUtils.asString(data.get("chid"))));
                if (chat7 != null) {
                    ContentResolver resolver6 = LiveChatState.activeSession.application.getContentResolver();
                    Hashtable msg8 = (Hashtable) data.get("msg");
                    long sendtime4 = ChatUtils.toLong(msg8.get("time"));
                    CursorUtility.INSTANCE.syncMessage(resolver6, new ChatRecord(chat7.P, chat7.m, ChatUtils.asString(data.get("sender")), ChatUtils.asString(data.get("dname")), null, sendtime4, 0L, 5, msg8.containsKey("msg") ? ChatUtils.asString(msg8.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.value(), false, null, new AttachmentInfo(msg8), null));
                    chat7.v = sendtime4;
                    CursorUtility.INSTANCE.syncConversation(resolver6, chat7, true);
                    Intent statusIntent5 = new Intent("receivelivechat");
                    statusIntent5.putExtra("message", "refreshchat");
                    statusIntent5.putExtra("chid", chat7.m);
                    LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(statusIntent5);
                }
            } else if (module.equalsIgnoreCase("joinsupport")) {
                // joinsupport always sets w from the top-level "dname". It sets y and z only when
                // the matching opruser entry is present and non-null, so a partial opruser keeps
                // the earlier values.
                SalesIQChat chat8 = ChatUtils.getChat(ChatUtils.toChatKey(ChatUtils.asString(data.get("chid"))));
                if (chat8 != null) {
                    ContentResolver resolver7 = LiveChatState.activeSession.application.getContentResolver();
                    Hashtable msg9 = (Hashtable) data.get("msg");
                    long sendtime5 = ChatUtils.toLong(msg9.get("time"));
                    CursorUtility.INSTANCE.syncMessage(resolver7, new ChatRecord(chat8.P, chat8.m, ChatUtils.asString(data.get("sender")), null, null, sendtime5, 0L, 5, msg9.containsKey("msg") ? ChatUtils.asString(msg9.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.value(), false, null, new AttachmentInfo(msg9), null));
                    chat8.v = sendtime5;
                    chat8.w = ChatUtils.asString(data.get("dname"));
                    chat8.r = false;
                    if (msg9.containsKey("opruser")) {
                        Hashtable acctable3 = (Hashtable) msg9.get("opruser");
                        if (acctable3.containsKey("image_fkey") && acctable3.get("image_fkey") != null) {
                            chat8.y = ChatUtils.asString(acctable3.get("image_fkey"));
                        }
                        if (acctable3.containsKey("lsuid") && acctable3.get("lsuid") != null) {
                            chat8.z = ChatUtils.asString(acctable3.get("lsuid"));
                        }
                    }
                    CursorUtility.INSTANCE.syncConversation(resolver7, chat8, true);
                    Intent statusIntent6 = new Intent("receivelivechat");
                    statusIntent6.putExtra("message", "refreshchat");
                    statusIntent6.putExtra("chid", chat8.m);
                    LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(statusIntent6);
                }
            } else if (module.equalsIgnoreCase("updatechatparticipant")) {
                SalesIQChat chat9 = ChatUtils.getChat(ChatUtils.toChatKey(ChatUtils.asString(data.get("chid"))));
                if (chat9 != null) {
                    ContentResolver resolver8 = LiveChatState.activeSession.application.getContentResolver();
                    Hashtable msg10 = (Hashtable) data.get("msg");
                    long sendtime6 = ChatUtils.toLong(msg10.get("time"));
                    CursorUtility.INSTANCE.syncMessage(resolver8, new ChatRecord(chat9.P, chat9.m, ChatUtils.asString(data.get("sender")), null, null, sendtime6, 0L, 5, msg10.containsKey("msg") ? ChatUtils.asString(msg10.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.value(), false, null, new AttachmentInfo(msg10), null));
                    chat9.v = sendtime6;
                    // For CHATMONITOR_JOIN, the message is stored and v is updated, but the
                    // participant fields and r stay unchanged. String.valueOf turns a missing mode
                    // into "null", which takes the updating path.
                    if (!String.valueOf(msg10.get("mode")).equals("CHATMONITOR_JOIN")) {
                        chat9.w = ChatUtils.asString(data.get("dname"));
                        chat9.r = false;
                        if (msg10.containsKey("opruser")) {
                            Hashtable acctable4 = (Hashtable) msg10.get("opruser");
                            if (acctable4.containsKey("image_fkey") && acctable4.get("image_fkey") != null) {
                                chat9.y = ChatUtils.asString(acctable4.get("image_fkey"));
                            }
                            if (acctable4.containsKey("lsuid") && acctable4.get("lsuid") != null) {
                                chat9.z = ChatUtils.asString(acctable4.get("lsuid"));
                            }
                        }
                    }
                    // The conversation is saved whether or not the participant fields were
                    // changed, so v always reaches the store.
                    CursorUtility.INSTANCE.syncConversation(resolver8, chat9, true);
                    Intent statusIntent7 = new Intent("receivelivechat");
                    statusIntent7.putExtra("message", "refreshchat");
                    statusIntent7.putExtra("chid", chat9.m);
                    LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(statusIntent7);
                }
            } else if (module.equalsIgnoreCase("transchat")) {
                // transchat applies the same field updates as joinsupport: dname always, and
                // image_fkey and lsuid only when present and non-null.
                SalesIQChat chat10 = ChatUtils.getChat(ChatUtils.toChatKey(ChatUtils.asString(data.get("chid"))));
                if (chat10 != null) {
                    ContentResolver resolver9 = LiveChatState.activeSession.application.getContentResolver();
                    Hashtable msg11 = (Hashtable) data.get("msg");
                    long sendtime7 = ChatUtils.toLong(msg11.get("time"));
                    CursorUtility.INSTANCE.syncMessage(resolver9, new ChatRecord(chat10.P, chat10.m, ChatUtils.asString(data.get("sender")), null, null, sendtime7, 0L, 5, msg11.containsKey("msg") ? ChatUtils.asString(msg11.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.value(), false, null, new AttachmentInfo(msg11), null));
                    chat10.v = sendtime7;
                    chat10.w = ChatUtils.asString(data.get("dname"));
                    chat10.r = false;
                    if (msg11.containsKey("opruser")) {
                        Hashtable acctable5 = (Hashtable) msg11.get("opruser");
                        if (acctable5.containsKey("image_fkey") && acctable5.get("image_fkey") != null) {
                            chat10.y = ChatUtils.asString(acctable5.get("image_fkey"));
                        }
                        if (acctable5.containsKey("lsuid") && acctable5.get("lsuid") != null) {
                            chat10.z = ChatUtils.asString(acctable5.get("lsuid"));
                        }
                    }
                    CursorUtility.INSTANCE.syncConversation(resolver9, chat10, true);
                    Intent statusIntent8 = new Intent("receivelivechat");
                    statusIntent8.putExtra("message", "refreshchat");
                    statusIntent8.putExtra("chid", chat10.m);
                    LocalBroadcast.getInstance(LiveChatState.activeSession.application).sendBroadcast(statusIntent8);
                }
            }
        }
    }
}
