/*
 * Stand-in for the embedded support-chat SDK's launcher tracker, which the tree lacks (the SDK's own
 * repository cannot be reached). FloatingLauncher only declares a field of this type.
 */
package tracking;

public final class LauncherTracker {
}
