/*
 * Stand-in for the embedded support-chat SDK's record of a client action that a card started (kept
 * in actionstate.ActionCache under its message's id), which the tree lacks (the SDK's own
 * repository cannot be reached).
 */
package app.livechat;

import actionstate.ActionTimer;

public final class ChatRequest {
    /** The message's id. */
    public String chatId;
    /** The id of the card item (product image) the action belongs to. */
    public String question;
    /** The action's name, label and client action name. */
    public String attenderName;
    public String attenderEmail;
    public String attenderId;
    /** The action's result: "success", "failure" or "timeout"; null while it runs. */
    public String departmentName;
    /** The result's text. */
    public String lastMessage;
    /** When the action was started (server time), 0 once no countdown runs. */
    public long lastMessageTime;
    /** The countdown that waits for the result. */
    public ActionTimer extraInfo;

    public ChatRequest(String chatId, String question, String attenderName, String attenderEmail, String attenderId,
                       String departmentName, String lastMessage, ActionTimer extraInfo) {
        this.chatId = chatId;
        this.question = question;
        this.attenderName = attenderName;
        this.attenderEmail = attenderEmail;
        this.attenderId = attenderId;
        this.departmentName = departmentName;
        this.lastMessage = lastMessage;
        this.extraInfo = extraInfo;
    }
}
