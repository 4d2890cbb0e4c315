package com.jalvalia.android.api;

/** Log levels that the server may set for the SDK's own logging ("log_level"). */
public enum ELogLevel {
    TRACE, DEBUG, WARNING, ERROR, FATAL
}
