/*
 * Stand-in for the embedded support-chat SDK's conversation model, which the tree lacks (the SDK's
 * own repository cannot be reached). Its fields are what the SDK's files in the build read: the
 * location picker's suggestions are of this type (coordinates kept as text).
 */
package chat.model;

public final class Conversation {
    public String title;
    public String name;
    public String city;
    public String region;
    public String address;
    public String label;
    public String latitude;
    public String longitude;
}
