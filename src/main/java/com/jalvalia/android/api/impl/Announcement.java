/*
 * Wraps one reply row's map and reads each field on demand: a missing key gives null, and any
 * other value becomes text through its toString.
 */
package com.jalvalia.android.api.impl;

import com.jalvalia.android.api.IAnnouncement;

import java.util.Map;

/** An announcement read from one row of the announcements reply. */
public class Announcement implements IAnnouncement {
    private final Map<String, Object> values;

    public Announcement(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public Long getId() {
        Object id = values.get("id");
        // The id goes through its text form, so 42 or "42" both give 42L; non-numeric text throws
        // NumberFormatException.
        return id == null ? null : Long.valueOf(id.toString());
    }

    @Override
    public String getTitle() {
        Object title = values.get("title");
        return title == null ? null : title.toString();
    }

    @Override
    public String getMessage() {
        Object message = values.get("message");
        return message == null ? null : message.toString();
    }
}
