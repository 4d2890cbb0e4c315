package com.jalvalia.android.utils;

/** Operating systems an application is published for. */
public enum EOperatingSystem {
    ANDROID
}
