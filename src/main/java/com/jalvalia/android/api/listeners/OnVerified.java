package com.jalvalia.android.api.listeners;

import com.jalvalia.android.api.IUser;

/** Told of the user that a SAML sign-in logged in. */
public interface OnVerified {
    void onSuccess(IUser user);
}
