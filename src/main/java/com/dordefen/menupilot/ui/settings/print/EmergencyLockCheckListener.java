/*
 * Handles the emergency lock switch on the print settings fragment. Switching it on opens an admin
 * password dialog that receives the fragment's passwordListener, while switching it off writes the
 * lock state straight to PrinterConfigViewModel for the fragment's userConfigurationId.
 */
package com.dordefen.menupilot.ui.settings.print;

import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment;


import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class EmergencyLockCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final PrintSystemConfigurationFragment fragment;

   public EmergencyLockCheckListener(PrintSystemConfigurationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      PrintSystemConfigurationFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if (isChecked) {
         // The lock is not written here when checked; whatever follows depends on the
         // passwordListener handed to the dialog, with the second argument naming the page.
         DialogFragment dialogFragment = new AdminPasswordDialogFragment(fragment.passwordListener, "PrintConfigEmergencyLockPage");
         FragmentManager fragmentManager = fragment.getParentFragmentManager();
         androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
         // An existing fragment tagged "dialog" is removed in the same transaction, so only one
         // such dialog is shown at a time.
         Fragment previous = fragment.getParentFragmentManager().findFragmentByTag("dialog");
         if (previous != null) {
            transaction.remove(previous);
         }

         // Put on the back stack so the Back button pops the dialog.
         transaction.addToBackStack(null);
         dialogFragment.show(transaction, "dialog");
      } else {
         PrinterConfigViewModel model = fragment.getPrinterConfigViewModel();
         int userConfigurationId = fragment.userConfigurationId;
         Objects.requireNonNull(model);
         // isChecked is always false in this branch, so this stores the lock as off.
         model.updateEmergencyLock(userConfigurationId, isChecked);
      }

   }
}
