/*
 * Stand-in for the embedded support-chat SDK's launcher drag state, which the tree lacks (the SDK's
 * own repository cannot be reached). FloatingLauncher only declares a field of this type.
 */
package launcher;

public final class LauncherDragState {
}
