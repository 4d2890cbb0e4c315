/*
 * Stand-in for the embedded support-chat SDK's conversation list screen, which the tree lacks (the
 * SDK's own repository cannot be reached). Only what the SDK's files in the build use is here.
 */
package com.zoho.livechat.android.ui.fragments;

import androidx.fragment.app.Fragment;

public class ConversationFragment extends Fragment {
    /** What hears a tap on a conversation row (the list's own listener). */
    public interface e_2 {
    }
}
