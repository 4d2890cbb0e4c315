/*
 * Holds device access rules in two separate shapes. One constructor sets passcode, rooted access,
 * saved credentials and registration mode; the other sets lock and remote wipe. Whatever a
 * constructor does not set keeps its default of false, or null for registrationMode, and nothing
 * changes after construction.
 */
package com.jalvalia.android.impl;

public class Policy {
    private boolean passcodeRequired = false;
    private boolean allowRootedAccess = false;
    private String registrationMode;
    private boolean allowSaveCredential = false;
    private boolean locked = false;
    private boolean remoteWipe = false;

    public Policy(boolean passcodeRequired, boolean allowRootedAccess, boolean allowSaveCredential, String registrationMode) {
        this.passcodeRequired = passcodeRequired;
        this.allowRootedAccess = allowRootedAccess;
        this.registrationMode = registrationMode;
        this.allowSaveCredential = allowSaveCredential;
    }

    /**
     * registrationMode stays null for policies built here.
     */
    public Policy(boolean locked, boolean remoteWipe) {
        this.locked = locked;
        this.remoteWipe = remoteWipe;
    }

    public String getRegistrationMode() {
        return registrationMode;
    }

    public boolean isAllowRootedAccess() {
        return allowRootedAccess;
    }

    public boolean isAllowSaveCredential() {
        return allowSaveCredential;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPasscodeRequired() {
        return passcodeRequired;
    }

    public boolean isRemoteWipe() {
        return remoteWipe;
    }
}
