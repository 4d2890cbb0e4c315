/*
 * Handles a tap on a department row by recording the department as the session's selected one,
 * showing its name in the department field, refreshing that field and closing the dialog. Nothing
 * happens while the adapter's callback is null.
 */
package chat.messages;

import android.view.View;

import com.zoho.livechat.android.ui.fragments.PrechatFormFragment.DepartmentSelectListener;

import chat.model.AgentInfo;
import app.articles.ChatUtils;

public final class DepartmentClickListener implements View.OnClickListener {
    public final AgentInfo        department;
    public final DepartmentAdapter adapter;

    public DepartmentClickListener ( DepartmentAdapter departmentAdapter, AgentInfo temp ) {
        this.adapter = departmentAdapter;
        this.department = temp;
    }

    @Override
    public final void onClick ( View view ) {
        DepartmentAdapter.DepartmentCallback callback = adapter.callback;
        if ( callback != null ) {
            // The cast assumes the callback is a DepartmentSelectListener; any other
            // implementation throws ClassCastException here.
            DepartmentSelectListener listener = (DepartmentSelectListener) callback;
            listener.outer.session.selectedDepartment = department;
            String deptName = ChatUtils.displayText ( department.name );
            if ( deptName != null ) {
                listener.outer.departmentField.valueView.setText ( deptName );
            } else {
                listener.outer.departmentField.valueView.setText ( department.name );
            }
            // The refresh runs after the text is set, so it sees the new value, and the dialog is
            // dismissed only once the selection is stored.
            listener.outer.departmentField.refresh ( false );
            listener.dialog.dismiss ();
        }
    }
}
