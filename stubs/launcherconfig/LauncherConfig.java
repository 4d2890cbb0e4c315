/*
 * Stand-in for the embedded support-chat SDK's launcher settings, which the tree lacks (the SDK's own
 * repository cannot be reached): the launcher's mode (1 pinned to the bottom-end corner, 2 draggable).
 */
package launcherconfig;

public final class LauncherConfig {
    public final int launcherMode;

    public LauncherConfig(int launcherMode) {
        this.launcherMode = launcherMode;
    }
}
