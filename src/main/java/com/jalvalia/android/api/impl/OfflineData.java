package com.jalvalia.android.api.impl;

import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;

/** One offline write that the sync service sent: the object's type, the operation and the object. */
public class OfflineData {
    private final IClientObjectType type;
    private final IClientObjectType.Operation operation;
    private final IClientObject clientObject;

    public OfflineData(IClientObjectType type, IClientObjectType.Operation operation, IClientObject clientObject) {
        this.type = type;
        this.operation = operation;
        this.clientObject = clientObject;
    }

    public IClientObjectType getType() {
        return type;
    }

    public IClientObjectType.Operation getOperation() {
        return operation;
    }

    public IClientObject getClientObject() {
        return clientObject;
    }
}
