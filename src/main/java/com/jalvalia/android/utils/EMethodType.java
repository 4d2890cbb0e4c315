package com.jalvalia.android.utils;

/** HTTP methods of the SDK's service calls. */
public enum EMethodType {
    GET, POST, PUT, DELETE, HEAD
}
