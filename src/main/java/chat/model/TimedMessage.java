/*
 * Holds a message with its id, sender, and start and end times.
 */
package chat.model;

public final class TimedMessage {
    public long startTime;
    public String text;
    public int id;
    public String sender;
    public long endTime;

    /**
     * Parameter order is id, text, startTime, endTime, sender, which differs from the field
     * declaration order.
     */
    public TimedMessage(int id, String text, long startTime, long endTime, String sender) {
        this.startTime = startTime;
        this.text = text;
        this.id = id;
        this.sender = sender;
        this.endTime = endTime;
    }
}
