package com.dordefen.menupilot.ui.settings.print;

import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.g0_2;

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
      int flag = PrintSystemConfigurationFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Checking the box only opens the admin password dialog and does not update the lock here.
      // Unchecking updates the lock at once with isChecked false, with no password prompt.
      if (isChecked) {
         DialogFragment dialogFragment = new AdminPasswordDialogFragment(fragment.passwordListener, "PrintConfigEmergencyLockPage");
         g0_2 fragmentManager = fragment.getParentFragmentManager();
         androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
         // Any fragment already tagged "dialog" is removed within the same transaction that the
         // new dialog is given.
         Fragment previous = fragment.getParentFragmentManager().H("dialog");
         if (previous != null) {
            transaction.m(previous);
         }

         transaction.c(null);
         dialogFragment.i1(transaction);
      } else {
         PrinterConfigViewModel model = fragment.getPrinterConfigViewModel();
         int printerId = fragment.printerId;
         Objects.requireNonNull(model);
         kotlinx.coroutines.BuildersKt.launch$default(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new PrinterConfigViewModel$updateEmergencyLock$1(model, printerId, isChecked, null), 3, null);
      }

   }
}
