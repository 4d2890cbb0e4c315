package com.jalvalia.android.api.impl;

import com.jalvalia.android.api.JalvaliaException;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import app.articles.ChatUtils;

public final class ApiHelpers {

    /**
     * Returns the integer value stored in a HashTable via a given key.
     *
     * @param hashTable the hash table
     * @param key       the key
     * @return the value
     */
    public static int toInt(Hashtable hashTable, String key) {
        // A missing key passes null to ChatUtils.toInt.
        return ChatUtils.toInt(hashTable.get(key));
    }


    /**
     * Handle error response from an API call.
     *
     * @param hashMap the hash map
     * @param key the key
     * @param response the response
     * @throws JalvaliaException if an error occurs
     */
    public static void handleResponseError(Map hashMap, String key, String response) throws JalvaliaException {
        // The map must hold key, or this throws NullPointerException before handleError runs.
        Common.handleError(hashMap.get(key).toString(), response);
    }

    /**
     * Rescale value.
     *
     * @param value the value
     * @param min the min
     * @param max the max
     * @param factor the factor
     * @return the float value of the rescaled value
     */
    public static float rescaleValue(float value, float min, float max, float factor) {
        // Computes (value - min) * max + factor, e.g. value 5, min 2, max 3, factor 1 gives 10.
        return (value - min) * max + factor;
    }

    /**
     * Returns the main dispatcher factories available on Android.
     */
    public static Iterator loadDispatcherFactories() {
        // Returns a fixed one-element iterator. Any failure is rethrown as the error type
        // ServiceLoader itself uses.
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

}
