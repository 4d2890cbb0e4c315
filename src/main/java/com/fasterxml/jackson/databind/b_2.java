package com.fasterxml.jackson.databind;

import java.util.Map;

/**
 * Shared step of the backend client's reply handling: the whole-number value under a key of a
 * reply map (the HTTP status under "code").
 */
public final class b_2 {
    private b_2() {
    }

    public static int a(Map<String, Object> map, String key) {
        return Integer.parseInt(String.valueOf(map.get(key)));
    }
}
