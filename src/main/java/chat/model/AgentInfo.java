/*
 * Builds an agent's identity and presence from a parsed key-value map and reports whether the
 * agent can take a new chat.
 */
package chat.model;

import java.util.Hashtable;

import app.articles.ChatUtils;

public final class AgentInfo {
    public String id;
    public String name;
    public boolean available;
    public boolean engaged;

    public AgentInfo(Hashtable additionalInfo) {
        this.id = ChatUtils.toText(additionalInfo.get("id"));
        this.name = ChatUtils.toText(additionalInfo.get("name"));
        // The status text counts as available when it equals "available" or "true" in any letter
        // case, so "TRUE" qualifies and "online" does not.
        this.available = ChatUtils.toText(additionalInfo.get("status")).equalsIgnoreCase("available") || ChatUtils.toText(additionalInfo.get("status")).equalsIgnoreCase("true");
        this.engaged = ChatUtils.toBoolean(additionalInfo.get("is_engaged"));
    }

    /**
     * An agent counts as free only when it is marked available and is not engaged; an available
     * agent with is_engaged true returns false.
     */
    public final boolean isAvailable() {
        return !this.engaged && this.available;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
