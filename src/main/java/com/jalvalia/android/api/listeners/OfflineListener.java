package com.jalvalia.android.api.listeners;

import com.jalvalia.android.api.impl.OfflineData;

/** Told of each offline write that the sync service has sent to the server. */
public interface OfflineListener {
    void onOfflineWriteOperationFinished(OfflineData data);
}
