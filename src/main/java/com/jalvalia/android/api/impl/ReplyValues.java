package com.jalvalia.android.api.impl;

import java.util.Map;

/**
 * Shared step of the backend client's reply handling: the whole-number value under a key of a
 * reply map (the HTTP status under "code").
 */
public final class ReplyValues {
    private ReplyValues() {
    }

    public static int intValue(Map<String, Object> map, String key) {
        return Integer.parseInt(String.valueOf(map.get(key)));
    }
}
