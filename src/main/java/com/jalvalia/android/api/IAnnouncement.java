package com.jalvalia.android.api;

/** One announcement of the backend (Session.getAnnouncements). */
public interface IAnnouncement {
    Long getId();

    String getTitle();

    String getMessage();
}
