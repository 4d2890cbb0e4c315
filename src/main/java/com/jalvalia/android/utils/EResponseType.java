package com.jalvalia.android.utils;

/** How a request's reply body is read. */
public enum EResponseType {
    JSON, TEXT
}
