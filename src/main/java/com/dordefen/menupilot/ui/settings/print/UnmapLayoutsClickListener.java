/*
 * Removes printer mappings for the layouts ticked in the unmap dialog when its button is pressed.
 * layoutIdSelectedMap maps layout ids to a checked flag; each checked id has its mapping deleted
 * through PrinterConfigViewModel, then a localised success toast is shown and the dialog is
 * dismissed. An empty map only shows a localised warning toast and keeps the dialog open.
 */
package com.dordefen.menupilot.ui.settings.print;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;


import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class UnmapLayoutsClickListener implements View.OnClickListener {
   /**
    * Keys are read as Number layout ids and values as Boolean; only true entries cause a deletion.
    */
   public final HashMap layoutIdSelectedMap;
   public final PrintSystemConfigurationFragment fragment;
   public final AlertDialog dialog;

   public UnmapLayoutsClickListener(HashMap layoutIdSelectedMap, PrintSystemConfigurationFragment fragment, AlertDialog dialog) {
      this.layoutIdSelectedMap = layoutIdSelectedMap;
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      HashMap selectedMap = this.layoutIdSelectedMap;
      PrintSystemConfigurationFragment fragment = this.fragment;
      Dialog dialog = this.dialog;
      Intrinsics.checkNotNullParameter(selectedMap, "$layoutIdSelectedMap");
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Checks entry count, not checked count, so a map with only false entries deletes nothing
      // yet still shows the success toast and closes the dialog.
      if (selectedMap.size() == 0) {
         FragmentActivity activity = fragment.getActivity();
         if (activity != null) {
            SharedDataViewModel sharedModel = fragment.getSharedViewModel();
            String defaultText = fragment.getString(R.string.please_select_at_least_one_layout_to_reset_mapping);
            Intrinsics.checkNotNullExpressionValue(defaultText, "getString(R.string.pleas…_layout_to_reset_mapping)");
            MPExtentionKt.makeStatusToast(sharedModel.getLocalisedString("please_select_at_least_one_layout_to_reset_mapping", defaultText), activity, false);
         }
      } else {
         for (Map.Entry entry : (Set<Map.Entry>) selectedMap.entrySet()) {
            int layoutId = ((Number) entry.getKey()).intValue();
            // For example, {2: true, 5: false} deletes the mapping of layout 2 and leaves layout 5
            // untouched.
            if ((Boolean) entry.getValue()) {
               PrinterConfigViewModel model = fragment.getPrinterConfigViewModel();
               Objects.requireNonNull(model);
               model.deletePrinterMapping(layoutId);
            }
         }

         // The toast is shown only while an activity is attached; the dismiss below does not
         // depend on it.
         FragmentActivity activity = fragment.getActivity();
         if (activity != null) {
            SharedDataViewModel sharedModel = fragment.getSharedViewModel();
            String s = fragment.getString(R.string.printer_layout_unmapped_successfully);
            Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.print…ut_unmapped_successfully)");
            MPExtentionKt.makeStatusToast(sharedModel.getLocalisedString("printer_layout_unmapped_successfully", s), activity, true);
         }

         dialog.dismiss();
      }
   }
}
