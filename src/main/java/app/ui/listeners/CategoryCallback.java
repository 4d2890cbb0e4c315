/*
 * Callback contract that receives the add-category dialog fragment to act on.
 */
package app.ui.listeners;

import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;

public interface CategoryCallback {
    void handleCategory(AddCategorySubDialogFragment addCategorySubDialogFragment);
}
