/*
 * Contract for code that needs a variable dialog fragment handed to it.
 */
package app.itemdetail;

import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;

public interface VariableDialogConsumer {
    void bindVariableDialog(VariableDialogFragment variableDialogFragment);
}
