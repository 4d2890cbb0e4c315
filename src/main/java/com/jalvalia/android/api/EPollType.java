package com.jalvalia.android.api;

/** Whether a poll takes one choice or several. */
public enum EPollType {
    SINGLE, MULTIPLE
}
