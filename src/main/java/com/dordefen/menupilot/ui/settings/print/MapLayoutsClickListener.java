/*
 * Applies the choices from the layout-to-printer mapping dialog when its confirm button is
 * pressed. layoutIdSelectedMap maps layout ids to a checked flag: checked ids that have a name in
 * layoutIdLayoutNameMap are saved against this printer's name and MAC address through
 * PrinterConfigViewModel, and unchecked ids have their mapping deleted. An empty selection map
 * only shows a localised warning toast and leaves the dialog open; otherwise a success toast is
 * shown and the dialog is dismissed.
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

public final class MapLayoutsClickListener implements View.OnClickListener {
   /**
    * Keys are read as Number layout ids and values as Boolean; a false value deletes that layout's
    * mapping rather than being ignored.
    */
   public final HashMap layoutIdSelectedMap;
   public final PrintSystemConfigurationFragment fragment;
   public final AlertDialog dialog;
   public final HashMap layoutIdLayoutNameMap;
   public final String printerName;
   public final String macAddress;

   public MapLayoutsClickListener(HashMap layoutIdSelectedMap, PrintSystemConfigurationFragment fragment, AlertDialog dialog, HashMap layoutIdLayoutNameMap, String printerName, String macAddress) {
      this.layoutIdSelectedMap = layoutIdSelectedMap;
      this.fragment = fragment;
      this.dialog = dialog;
      this.layoutIdLayoutNameMap = layoutIdLayoutNameMap;
      this.printerName = printerName;
      this.macAddress = macAddress;
   }

   @Override
   public final void onClick(View it) {
      HashMap selectedMap = this.layoutIdSelectedMap;
      PrintSystemConfigurationFragment fragment = this.fragment;
      Dialog dialog = this.dialog;
      HashMap layoutNames = this.layoutIdLayoutNameMap;
      String printerName = this.printerName;
      String macAddress = this.macAddress;
      Intrinsics.checkNotNullParameter(selectedMap, "$layoutIdSelectedMap");
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(layoutNames, "$layoutIdLayoutNameMap");
      Intrinsics.checkNotNullParameter(printerName, "$printerName");
      Intrinsics.checkNotNullParameter(macAddress, "$macAddress");
      // Counts entries, not checked ones, so a map holding only false entries still goes on and
      // deletes those mappings.
      if (selectedMap.size() == 0) {
         FragmentActivity activity = fragment.getActivity();
         if (activity != null) {
            SharedDataViewModel sharedModel = fragment.getSharedViewModel();
            // Passed with its key to getLocalisedString, whose result is shown in the toast.
            String defaultText = fragment.getString(R.string.please_select_layouts_to_map);
            Intrinsics.checkNotNullExpressionValue(defaultText, "getString(R.string.please_select_layouts_to_map)");
            MPExtentionKt.makeStatusToast(sharedModel.getLocalisedString("please_select_layouts_to_map", defaultText), activity, false);
         }
      } else {
         for (Map.Entry entry : (Set<Map.Entry>) selectedMap.entrySet()) {
            int layoutId = ((Number) entry.getKey()).intValue();
            // For example, {3: true, 7: false} with names {3: "Bar"} saves layout 3 as "Bar" for
            // this printer and deletes the mapping of layout 7.
            if ((Boolean) entry.getValue()) {
               String layoutName = (String) layoutNames.get(layoutId);
               // A checked layout with no known name is skipped: it is neither saved nor deleted.
               if (layoutName == null) {
                  continue;
               }

               PrinterConfigViewModel model = fragment.getPrinterConfigViewModel();
               Objects.requireNonNull(model);
               model.savePrinterMapping(layoutId, layoutName, printerName, macAddress);
            } else {
               PrinterConfigViewModel model = fragment.getPrinterConfigViewModel();
               Objects.requireNonNull(model);
               model.deletePrinterMapping(layoutId);
            }
         }

         // The toast needs an attached activity, but the dismiss below happens whether or not one
         // exists.
         FragmentActivity activity = fragment.getActivity();
         if (activity != null) {
            SharedDataViewModel sharedModel = fragment.getSharedViewModel();
            String s = fragment.getString(R.string.printer_layout_mapped_sucessfully);
            Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.print…ayout_mapped_sucessfully)");
            MPExtentionKt.makeStatusToast(sharedModel.getLocalisedString("printer_layout_mapped_sucessfully", s), activity, true);
         }

         dialog.dismiss();
      }
   }
}
