package com.dordefen.menupilot;

/**
 * The build's constants, as Android's build tools would generate them for a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
