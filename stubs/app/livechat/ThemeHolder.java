/*
 * Stand-in for the embedded support-chat SDK's theme holder, which the tree lacks (the SDK's own
 * repository cannot be reached). It keeps the theme the chat screens would use; there is no chat
 * screen here.
 */
package app.livechat;

public final class ThemeHolder {
    public static int theme;

    private ThemeHolder() {
    }

    public static void setTheme(int themeRes) {
        theme = themeRes;
    }
}
