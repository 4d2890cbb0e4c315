/*
 * Stand-in for the embedded support-chat SDK's R.style (its text styles) under its R8 name, which
 * the tree lacks (the SDK's own repository cannot be reached). Each style points at the app's
 * style of the same name (res/values/styles.xml).
 */
package app.livechat;

import com.dordefen.menupilot.R;

public final class StyleRes2 {
    public static final int Theme_SalesIQ_TextStyle_LeftMessage = R.style.Theme_SalesIQ_TextStyle_LeftMessage;
    public static final int Theme_SalesIQ_TextStyle_RightMessage = R.style.Theme_SalesIQ_TextStyle_RightMessage;
    public static final int Theme_SalesIQ_TextStyle_LeftAudio_Timer = R.style.Theme_SalesIQ_TextStyle_LeftAudio_Timer;
    public static final int Theme_SalesIQ_TextStyle_RightAudio_Timer = R.style.Theme_SalesIQ_TextStyle_RightAudio_Timer;
    public static final int Theme_SalesIQ_Base = R.style.Theme_SalesIQ_Base;
    public static final int Theme_SalesIQ_Base_DarkActionBar = R.style.Theme_SalesIQ_Base_DarkActionBar;
    public static final int Theme_SalesIQ_Base_Dark = R.style.Theme_SalesIQ_Base_Dark;

    private StyleRes2() {
    }
}
