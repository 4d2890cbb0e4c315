/*
 * Stand-in for the embedded support-chat SDK's pre-chat form (name, email, department before a chat
 * starts), which the tree lacks (the SDK's own repository cannot be reached). Only the members that
 * the SDK's files in the build call are here. S() and U() are the short names under which those
 * files call the fragment's requireActivity() and requireContext().
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import chat.messages.DepartmentAdapter;
import chat.model.AgentInfo;

public class PrechatFormFragment extends Fragment {
    /** What the visitor filled in. */
    public final Session session = new Session();
    public FormField departmentField;

    public static final class Session {
        public AgentInfo selectedDepartment;
    }

    /** A field of the form: the value it shows, and whether it is marked as wanting a value. */
    public static final class FormField {
        public TextView valueView;
        public boolean invalid;

        public FormField(TextView valueView) {
            this.valueView = valueView;
        }

        public void refresh(boolean invalid) {
            this.invalid = invalid;
            valueView.setError(invalid ? valueView.getHint() : null);
        }
    }

    /** Takes a department picked in the department dialog into the form. */
    public static final class DepartmentSelectListener implements DepartmentAdapter.DepartmentCallback {
        public final PrechatFormFragment outer;
        public final Dialog dialog;

        public DepartmentSelectListener(PrechatFormFragment outer, Dialog dialog) {
            this.outer = outer;
            this.dialog = dialog;
        }
    }

    public FragmentActivity S() {
        return requireActivity();
    }

    public Context U() {
        return requireContext();
    }
}
