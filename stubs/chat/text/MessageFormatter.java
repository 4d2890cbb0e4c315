/*
 * Stand-in for the embedded support-chat SDK's filler of the placeholders in the server's texts
 * (the chat's thanking message), which the tree lacks (the SDK's own repository cannot be reached):
 * %visitor_name% becomes the visitor's name.
 */
package chat.text;

import app.articles.ChatUtils;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String formatMessage(String chatId, String message) {
        String name = ChatUtils.getVisitorName(false);
        return message.replace("%visitor_name%", name == null ? "" : name);
    }
}
