/*
 * Stand-in for the embedded support-chat SDK's configuration flags, which the tree lacks (the SDK's
 * own repository cannot be reached).
 */
package config;

public final class AppConfig2 {
    /** Whether resetting a chat also forgets the visitor's session. */
    public static boolean clearSessionOnReset = false;
    /** Screenshot mode (the visitor allowed sharing a screenshot) and the screenshot taken in it. */
    public static boolean screenshotAllowedByPermission = false;
    public static java.io.File screenShotFile;

    private AppConfig2() {
    }
}
