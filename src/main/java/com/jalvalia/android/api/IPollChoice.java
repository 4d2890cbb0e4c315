package com.jalvalia.android.api;

/** One choice of a poll. */
public interface IPollChoice {
    Long getId();

    String getText();
}
