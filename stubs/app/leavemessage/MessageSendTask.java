/*
 * Stand-in for the embedded support-chat SDK's resend of a stored message, which the tree lacks
 * (the SDK's own repository cannot be reached): the message's text goes again to the chat server
 * through SendMessageTask, as the visitor's.
 */
package app.leavemessage;

import java.util.Hashtable;

import app.articles.ChatUtils;
import app.chat.events.SendMessageTask;
import chat.model.ChatRecord;

public final class MessageSendTask extends Thread {
    public final String visitorChatId;
    public final ChatRecord message;
    public final Hashtable meta;
    public final String chatId;

    public MessageSendTask(String visitorChatId, ChatRecord message, Hashtable meta, String chatId) {
        this.visitorChatId = visitorChatId;
        this.message = message;
        this.meta = meta;
        this.chatId = chatId;
    }

    @Override
    public void run() {
        SendMessageTask task = new SendMessageTask(ChatUtils.getChat(chatId), ChatUtils.getAvuid(), message.text);
        task.metaData = meta;
        task.run();
    }
}
