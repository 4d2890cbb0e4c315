/*
 * Holds a chat form with its question, type, agent name, title and message list, parsed from a map
 * and written back out as JSON. The constructor turns each msglist entry into a ChatMessage;
 * toString rebuilds a map from only the non-null fields and hands it to JsonParser.
 */
package chat.model;

import java.util.ArrayList;
import java.util.Hashtable;

import json.JsonParser;

public final class ChatForm {
    public String visitorQuestion;
    public String formType;
    public String agentName;
    public String title;
    public ArrayList<ChatMessage> messages;

    /**
     * Each value is cast directly, so a non-string field or a non-map list entry throws
     * ClassCastException. messages stays null, not empty, when msglist is absent.
     */
    public ChatForm(Hashtable hashtable) {
        this.visitorQuestion = (String) hashtable.get("visitor_question");
        this.formType = (String) hashtable.get("form_type");
        this.agentName = (String) hashtable.get("dname");
        this.title = (String) hashtable.get("title");
        ArrayList arrayList = (ArrayList) hashtable.get("msglist");
        if (arrayList != null) {
            this.messages = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                this.messages.add(new ChatMessage((Hashtable) arrayList.get(i)));
            }
        }
    }

    @Override
    public final String toString() {
        // Hashtable rejects null values, which is why each field is checked before it is put; an
        // unset field is left out of the JSON rather than written as null.
        Hashtable hashtable = new Hashtable<>();
        String visitorQuestion = this.visitorQuestion;
        if (visitorQuestion != null) {
            hashtable.put("visitor_question", visitorQuestion);
        }
        String formType = this.formType;
        if (formType != null) {
            hashtable.put("form_type", formType);
        }
        String agentName = this.agentName;
        if (agentName != null) {
            hashtable.put("dname", agentName);
        }
        String title = this.title;
        if (title != null) {
            hashtable.put("title", title);
        }
        ArrayList<ChatMessage> messages = this.messages;
        if (messages != null) {
            // The list holds ChatMessage objects rather than maps, so how they appear in the
            // output depends on JsonParser.
            hashtable.put("msglist", messages);
        }
        return JsonParser.toJson(hashtable);
    }
}
