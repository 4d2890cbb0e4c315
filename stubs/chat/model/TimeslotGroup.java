/*
 * Stand-in for the embedded support-chat SDK's time slots of one day (for a time slot card), which
 * the tree lacks (the SDK's own repository cannot be reached).
 */
package chat.model;

import java.util.ArrayList;

public final class TimeslotGroup {
    /** The day, as the card shows it. */
    public String date;
    /** The day's slots, as the card shows them ("10:00 AM"). */
    public ArrayList slots;
}
